package az.rabita.potnvanlar.map;

import com.google.android.gms.maps.model.LatLng;

class MyLocationButtonListener implements com.google.android.gms.maps.p {

    final MapFragment owner;

    MyLocationButtonListener(MapFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean a() {
        if (owner.gpsLocation != null) {
            owner.map.b(com.google.android.gms.maps.b_2.a(new LatLng(
                    owner.gpsLocation.getLatitude(), owner.gpsLocation.getLongitude()), 15));
        }
        return true;
    }
}
