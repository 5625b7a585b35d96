package com.google.android.gms.common.api;

/** Stand-in for Play services' Api token (location.i.a is one). */
public class Api {
}
