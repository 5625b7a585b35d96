package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play services' Polyline. */
public final class Polyline {
    private final GoogleMap map;
    private final List<LatLng> points;
    private final int color;

    public Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        // The width option is dropped here, while the real Polyline keeps it.
        points = new ArrayList<>(options.points);
        color = options.color;
    }

    public void remove() {
        map.getPolylines().remove(this);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }
}
