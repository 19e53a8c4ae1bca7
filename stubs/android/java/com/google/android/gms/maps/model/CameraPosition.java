// Plain stand-in for Google Maps (the real maps need Google Play services, which no machine here has).
// Where the camera of the stand-in GoogleMap looks (target and zoom only).
package com.google.android.gms.maps.model;

public final class CameraPosition {
  public final LatLng target;
  public final float zoom;

  public CameraPosition(LatLng target, float zoom) {
    this.target = target;
    this.zoom = zoom;
  }
}
