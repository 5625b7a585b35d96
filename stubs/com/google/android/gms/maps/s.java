package com.google.android.gms.maps;

/** Stand-in for OnMapReadyCallback. */
public interface s {
    void a(c map);
}
