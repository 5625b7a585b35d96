package com.google.android.gms.common.api;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GoogleApiClient (obfuscated name): b() connects at once and tells the callbacks,
 * unless it is connected already.
 */
public class n {
    private final Context context;
    private final List<q> callbacks;
    private boolean connected;

    n(Context context, List<q> callbacks) {
        this.context = context;
        this.callbacks = new ArrayList<>(callbacks);
    }

    public void b() {
        if (connected) {
            return;
        }
        connected = true;
        for (q callback : callbacks) {
            callback.c(null);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    public Context getContext() {
        return context;
    }
}
