// Plain stand-in for Google Maps (the real maps need Google Play services, which no machine here has).
// This GoogleMap draws nothing: it keeps the markers, polylines, polygons, camera, map type,
// my-location flag and info-window adapter it is given, so a test can read back what the app drew.
package com.google.android.gms.maps;

import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
  public interface InfoWindowAdapter {
    View getInfoWindow(Marker marker);

    View getInfoContents(Marker marker);
  }

  public interface OnMapClickListener {
    void onMapClick(LatLng point);
  }

  private final List<Marker> markers = new ArrayList<>();
  private final List<Polyline> polylines = new ArrayList<>();
  private final List<Polygon> polygons = new ArrayList<>();
  private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f);
  private int mapType = 1;
  private InfoWindowAdapter infoWindowAdapter;
  private boolean myLocationEnabled;
  private OnMapClickListener onMapClickListener;

  public Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker(options, markers);
    markers.add(marker);
    return marker;
  }

  public Polyline addPolyline(PolylineOptions options) {
    Polyline polyline = new Polyline(options);
    polylines.add(polyline);
    return polyline;
  }

  public Polygon addPolygon(PolygonOptions options) {
    Polygon polygon = new Polygon(options);
    polygons.add(polygon);
    return polygon;
  }

  /** Removes markers, polylines and polygons; camera, map type and adapter stay. */
  public void clear() {
    markers.clear();
    polylines.clear();
    polygons.clear();
  }

  public void moveCamera(CameraUpdate update) {
    cameraPosition = update.applyTo(cameraPosition);
  }

  /** No animation: the camera moves at once. */
  public void animateCamera(CameraUpdate update) {
    moveCamera(update);
  }

  public CameraPosition getCameraPosition() {
    return cameraPosition;
  }

  public int getMapType() {
    return mapType;
  }

  public void setMapType(int type) {
    mapType = type;
  }

  public boolean isMyLocationEnabled() {
    return myLocationEnabled;
  }

  public void setMyLocationEnabled(boolean enabled) {
    myLocationEnabled = enabled;
  }

  public InfoWindowAdapter getInfoWindowAdapter() {
    return infoWindowAdapter;
  }

  public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    infoWindowAdapter = adapter;
  }

  public void setOnMapClickListener(OnMapClickListener listener) {
    onMapClickListener = listener;
  }

  /** For tests: the user taps the map at point (nothing happens without a click listener). */
  public void click(LatLng point) {
    if (onMapClickListener != null) onMapClickListener.onMapClick(point);
  }

  public List<Marker> getMarkers() {
    return Collections.unmodifiableList(markers);
  }

  public List<Polyline> getPolylines() {
    return Collections.unmodifiableList(polylines);
  }

  public List<Polygon> getPolygons() {
    return Collections.unmodifiableList(polygons);
  }
}
