/*
 * Wraps the fragment_devices_list layout in an object that holds typed references to its
 * LinearLayout root and four child views. Both inflate overloads lead into bind, and bind is the
 * only caller of the private constructor. So any instance already has every field filled, and a
 * layout that lacks one of the ids fails in bind with a NullPointerException instead.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draretor.remote.R;

public final class FragmentDevicesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final CardView btnAddDevice;

  @NonNull
  public final TextView btnShowAllDevices;

  @NonNull
  public final RecyclerView rvDevices;

  private FragmentDevicesListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull CardView btnAddDevice,
      @NonNull TextView btnShowAllDevices, @NonNull RecyclerView rvDevices) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.btnAddDevice = btnAddDevice;
    this.btnShowAllDevices = btnShowAllDevices;
    this.rvDevices = rvDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicesListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's LayoutParams from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create LayoutParams of its type, and attaching
    // is left to the next step. If attachToParent is true and parent is null, the call fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_devices_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicesListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.btn_add_device;
      CardView btnAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.btnShowAllDevices;
      TextView btnShowAllDevices = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAllDevices == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      // The cast assumes the passed view is the layout's LinearLayout root. Another type raises a
      // ClassCastException here, after all four lookups have succeeded.
      return new FragmentDevicesListBinding((LinearLayout) rootView, actionLayout, btnAddDevice,
          btnShowAllDevices, rvDevices);
    }
    // Reached only through a break, with id still holding the lookup that failed. For a missing
    // rv_devices, the message ends with the resolved name in package:id/name form, ending in
    // id/rv_devices.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
