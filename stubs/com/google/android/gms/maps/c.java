package com.google.android.gms.maps;

/** Stand-in for the obfuscated name the app holds GoogleMap under. */
public class c extends GoogleMap {
}
