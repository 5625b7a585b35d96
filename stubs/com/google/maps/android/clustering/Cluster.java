package com.google.maps.android.clustering;

/** Stand-in for maps-utils' Cluster (never made here: there is no real clustering). */
public interface Cluster {
}
