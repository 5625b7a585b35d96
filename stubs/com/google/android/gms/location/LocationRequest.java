package com.google.android.gms.location;

/** Stand-in for Play services' LocationRequest: a(long) interval, b(long) fastest interval, a(int) priority. */
public final class LocationRequest {
    /**
     * Fields start at zero here, unlike the real class, whose interval and priority have nonzero
     * defaults.
     */
    long interval, fastestInterval;
    int priority;

    public LocationRequest a(long interval) {
        this.interval = interval;
        return this;
    }

    public LocationRequest b(long fastestInterval) {
        this.fastestInterval = fastestInterval;
        return this;
    }

    public LocationRequest a(int priority) {
        this.priority = priority;
        return this;
    }
}
