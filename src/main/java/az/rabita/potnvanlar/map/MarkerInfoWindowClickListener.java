package az.rabita.potnvanlar.map;

class MarkerInfoWindowClickListener implements com.google.android.gms.maps.m {

    final MapFragment owner;

    MarkerInfoWindowClickListener(MapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a_(com.google.android.gms.maps.model.d marker) {
        owner.getActivity().openContextMenu(owner.contextMenuButton);
        owner.contextMarker = marker;
    }
}
