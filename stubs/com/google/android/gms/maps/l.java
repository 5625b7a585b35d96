package com.google.android.gms.maps;

/** Stand-in for GoogleMap.OnCameraIdleListener (no member is called by the app). */
public interface l {
}
