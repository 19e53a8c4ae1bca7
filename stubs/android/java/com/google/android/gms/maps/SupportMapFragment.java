// Plain stand-in for Google Maps (the real maps need Google Play services, which no machine here has).
// It shows a plain grey view and hands its GoogleMap (which draws nothing) to getMapAsync.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
  private final GoogleMap map = new GoogleMap();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = new View(inflater.getContext());
    view.setBackgroundColor(0xFFE0E0E0);
    return view;
  }

  /** Like the real one, the callback runs later on the main thread, never inside this call. */
  public void getMapAsync(OnMapReadyCallback callback) {
    new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
  }

  /** For tests: the map this fragment hands out. */
  public GoogleMap getMap() {
    return map;
  }
}
