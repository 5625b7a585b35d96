package com.google.maps.android.a;

import android.content.Context;
import com.google.maps.android.clustering.ClusterManager;

/** Stand-in for the obfuscated name the app holds maps-utils' ClusterManager under. */
public class c extends ClusterManager {
    public c(Context context, com.google.android.gms.maps.GoogleMap map) {
        super(context, map);
    }
}
