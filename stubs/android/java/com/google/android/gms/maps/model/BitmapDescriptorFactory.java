// Plain stand-in for Google Maps (the real maps need Google Play services, which no machine here has).
// Only the two factories RouteFragment calls; nothing is decoded.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
  private BitmapDescriptorFactory() {}

  public static BitmapDescriptor fromResource(int resourceId) {
    return new BitmapDescriptor(resourceId, null);
  }

  public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
    return new BitmapDescriptor(0, bitmap);
  }
}
