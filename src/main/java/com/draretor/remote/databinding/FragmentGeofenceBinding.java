/*
 * Wraps the fragment_geofence layout, whose root is a ConstraintLayout, in an object holding typed
 * references to three required children. Inflation and binding both end in bind, which looks up
 * the floating button, the list and the text view. It builds the instance only when all three
 * exist.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.draretor.remote.R;

public final class FragmentGeofenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fabAddNewGeofence;

  @NonNull
  public final RecyclerView rvGeofence;

  @NonNull
  public final TextView tvNotFound;

  private FragmentGeofenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton fabAddNewGeofence, @NonNull RecyclerView rvGeofence,
      @NonNull TextView tvNotFound) {
    this.rootView = rootView;
    this.fabAddNewGeofence = fabAddNewGeofence;
    this.rvGeofence = rvGeofence;
    this.tvNotFound = tvNotFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_geofence, parent, false);
    // The tree was inflated detached, so attaching happens here by hand. This dereferences parent,
    // which must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeofenceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the order the constructor takes its arguments. If both rv_geofence and
      // tv_not_found are absent, only rv_geofence is named in the exception, because the block
      // exits at the first failure.
      id = R.id.fab_add_new_geofence;
      ExtendedFloatingActionButton fabAddNewGeofence = ViewBindings.findChildViewById(rootView, id);
      if (fabAddNewGeofence == null) {
        break missingId;
      }

      id = R.id.rv_geofence;
      RecyclerView rvGeofence = ViewBindings.findChildViewById(rootView, id);
      if (rvGeofence == null) {
        break missingId;
      }

      id = R.id.tv_not_found;
      TextView tvNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFound == null) {
        break missingId;
      }

      return new FragmentGeofenceBinding((ConstraintLayout) rootView, fabAddNewGeofence, rvGeofence,
          tvNotFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
