// Plain stand-in for Google Maps (the real maps need Google Play services, which no machine here has).
// A marker icon: a drawable resource id (0 if none) or a bitmap (null if none).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
  private final int resourceId;
  private final Bitmap bitmap;

  BitmapDescriptor(int resourceId, Bitmap bitmap) {
    this.resourceId = resourceId;
    this.bitmap = bitmap;
  }

  public int getResourceId() {
    return resourceId;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }
}
