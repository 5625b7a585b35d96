package com.google.android.gms.maps;

/** Stand-in for GoogleMap.CancelableCallback (camera animation callback). */
public interface j {
    void a();
    void b();
}
