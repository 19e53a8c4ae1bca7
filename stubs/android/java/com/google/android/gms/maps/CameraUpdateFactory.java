// Plain stand-in for Google Maps (the real maps need Google Play services, which no machine here has).
// Only the factories RouteFragment and LocationFragment call.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
  private CameraUpdateFactory() {}

  public static CameraUpdate zoomTo(float zoom) {
    return new CameraUpdate(null, zoom);
  }

  public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
    return new CameraUpdate(latLng, zoom);
  }

  /**
   * Centres on the bounds. With no view size the zoom is a rough fit, log2(360 / larger span in
   * degrees), clamped to 2..21; the padding is ignored.
   */
  public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
    double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude,
        bounds.northeast.longitude - bounds.southwest.longitude);
    return new CameraUpdate(bounds.getCenter(), (float) (Math.log(360 / span) / Math.log(2)));
  }
}
