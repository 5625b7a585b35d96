/*
 * First step of focusPostal's chain. When the initial camera animation finishes, onFinish posts
 * CameraAnimateRunnable 500 ms later on a Handler tied to the current thread's looper. position
 * and postalCode are carried for the later steps. A cancelled animation only prints a message, so
 * the chain stops there.
 */
package az.rabita.potnvanlar.map;

import android.os.Handler;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.Collection;

class MarkerCameraCallback implements GoogleMap.CancelableCallback {

    final MapFragment owner;
    final LatLng position;
    final String postalCode;

    MarkerCameraCallback(MapFragment owner, LatLng position, String postalCode) {
        this.owner = owner;
        this.position = position;
        this.postalCode = postalCode;
    }

    @Override
    public void onFinish() {
        System.out.println("onFinish");

        Collection<Marker> markerCollection = owner.clusterManager.a().b();
        System.out.println("markers count = " + markerCollection.size());

        final Handler handler = new Handler();
        final Runnable r = new CameraAnimateRunnable(this);
        handler.postDelayed(r, 500);
    }

    @Override
    public void onCancel() {
        System.out.println("onCancel");
    }
}
