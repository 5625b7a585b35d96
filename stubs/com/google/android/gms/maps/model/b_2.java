package com.google.android.gms.maps.model;

/** Stand-in for Play services' BitmapDescriptorFactory (obfuscated name): defaultMarker. */
public final class b_2 {
    public static BitmapDescriptor a(float hue) {
        return new BitmapDescriptor(hue);
    }
}
