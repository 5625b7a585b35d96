package az.rabita.potnvanlar.map;

class MarkerClickListener implements com.google.android.gms.maps.o {

    final MapFragment owner;

    MarkerClickListener(MapFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean b_(com.google.android.gms.maps.model.d marker) {
        if (marker.c() != null) {
            if (owner.selectedMarker != null) {
                try {
                    owner.selectedMarker.a(com.google.android.gms.maps.model.b_2.a(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            marker.a(com.google.android.gms.maps.model.b_2.a(210));
            owner.selectedMarker = marker;
        } else {
            return false;
        }

        return false;
    }
}
