/*
 * Last step of focusPostal. After the second camera animation, it searches clusterManager's marker
 * collection for the marker whose title equals postalCode. It then makes that marker azure, opens
 * its info window and records it as selectedMarker, resetting any previous selection to red first.
 * If no marker carries that title, nothing changes.
 */
package az.rabita.potnvanlar.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import java.util.Collection;

class MarkerFocusCallback implements GoogleMap.CancelableCallback {

    final CameraAnimateRunnable parent;

    MarkerFocusCallback(CameraAnimateRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onFinish() {
        System.out.println("onFinish");

        Collection<Marker> markerCollection =
                parent.parent.owner.clusterManager.a().b();
        System.out.println("markers count = " + markerCollection.size());
        for (Marker marker : markerCollection) {
            if (parent.parent.postalCode.equals(marker.getTitle())) {
                if (parent.parent.owner.selectedMarker != null) {
                    try {
                        parent.parent.owner.selectedMarker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    parent.parent.owner.clusterManager.d();
                }
                marker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
                marker.showInfoWindow();

                parent.parent.owner.selectedMarker = marker;
                // Stops at the first match, so at most one marker is selected.
                break;
            }
        }
    }

    @Override
    public void onCancel() {
        System.out.println("onCancel");
    }
}
