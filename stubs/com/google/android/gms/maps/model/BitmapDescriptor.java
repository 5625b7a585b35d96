package com.google.android.gms.maps.model;

/** Stand-in for Play services' BitmapDescriptor: only default markers, told apart by hue. */
public final class BitmapDescriptor {
    public final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
