/*
 * Unlike the real builder, this stub drops the failure listener and the API it is given.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for GoogleApiClient.Builder (obfuscated name). */
public class o {
    private final Context context;
    private final List<q> callbacks = new ArrayList<>();

    public o(Context context) {
        this.context = context;
    }

    public o a(q callback) {
        callbacks.add(callback);
        return this;
    }

    public o a(r listener) {
        return this;
    }

    public o a(Api api) {
        return this;
    }

    public n b() {
        return new n(context, callbacks);
    }
}
