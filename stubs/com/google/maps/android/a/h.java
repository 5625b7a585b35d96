package com.google.maps.android.a;

/** Stand-in for ClusterManager.OnClusterItemClickListener (obfuscated name). */
public interface h {
    boolean a(b_2 item);
}
