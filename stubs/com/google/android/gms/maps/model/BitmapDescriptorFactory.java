package com.google.android.gms.maps.model;

/** Stand-in for Play services' BitmapDescriptorFactory: default markers of a hue. */
public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0.0f;
    public static final float HUE_AZURE = 210.0f;

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
