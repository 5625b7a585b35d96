package com.google.maps.android.clustering;

import android.content.Context;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.a.h;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for maps-utils' ClusterManager without real clustering: each item is drawn as its own marker. */
public class ClusterManager implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {
    private final List<ClusterItem> items = new ArrayList<>();
    private final Map<ClusterItem, Marker> drawn = new LinkedHashMap<>();
    private final MarkerCollection markerCollection = new MarkerCollection();
    private DefaultClusterRenderer renderer;
    private h itemClickListener;

    /**
     * The context and map are ignored, and no default renderer is made, unlike the real manager.
     */
    public ClusterManager(Context context, GoogleMap map) {
    }

    public void a(DefaultClusterRenderer renderer) {
        this.renderer = renderer;
    }

    public void a(h listener) {
        itemClickListener = listener;
    }

    public void a(ClusterItem item) {
        items.add(item);
    }

    /**
     * Draws each not yet drawn item as its own marker and never groups nearby items, unlike real
     * clustering.
     */
    public void d() {
        for (ClusterItem item : items) {
            if (!drawn.containsKey(item)) {
                drawn.put(item, renderer.draw(item));
            }
        }
    }

    public MarkerCollection a() {
        return markerCollection;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        for (Map.Entry<ClusterItem, Marker> entry : drawn.entrySet()) {
            if (entry.getValue() == marker) {
                return itemClickListener != null && itemClickListener.a(entry.getKey());
            }
        }
        return false;
    }

    public class MarkerCollection {
        public Collection<Marker> b() {
            return new ArrayList<>(drawn.values());
        }
    }
}
