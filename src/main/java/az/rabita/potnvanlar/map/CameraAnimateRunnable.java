/*
 * Second step of focusPostal's camera chain: after a 500 ms delay it animates again to the office
 * at zoom 15, then hands off to MarkerFocusCallback.
 */
package az.rabita.potnvanlar.map;

import com.google.android.gms.maps.CameraUpdateFactory;

class CameraAnimateRunnable implements Runnable {

    final MarkerCameraCallback parent;

    CameraAnimateRunnable(MarkerCameraCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.owner.map.animateCamera(CameraUpdateFactory.newLatLngZoom(parent.position, 15), new MarkerFocusCallback(this));
    }
}
