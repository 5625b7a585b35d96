package com.google.android.gms.common;

/** Stand-in for Play services' ConnectionResult (never produced here: connecting cannot fail). */
public class ConnectionResult {
}
