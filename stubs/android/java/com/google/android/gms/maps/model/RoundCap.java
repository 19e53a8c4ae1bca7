// Plain stand-in for Google Maps (the real maps need Google Play services, which no machine here has).
// The rounded line end RouteFragment puts on its polylines.
package com.google.android.gms.maps.model;

public final class RoundCap extends Cap {}
