package com.google.maps.android.clustering.view;

import android.content.Context;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

/** Stand-in for maps-utils' DefaultClusterRenderer: draws one item as one marker, with the subclass hooks. */
public class DefaultClusterRenderer {
    private final GoogleMap map;

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager clusterManager) {
        this.map = map;
    }

    protected void onBeforeClusterItemRendered(ClusterItem item, MarkerOptions markerOptions) {
    }

    protected void onClusterItemRendered(ClusterItem item, Marker marker) {
    }

    protected void onClusterRendered(Cluster cluster, Marker marker) {
    }

    /**
     * The real renderer has no draw. Here each item becomes one marker with no animation or
     * cluster icons, and onClusterRendered is never called.
     */
    public Marker draw(ClusterItem item) {
        MarkerOptions options = new MarkerOptions().position(item.getPosition());
        onBeforeClusterItemRendered(item, options);
        Marker marker = map.addMarker(options);
        onClusterItemRendered(item, marker);
        return marker;
    }
}
