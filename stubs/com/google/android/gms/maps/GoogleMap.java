package com.google.android.gms.maps;

import android.view.View;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.d;
import com.google.android.gms.maps.model.e;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play services' GoogleMap (no renderer here): keeps camera, markers, polylines, listeners and the shown info window. */
public class GoogleMap {
    private CameraUpdate camera;
    private final List<d> markers = new ArrayList<>();
    private final List<e> polylines = new ArrayList<>();
    private boolean myLocationEnabled;
    private final UiSettings uiSettings = new UiSettings();
    private l cameraIdleListener;
    private o markerClickListener;
    private k infoWindowAdapter;
    private m infoWindowClickListener;
    private n infoWindowLongClickListener;
    private p myLocationButtonListener;
    private View infoWindow;
    private d infoWindowMarker;

    public void a(CameraUpdate update) {
        camera = update;
    }

    public void a(CameraUpdate update, j callback) {
        a(update);
        callback.a();
    }

    public void b(CameraUpdate update) {
        a(update);
    }

    public void a(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void b() {
        markers.clear();
        polylines.clear();
        infoWindow = null;
        infoWindowMarker = null;
    }

    public UiSettings c() {
        return uiSettings;
    }

    public void a(l listener) {
        cameraIdleListener = listener;
    }

    public void a(o listener) {
        markerClickListener = listener;
    }

    public void a(k adapter) {
        infoWindowAdapter = adapter;
    }

    public void a(m listener) {
        infoWindowClickListener = listener;
    }

    public void a(n listener) {
        infoWindowLongClickListener = listener;
    }

    public void a(p listener) {
        myLocationButtonListener = listener;
    }

    public e a(PolylineOptions options) {
        e polyline = new e(this, options);
        polylines.add(polyline);
        return polyline;
    }

    public d addMarker(MarkerOptions options) {
        d marker = new d(this, options);
        markers.add(marker);
        return marker;
    }

    public void showInfoWindow(d marker) {
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.a(marker);
            if (view == null) {
                view = infoWindowAdapter.b(marker);
            }
        }
        infoWindow = view;
        infoWindowMarker = marker;
    }

    public void tapMarker(d marker) {
        if (markerClickListener == null || !markerClickListener.b_(marker)) {
            a(new CameraUpdate(marker.b(), camera == null ? 0f : camera.zoom));
            showInfoWindow(marker);
        }
    }

    public void tapInfoWindow(d marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.a_(marker);
        }
    }

    public void longPressInfoWindow(d marker) {
        if (infoWindowLongClickListener != null) {
            infoWindowLongClickListener.a(marker);
        }
    }

    public void tapMyLocationButton() {
        if (myLocationButtonListener != null) {
            myLocationButtonListener.a();
        }
    }

    public CameraUpdate getCamera() {
        return camera;
    }

    public List<d> getMarkers() {
        return markers;
    }

    public List<e> getPolylines() {
        return polylines;
    }

    public View getInfoWindow() {
        return infoWindow;
    }

    public d getInfoWindowMarker() {
        return infoWindowMarker;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }
}
