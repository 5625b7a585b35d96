package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.common.api.n;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for Play services' FusedLocationProviderApi: hands on to the framework's LocationManager. */
@SuppressLint("MissingPermission")
public final class FusedLocationProviderApi {
    private final Map<g, LocationListener> listeners = new HashMap<>();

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
        // Only priority 100 selects GPS and every other priority uses the network provider, while
        // the fastest interval is ignored, unlike the fused provider, which honours it.
        String provider = request.priority == 100 ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        LocationListener locationListener = listeners.computeIfAbsent(listener, l -> l::a);
        lm.requestLocationUpdates(provider, request.interval, 0f, locationListener, Looper.getMainLooper());
    }

    public void removeLocationUpdates(n client, g listener) {
        LocationListener locationListener = listeners.remove(listener);
        if (locationListener != null) {
            ((LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        }
    }
}
