package com.google.android.gms.maps;

import com.google.android.gms.maps.model.d;

/** Stand-in for GoogleMap.OnMarkerClickListener. */
public interface o {
    boolean b_(d marker);
}
