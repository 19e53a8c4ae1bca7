/*
 * Holds typed references to the eleven view fields of one device row, so adapter code can fill and
 * wire them without repeated lookups. inflate creates the row from adapter_device_item and hands
 * it to bind. bind resolves each child by id, stops at the first one absent, and only then builds
 * the binding. The fields are final, so a binding stays tied to the row it was built from.
 * rootView and rootLayout end up as the same LinearLayout.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draretor.remote.R;

/**
 * Binds adapter_device_item, one row of the devices list. The root layout is itself rootLayout,
 * whose background marks the device's GPS type.
 */
public final class AdapterDeviceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView rather than a Button, like the other btn fields except btnDelete, so it
   * takes clicks as a plain view.
   */
  @NonNull
  public final TextView btnAdmin;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final TextView btnDeviceConfig;

  @NonNull
  public final TextView btnSetDefault;

  @NonNull
  public final TextView btnShowDevice;

  /**
   * Not looked up by id; bind stores the root itself here, so this is the same object getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvDeviceImei;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDevicePhone;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvRemainDay;

  private AdapterDeviceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdmin,
      @NonNull ImageView btnDelete, @NonNull TextView btnDeviceConfig,
      @NonNull TextView btnSetDefault, @NonNull TextView btnShowDevice,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvDeviceImei,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDevicePhone,
      @NonNull TextView tvDeviceType, @NonNull TextView tvRemainDay) {
    this.rootView = rootView;
    this.btnAdmin = btnAdmin;
    this.btnDelete = btnDelete;
    this.btnDeviceConfig = btnDeviceConfig;
    this.btnSetDefault = btnSetDefault;
    this.btnShowDevice = btnShowDevice;
    this.rootLayout = rootLayout;
    this.tvDeviceImei = tvDeviceImei;
    this.tvDeviceName = tvDeviceName;
    this.tvDevicePhone = tvDevicePhone;
    this.tvDeviceType = tvDeviceType;
    this.tvRemainDay = tvRemainDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to build layout params from, so the root's
    // own layout_ attributes are not applied until the row is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return parent instead of the row. Passing false keeps
    // the row as the result, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.adapter_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDeviceItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each break jumps straight past the constructor call to the throw, with id still holding the
    // identifier that was not found. For example, if btn_set_default is absent, the first three
    // lookups succeed and the error names btn_set_default.
    missingId: {
      id = R.id.btn_admin;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // rather than throwing when nothing there has this id.
      TextView btnAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnAdmin == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_device_config;
      TextView btnDeviceConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceConfig == null) {
        break missingId;
      }

      id = R.id.btn_set_default;
      TextView btnSetDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnSetDefault == null) {
        break missingId;
      }

      id = R.id.btn_show_device;
      TextView btnShowDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDevice == null) {
        break missingId;
      }

      // No lookup for this field; the root view is reused, and the cast throws ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_device_imei;
      TextView tvDeviceImei = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceImei == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_phone;
      TextView tvDevicePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicePhone == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_remain_day;
      TextView tvRemainDay = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainDay == null) {
        break missingId;
      }

      // Nine arguments are TextViews, so a swapped order here would still compile and wire text
      // into the wrong views; it must follow the constructor's parameter order.
      return new AdapterDeviceItemBinding((LinearLayout) rootView, btnAdmin, btnDelete,
          btnDeviceConfig, btnSetDefault, btnShowDevice, rootLayout, tvDeviceImei, tvDeviceName,
          tvDevicePhone, tvDeviceType, tvRemainDay);
    }
    // Reached only through a break. getResourceName turns the int id into a readable name of the
    // form package:id/entry, so a missing tv_remain_day yields a message ending in
    // id/tv_remain_day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
