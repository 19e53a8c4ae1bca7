/*
 * Gives adapter code direct fields for one geofence row's two ImageButtons and two TextViews, plus
 * the row itself under both rootView and rootLayout. inflate builds the row from
 * adapter_geofence_item and delegates to bind. bind looks the children up by id and throws before
 * constructing anything if one is absent.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draretor.remote.R;

/**
 * Binds adapter_geofence_item: a geofence's name and type, its show-on-map and delete buttons. The
 * root itself is rootLayout.
 */
public final class AdapterGeofenceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnShowMap;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private AdapterGeofenceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnDelete, @NonNull ImageButton btnShowMap,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnShowMap = btnShowMap;
    this.rootLayout = rootLayout;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGeofenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGeofenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row itself; parent only lends layout
    // params, and addView does any attaching.
    View root = inflater.inflate(R.layout.adapter_geofence_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGeofenceItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves id set to the lookup that failed, for the code after the block to name it. A
    // row missing only tv_title gets through three lookups and fails on the fourth.
    missingId: {
      id = R.id.btn_delete;
      // The view is returned under the assigned type, so if the layout puts a different class at
      // btn_delete the assignment throws ClassCastException.
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_show_map;
      ImageButton btnShowMap = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMap == null) {
        break missingId;
      }

      // The root carries the id root_layout, so it is its own field rather than a lookup.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and again inside rootLayout, so both fields name the
      // same LinearLayout.
      return new AdapterGeofenceItemBinding((LinearLayout) rootView, btnDelete, btnShowMap,
          rootLayout, tvContent, tvTitle);
    }
    // getResourceName gives a name of the form package:id/entry, for example ending in
    // id/btn_show_map when that button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
