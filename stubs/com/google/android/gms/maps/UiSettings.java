package com.google.android.gms.maps;

/** Stand-in for Play services' UiSettings: keeps the map toolbar switch. */
public final class UiSettings {
    boolean mapToolbarEnabled = true;

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
