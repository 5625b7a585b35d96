package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/** Stand-in for Play services' Marker: b position, c title, d snippet, a set icon, e show info window. */
public class Marker {
    private final GoogleMap map;
    private final LatLng position;
    private final String title, snippet;
    private BitmapDescriptor icon;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
    }

    public LatLng b() {
        return position;
    }

    public String c() {
        return title;
    }

    public String d() {
        return snippet;
    }

    public void a(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void e() {
        map.showInfoWindow((d) this);
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
