package com.google.android.gms.maps;

/** Stand-in for GoogleMap.OnMyLocationButtonClickListener. */
public interface p {
    boolean a();
}
