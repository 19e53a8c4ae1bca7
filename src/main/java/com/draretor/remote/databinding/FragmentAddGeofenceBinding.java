/*
 * Gives typed access to the fragment_add_geofence layout: map-control image buttons, a name
 * EditText, a submit MaterialButton and a loading FrameLayout, all held as final fields. inflate
 * creates the tree and delegates to bind. bind resolves the eight children by ID in a fixed order
 * and throws on the first absent one; the root is only cast, never searched.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.draretor.remote.R;

public final class FragmentAddGeofenceBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the passed view to ConstraintLayout, so a root of another type
   * throws ClassCastException once all eight lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClear;

  @NonNull
  public final ImageButton btnMapType;

  @NonNull
  public final ImageButton btnMyLocation;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final ImageButton btnZoomIn;

  @NonNull
  public final ImageButton btnZoomOut;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final FrameLayout flLoading;

  private FragmentAddGeofenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClear, @NonNull ImageButton btnMapType,
      @NonNull ImageButton btnMyLocation, @NonNull MaterialButton btnSubmit,
      @NonNull ImageButton btnZoomIn, @NonNull ImageButton btnZoomOut, @NonNull EditText edtName,
      @NonNull FrameLayout flLoading) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnMapType = btnMapType;
    this.btnMyLocation = btnMyLocation;
    this.btnSubmit = btnSubmit;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.edtName = edtName;
    this.flLoading = flLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is what gets bound. When given, parent only
    // supplies layout params until the explicit addView below, which needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_add_geofence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddGeofenceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of this block with id still naming the failed view, so the
    // error path below can report it.
    missingId: {
      id = R.id.btn_clear;
      ImageButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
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

      id = R.id.btn_submit;
      // findChildViewById is generic, so the declared type sets the cast. A btn_submit that is not
      // a MaterialButton fails with ClassCastException rather than the missing-view error.
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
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

      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      return new FragmentAddGeofenceBinding((ConstraintLayout) rootView, btnClear, btnMapType,
          btnMyLocation, btnSubmit, btnZoomIn, btnZoomOut, edtName, flLoading);
    }
    // Reached only via a break. For example, a layout lacking edt_name leaves id at R.id.edt_name,
    // and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
