package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play services' Polyline (obfuscated name): a() removes it from its map. */
public final class e {
    private final GoogleMap map;
    private final List<LatLng> points;
    private final int color;

    public e(GoogleMap map, PolylineOptions options) {
        this.map = map;
        points = new ArrayList<>(options.points);
        color = options.color;
    }

    public void a() {
        map.getPolylines().remove(this);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }
}
