package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for Play services' CameraUpdateFactory (obfuscated name): newLatLngZoom. */
public final class b_2 {
    public static CameraUpdate a(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
