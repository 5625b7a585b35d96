/*
 * Turns the tapped office marker azure, turns the previous selection back to red and records the
 * new marker in selectedMarker. Markers without a title are left alone. Both paths return false,
 * so the map still does its default handling, centring on the marker and opening its info window.
 */
package az.rabita.potnvanlar.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

class MarkerClickListener implements GoogleMap.OnMarkerClickListener {

    final MapFragment owner;

    MarkerClickListener(MapFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.getTitle() != null) {
            if (owner.selectedMarker != null) {
                try {
                    owner.selectedMarker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            marker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
            owner.selectedMarker = marker;
        } else {
            return false;
        }

        return false;
    }
}
