// Plain stand-in for Google Maps (the real maps need Google Play services, which no machine here has).
// Chained setters keep the values; the map copies them into a Polyline at addPolyline.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
  private final List<LatLng> points = new ArrayList<>();
  private float width = 10f;
  private int color = 0xFF000000;
  private int jointType;
  private Cap endCap;

  public PolylineOptions add(LatLng... points) {
    for (LatLng p : points) this.points.add(p);
    return this;
  }

  public PolylineOptions width(float width) {
    this.width = width;
    return this;
  }

  public PolylineOptions color(int color) {
    this.color = color;
    return this;
  }

  public PolylineOptions jointType(int jointType) {
    this.jointType = jointType;
    return this;
  }

  public PolylineOptions endCap(Cap endCap) {
    this.endCap = endCap;
    return this;
  }

  public List<LatLng> getPoints() {
    return points;
  }

  public float getWidth() {
    return width;
  }

  public int getColor() {
    return color;
  }

  public int getJointType() {
    return jointType;
  }

  public Cap getEndCap() {
    return endCap;
  }
}
