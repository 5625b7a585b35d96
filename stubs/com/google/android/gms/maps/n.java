package com.google.android.gms.maps;

import com.google.android.gms.maps.model.d;

/** Stand-in for GoogleMap.OnInfoWindowLongClickListener. */
public interface n {
    void a(d marker);
}
