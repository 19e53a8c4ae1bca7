// Plain stand-in for Google Maps (the real maps need Google Play services, which no machine here has).
// The line-end style a PolylineOptions keeps; RoundCap is the only one used.
package com.google.android.gms.maps.model;

public class Cap {}
