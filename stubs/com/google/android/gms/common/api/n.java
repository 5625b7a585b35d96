package com.google.android.gms.common.api;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for GoogleApiClient (obfuscated name): b() connects at once and tells the callbacks. */
public class n {
    private final Context context;
    private final List<q> callbacks;

    n(Context context, List<q> callbacks) {
        this.context = context;
        this.callbacks = new ArrayList<>(callbacks);
    }

    public void b() {
        for (q callback : callbacks) {
            callback.c(null);
        }
    }

    public Context getContext() {
        return context;
    }
}
