package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.common.api.n;

/** Stand-in for Play services' FusedLocationProviderApi: hands on to the framework's LocationManager. */
@SuppressLint("MissingPermission")
public final class FusedLocationProviderApi {
    FusedLocationProviderApi() {
    }

    public Location a(n client) {
        LocationManager lm = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : lm.getProviders(true)) {
            Location location = lm.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    public void a(n client, LocationRequest request, g listener) {
        LocationManager lm = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        String provider = request.priority == 100 ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        LocationListener locationListener = listener::a;
        lm.requestLocationUpdates(provider, request.interval, 0f, locationListener, Looper.getMainLooper());
    }
}
