package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play services' PolylineOptions. */
public final class PolylineOptions {
    /**
     * Both start at 0 here; Play services uses 10 and black.
     */
    float width;
    int color;
    final List<LatLng> points = new ArrayList<>();

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }
}
