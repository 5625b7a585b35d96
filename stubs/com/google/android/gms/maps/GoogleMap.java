package com.google.android.gms.maps;

import android.view.View;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play services' GoogleMap (no renderer here): keeps camera, markers, polylines, listeners and the shown info window. */
public class GoogleMap {
    private CameraUpdate camera;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private boolean myLocationEnabled;
    private final UiSettings uiSettings = new UiSettings();
    private OnCameraIdleListener cameraIdleListener;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnInfoWindowLongClickListener infoWindowLongClickListener;
    private OnMyLocationButtonClickListener myLocationButtonListener;
    private View infoWindow;
    private Marker infoWindowMarker;

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        // Completes at once by calling onFinish before returning, whereas the real map animates
        // and calls back later.
        callback.onFinish();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        infoWindow = null;
        infoWindowMarker = null;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The idle listener is stored but never called here, unlike the real map, which calls it when
     * the camera stops moving.
     */
    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
        infoWindowLongClickListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonListener = listener;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public void showInfoWindow(Marker marker) {
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = infoWindowAdapter.getInfoContents(marker);
            }
        }
        infoWindow = view;
        infoWindowMarker = marker;
    }

    /**
     * This tap hook is absent from the real map. It moves the camera to the marker and shows its
     * window unless the listener returns true, as the real default does.
     */
    public void tapMarker(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            moveCamera(new CameraUpdate(marker.getPosition(), camera == null ? 0f : camera.zoom));
            showInfoWindow(marker);
        }
    }

    public void tapInfoWindow(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    public void longPressInfoWindow(Marker marker) {
        if (infoWindowLongClickListener != null) {
            infoWindowLongClickListener.onInfoWindowLongClick(marker);
        }
    }

    public void tapMyLocationButton() {
        if (myLocationButtonListener != null) {
            myLocationButtonListener.onMyLocationButtonClick();
        }
    }

    public CameraUpdate getCamera() {
        return camera;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    public View getInfoWindow() {
        return infoWindow;
    }

    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public interface CancelableCallback {
        void onFinish();
        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
    }

    /** No member is called by the app. */
    public interface OnCameraIdleListener {
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }
}
