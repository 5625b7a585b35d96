package az.rabita.potnvanlar.map;

class MarkerInfoWindowLongClickListener implements com.google.android.gms.maps.n {

    final MapFragment owner;

    MarkerInfoWindowLongClickListener(MapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.google.android.gms.maps.model.d marker) {
        owner.getActivity().openContextMenu(owner.contextMenuButton);
        owner.contextMarker = marker;
    }
}
