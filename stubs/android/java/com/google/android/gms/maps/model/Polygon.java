// Plain stand-in for Google Maps (the real maps need Google Play services, which no machine here has).
// A filled shape on the stand-in GoogleMap (RouteFragment draws geofence rectangles).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
  private final List<LatLng> points;
  private final int strokeColor;
  private final int fillColor;
  private final float strokeWidth;

  /** Made by GoogleMap.addPolygon. */
  public Polygon(PolygonOptions options) {
    points = new ArrayList<>(options.getPoints());
    strokeColor = options.getStrokeColor();
    fillColor = options.getFillColor();
    strokeWidth = options.getStrokeWidth();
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
