package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

/** Stand-in for Play services' LocationServices: a is the API token, b the fused provider. */
public final class i {
    public static final Api a = new Api();
    public static final FusedLocationProviderApi b = new FusedLocationProviderApi();
}
