// Plain stand-in for Google Maps (the real maps need Google Play services, which no machine here has).
// Chained setters keep the values; the map copies them into a Polygon at addPolygon.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {
  private final List<LatLng> points = new ArrayList<>();
  private int strokeColor = 0xFF000000;
  private int fillColor;
  private float strokeWidth = 10f;

  public PolygonOptions add(LatLng... points) {
    for (LatLng p : points) this.points.add(p);
    return this;
  }

  public PolygonOptions strokeColor(int color) {
    strokeColor = color;
    return this;
  }

  public PolygonOptions fillColor(int color) {
    fillColor = color;
    return this;
  }

  public PolygonOptions strokeWidth(float width) {
    strokeWidth = width;
    return this;
  }

  public List<LatLng> getPoints() {
    return points;
  }

  public int getStrokeColor() {
    return strokeColor;
  }

  public int getFillColor() {
    return fillColor;
  }

  public float getStrokeWidth() {
    return strokeWidth;
  }
}
