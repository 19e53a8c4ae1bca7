// Plain stand-in for Google Maps (the real maps need Google Play services, which no machine here has).
// RouteFragment implements it.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
  void onMapReady(GoogleMap googleMap);
}
