// Plain stand-in for Google Maps (the real maps need Google Play services, which no machine here has).
// A camera change made by CameraUpdateFactory: a new target and/or zoom (null / NaN keep the old).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
  private final LatLng target;
  private final float zoom;

  CameraUpdate(LatLng target, float zoom) {
    this.target = target;
    this.zoom = zoom;
  }

  CameraPosition applyTo(CameraPosition old) {
    float z = Float.isNaN(zoom) ? old.zoom : Math.max(2f, Math.min(21f, zoom));
    return new CameraPosition(target != null ? target : old.target, z);
  }
}
