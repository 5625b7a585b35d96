/*
 * Animates to gpsLocation at zoom 15, or does nothing while it is null. Returning true consumes
 * the click, so the map's own re-centring does not also run.
 */
package az.rabita.potnvanlar.map;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class MyLocationButtonListener implements GoogleMap.OnMyLocationButtonClickListener {

    final MapFragment owner;

    MyLocationButtonListener(MapFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMyLocationButtonClick() {
        if (owner.gpsLocation != null) {
            owner.map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                    owner.gpsLocation.getLatitude(), owner.gpsLocation.getLongitude()), 15));
        }
        return true;
    }
}
