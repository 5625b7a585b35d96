package com.google.android.gms.location;

import android.location.Location;

/** Stand-in for Play services' LocationListener. */
public interface g {
    void a(Location location);
}
