package com.google.android.gms.maps;

import android.view.View;
import com.google.android.gms.maps.model.d;

/** Stand-in for GoogleMap.InfoWindowAdapter: a is getInfoWindow, b is getInfoContents. */
public interface k {
    View a(d marker);
    View b(d marker);
}
