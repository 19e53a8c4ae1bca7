/*
 * Wraps the fragment_location layout in an object holding typed references to its ConstraintLayout
 * root and ten required children, among them four ImageButtons, a Spinner and a PointerSpeedometer
 * from the speedviewlib library. Callers reach it through inflate or bind. bind checks each id one
 * by one and is the only caller of the private constructor, so a built instance never holds a null
 * field.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.draretor.remote.R;

public final class FragmentLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnHideAll;

  @NonNull
  public final ImageButton btnMapType;

  @NonNull
  public final ImageButton btnMyLocation;

  @NonNull
  public final ImageButton btnZoomIn;

  @NonNull
  public final ImageButton btnZoomOut;

  @NonNull
  public final CardView cvSpCar;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final Spinner spCar;

  /**
   * Typed as the library's PointerSpeedometer, so the layout element with id speedView must be
   * that class or a subclass. Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final PointerSpeedometer speedView;

  @NonNull
  public final TextView tvWarning;

  /**
   * Takes the root plus the children in the same order bind finds them. It only stores references
   * and does no checking of its own.
   */
  private FragmentLocationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnHideAll,
      @NonNull ImageButton btnMapType, @NonNull ImageButton btnMyLocation,
      @NonNull ImageButton btnZoomIn, @NonNull ImageButton btnZoomOut, @NonNull CardView cvSpCar,
      @NonNull FrameLayout flLoading, @NonNull Spinner spCar,
      @NonNull PointerSpeedometer speedView, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.btnHideAll = btnHideAll;
    this.btnMapType = btnMapType;
    this.btnMyLocation = btnMyLocation;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.cvSpCar = cvSpCar;
    this.flLoading = flLoading;
    this.spCar = spCar;
    this.speedView = speedView;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent. bind
    // then needs that root as the ConstraintLayout to cast.
    View root = inflater.inflate(R.layout.fragment_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // All ten lookups share one id variable, so the exit path below can report whichever was
      // tried last. If btn_zoom_in is missing, btn_zoom_out and the later ids are never searched.
      id = R.id.btn_hide_all;
      Button btnHideAll = ViewBindings.findChildViewById(rootView, id);
      if (btnHideAll == null) {
        break missingId;
      }

      id = R.id.btn_map_type;
      ImageButton btnMapType = ViewBindings.findChildViewById(rootView, id);
      if (btnMapType == null) {
        break missingId;
      }

      id = R.id.btn_my_location;
      ImageButton btnMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnMyLocation == null) {
        break missingId;
      }

      id = R.id.btn_zoom_in;
      ImageButton btnZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomIn == null) {
        break missingId;
      }

      id = R.id.btn_zoom_out;
      ImageButton btnZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomOut == null) {
        break missingId;
      }

      id = R.id.cv_sp_car;
      CardView cvSpCar = ViewBindings.findChildViewById(rootView, id);
      if (cvSpCar == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.sp_car;
      Spinner spCar = ViewBindings.findChildViewById(rootView, id);
      if (spCar == null) {
        break missingId;
      }

      id = R.id.speedView;
      PointerSpeedometer speedView = ViewBindings.findChildViewById(rootView, id);
      if (speedView == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // The root itself is not looked up by id; it is simply cast. A view of another type
      // therefore fails here only after all ten children were found.
      return new FragmentLocationBinding((ConstraintLayout) rootView, btnHideAll, btnMapType,
          btnMyLocation, btnZoomIn, btnZoomOut, cvSpCar, flLoading, spCar, speedView, tvWarning);
    }
    // Resolving the name needs the view's Resources, so the message reads like
    // package:id/tv_warning rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
