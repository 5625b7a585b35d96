package az.rabita.potnvanlar.map;

import java.util.Collection;

class MarkerFocusCallback implements com.google.android.gms.maps.j {

    final CameraAnimateRunnable parent;

    MarkerFocusCallback(CameraAnimateRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void a() {
        System.out.println("onFinish");

        Collection<com.google.android.gms.maps.model.d> markerCollection =
                parent.parent.owner.clusterManager.a().b();
        System.out.println("markers count = " + markerCollection.size());
        for (com.google.android.gms.maps.model.d marker : markerCollection) {
            if (parent.parent.postalCode.equals(marker.c())) {
                if (parent.parent.owner.selectedMarker != null) {
                    try {
                        parent.parent.owner.selectedMarker.a(com.google.android.gms.maps.model.b_2.a(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    parent.parent.owner.clusterManager.d();
                }
                marker.a(com.google.android.gms.maps.model.b_2.a(210));
                marker.e();

                parent.parent.owner.selectedMarker = marker;
                break;
            }
        }
    }

    @Override
    public void b() {
        System.out.println("onCancel");
    }
}
