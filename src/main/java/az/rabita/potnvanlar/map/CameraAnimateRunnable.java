package az.rabita.potnvanlar.map;

class CameraAnimateRunnable implements Runnable {

    final MarkerCameraCallback parent;

    CameraAnimateRunnable(MarkerCameraCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.owner.map.a(com.google.android.gms.maps.b_2.a(parent.position, 15), new MarkerFocusCallback(this));
    }
}
