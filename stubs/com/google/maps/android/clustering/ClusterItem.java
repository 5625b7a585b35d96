package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for maps-utils' ClusterItem. */
public interface ClusterItem extends com.google.maps.android.a.b_2 {
    LatLng getPosition();
}
