/*
 * Gives typed access to the views of the dialog_auto_command layout. Both inflate overloads end in
 * bind, which looks up each required child by ID and passes the views to the private constructor.
 * bind can also be called directly on a root inflated elsewhere. The fields are final, so a
 * binding stays tied to the views it was built from.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.draretor.remote.R;

/**
 * Binding for dialog_auto_command: the device name or list, the time picker, the active switch, the
 * battery-permission panel and the buttons.
 */
public final class DialogAutoCommandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout batteryPermission;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPermission;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final SwitchMaterial swActive;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final TextView txtDevice;

  private DialogAutoCommandBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout batteryPermission, @NonNull Button btnCancel,
      @NonNull Button btnPermission, @NonNull Button btnSubmit, @NonNull RecyclerView rvDevices,
      @NonNull SwitchMaterial swActive, @NonNull TimePicker timePicker,
      @NonNull TextView txtDevice) {
    this.rootView = rootView;
    this.batteryPermission = batteryPermission;
    this.btnCancel = btnCancel;
    this.btnPermission = btnPermission;
    this.btnSubmit = btnSubmit;
    this.rvDevices = rvDevices;
    this.swActive = swActive;
    this.timePicker = timePicker;
    this.txtDevice = txtDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent only supplies layout
    // params here and the attach is done below, so the returned View is the layout root and not
    // the parent.
    View root = inflater.inflate(R.layout.dialog_auto_command, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoCommandBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves this block it holds the ID that was not
    // found. Lookups run in a fixed order and stop at the first miss. For example, with
    // btn_permission absent, battery_permission and btn_cancel are found, id is
    // R.id.btn_permission, and rv_devices onward are never searched.
    missingId: {
      id = R.id.battery_permission;
      LinearLayout batteryPermission = ViewBindings.findChildViewById(rootView, id);
      if (batteryPermission == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_permission;
      Button btnPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnPermission == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.sw_active;
      SwitchMaterial swActive = ViewBindings.findChildViewById(rootView, id);
      if (swActive == null) {
        break missingId;
      }

      id = R.id.time_picker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.txt_device;
      TextView txtDevice = ViewBindings.findChildViewById(rootView, id);
      if (txtDevice == null) {
        break missingId;
      }

      // Reached only after all eight lookups found a view.
      return new DialogAutoCommandBinding((LinearLayout) rootView, batteryPermission, btnCancel,
          btnPermission, btnSubmit, rvDevices, swActive, timePicker, txtDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
