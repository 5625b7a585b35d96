/*
 * Same as the tap handler, but for a long press, so both gestures open the marker menu and set
 * contextMarker for onContextItemSelected.
 */
package az.rabita.potnvanlar.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class MarkerInfoWindowLongClickListener implements GoogleMap.OnInfoWindowLongClickListener {

    final MapFragment owner;

    MarkerInfoWindowLongClickListener(MapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onInfoWindowLongClick(Marker marker) {
        owner.getActivity().openContextMenu(owner.contextMenuButton);
        owner.contextMarker = marker;
    }
}
