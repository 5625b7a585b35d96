package com.google.android.gms.maps;

import com.google.android.gms.maps.model.d;

/** Stand-in for GoogleMap.OnInfoWindowClickListener. */
public interface m {
    void a_(d marker);
}
