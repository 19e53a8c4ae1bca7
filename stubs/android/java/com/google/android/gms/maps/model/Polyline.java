// Plain stand-in for Google Maps (the real maps need Google Play services, which no machine here has).
// A line on the stand-in GoogleMap; only its colour can change afterwards (RouteFragment's replay).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
  private final List<LatLng> points;
  private final float width;
  private final int jointType;
  private final Cap endCap;
  private int color;

  /** Made by GoogleMap.addPolyline. */
  public Polyline(PolylineOptions options) {
    points = new ArrayList<>(options.getPoints());
    width = options.getWidth();
    jointType = options.getJointType();
    endCap = options.getEndCap();
    color = options.getColor();
  }

  public List<LatLng> getPoints() {
    return points;
  }

  public float getWidth() {
    return width;
  }

  public int getJointType() {
    return jointType;
  }

  public Cap getEndCap() {
    return endCap;
  }

  public int getColor() {
    return color;
  }

  public void setColor(int color) {
    this.color = color;
  }
}
