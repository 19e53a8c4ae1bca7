// Plain stand-in for Google Maps (the real maps need Google Play services, which no machine here has).
// A marker on the stand-in GoogleMap. At most one marker of a map has its info window shown:
// showInfoWindow() closes the others in the same map.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
  private final List<Marker> mapMarkers;
  private final String title;
  private final BitmapDescriptor icon;
  private final boolean flat;
  private LatLng position;
  private String snippet;
  private boolean visible = true;
  private boolean infoWindowShown;

  /** Made by GoogleMap.addMarker, which passes its own marker list. */
  public Marker(MarkerOptions options, List<Marker> mapMarkers) {
    this.mapMarkers = mapMarkers;
    title = options.getTitle();
    icon = options.getIcon();
    flat = options.isFlat();
    position = options.getPosition();
    snippet = options.getSnippet();
  }

  public LatLng getPosition() {
    return position;
  }

  public void setPosition(LatLng position) {
    this.position = position;
  }

  public String getTitle() {
    return title;
  }

  public String getSnippet() {
    return snippet;
  }

  public void setSnippet(String snippet) {
    this.snippet = snippet;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public BitmapDescriptor getIcon() {
    return icon;
  }

  public boolean isFlat() {
    return flat;
  }

  /** Does nothing for a marker that the map's clear() removed. */
  public void showInfoWindow() {
    if (!mapMarkers.contains(this)) return;
    for (Marker m : mapMarkers) m.infoWindowShown = false;
    infoWindowShown = true;
  }

  public boolean isInfoWindowShown() {
    return infoWindowShown;
  }
}
