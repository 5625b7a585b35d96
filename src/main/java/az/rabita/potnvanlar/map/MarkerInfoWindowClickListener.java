/*
 * Tap on an info window: opens the marker menu registered on contextMenuButton and records the
 * marker as contextMarker, which is set before any item can be chosen.
 */
package az.rabita.potnvanlar.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class MarkerInfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {

    final MapFragment owner;

    MarkerInfoWindowClickListener(MapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        owner.getActivity().openContextMenu(owner.contextMenuButton);
        owner.contextMarker = marker;
    }
}
