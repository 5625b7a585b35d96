package com.google.android.gms.common.api;

import android.os.Bundle;

/** Stand-in for GoogleApiClient.ConnectionCallbacks: c is onConnected, b is onConnectionSuspended. */
public interface q {
    void c(Bundle connectionHint);
    void b(int cause);
}
