package az.rabita.potnvanlar.map;

import android.os.Handler;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

class MarkerCameraCallback implements com.google.android.gms.maps.j {

    final MapFragment owner;
    final LatLng position;
    final String postalCode;

    MarkerCameraCallback(MapFragment owner, LatLng position, String postalCode) {
        this.owner = owner;
        this.position = position;
        this.postalCode = postalCode;
    }

    @Override
    public void a() {
        System.out.println("onFinish");

        Collection<com.google.android.gms.maps.model.d> markerCollection = owner.clusterManager.a().b();
        System.out.println("markers count = " + markerCollection.size());

        final Handler handler = new Handler();
        final Runnable r = new CameraAnimateRunnable(this);
        handler.postDelayed(r, 500);
    }

    @Override
    public void b() {
        System.out.println("onCancel");
    }
}
