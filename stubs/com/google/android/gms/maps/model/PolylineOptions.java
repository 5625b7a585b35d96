package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play services' PolylineOptions: a(float) width, a(int) colour, a(LatLng) adds a point. */
public final class PolylineOptions {
    float width;
    int color;
    final List<LatLng> points = new ArrayList<>();

    public PolylineOptions a(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions a(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions a(LatLng point) {
        points.add(point);
        return this;
    }
}
