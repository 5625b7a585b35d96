package com.google.android.gms.maps;

/** Stand-in for Play services' UiSettings: keeps the map toolbar switch. */
public final class UiSettings {
    boolean mapToolbarEnabled = true;

    public void a(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
