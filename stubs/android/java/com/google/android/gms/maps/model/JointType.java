// Plain stand-in for Google Maps (the real maps need Google Play services, which no machine here has).
// Only ROUND is used (RouteFragment's polylines).
package com.google.android.gms.maps.model;

public final class JointType {
  public static final int ROUND = 2;

  private JointType() {}
}
