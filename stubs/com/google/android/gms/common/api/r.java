package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

/** Stand-in for GoogleApiClient.OnConnectionFailedListener. */
public interface r {
    void a(ConnectionResult result);
}
