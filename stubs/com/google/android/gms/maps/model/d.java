package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/** Stand-in for the obfuscated name the app holds Marker under. */
public class d extends Marker {
    public d(GoogleMap map, MarkerOptions options) {
        super(map, options);
    }
}
