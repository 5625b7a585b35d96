package com.google.maps.android.a;

/** Stand-in for the obfuscated name the app uses for maps-utils' ClusterItem. */
public interface b_2 {
}
