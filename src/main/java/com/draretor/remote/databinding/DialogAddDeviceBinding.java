/*
 * Collects the ten views of the add-device dialog into final fields: two Buttons, a CheckBox, two
 * LinearLayout containers, two EditTexts, a ProgressBar and two TextViews. inflate builds the
 * content from dialog_add_device and delegates to bind. bind resolves the ten ids one after
 * another and constructs the binding only when every one is found. No field aliases the root, so
 * rootView is reachable only through getRoot().
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draretor.remote.R;

/**
 * Binds dialog_add_device. containerBtn holds the two buttons and containerConfig the progress
 * views, which the layout starts hidden.
 */
public final class DialogAddDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddDevice;

  @NonNull
  public final Button btnCancel;

  /**
   * A CheckBox, so callers can read its checked state directly.
   */
  @NonNull
  public final CheckBox cbInitConfig;

  @NonNull
  public final LinearLayout containerBtn;

  @NonNull
  public final LinearLayout containerConfig;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvProgress;

  private DialogAddDeviceBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddDevice,
      @NonNull Button btnCancel, @NonNull CheckBox cbInitConfig, @NonNull LinearLayout containerBtn,
      @NonNull LinearLayout containerConfig, @NonNull EditText edtName, @NonNull EditText edtNumber,
      @NonNull ProgressBar progress, @NonNull TextView tvConnectStatus,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnAddDevice = btnAddDevice;
    this.btnCancel = btnCancel;
    this.cbInitConfig = cbInitConfig;
    this.containerBtn = containerBtn;
    this.containerConfig = containerConfig;
    this.edtName = edtName;
    this.edtNumber = edtNumber;
    this.progress = progress;
    this.tvConnectStatus = tvConnectStatus;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied until the content is placed
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the dialog content as the return value; with true the inflater would return
    // parent instead.
    View root = inflater.inflate(R.layout.dialog_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddDeviceBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // Lookups run in a fixed order. With edt_number missing, the first six pass and id still holds
    // edt_number when the block is left.
    missingId: {
      id = R.id.btn_add_device;
      Button btnAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cb_init_config;
      CheckBox cbInitConfig = ViewBindings.findChildViewById(rootView, id);
      if (cbInitConfig == null) {
        break missingId;
      }

      id = R.id.container_btn;
      // Containers are looked up by id like any other view. Lookups from rootView also reach views
      // nested inside them, because each child's subtree is searched.
      LinearLayout containerBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.container_config;
      LinearLayout containerConfig = ViewBindings.findChildViewById(rootView, id);
      if (containerConfig == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_number;
      EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtNumber == null) {
        break missingId;
      }

      id = R.id.progress;
      // progress is the ProgressBar and tvProgress a separate TextView. Each id must map to its
      // own class, or the assignment throws ClassCastException.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_connect_status;
      TextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Eight of the ten arguments share a type with another (two Buttons, two LinearLayouts, two
      // EditTexts, two TextViews), so a swap here would compile; the order must match the
      // constructor exactly.
      return new DialogAddDeviceBinding((LinearLayout) rootView, btnAddDevice, btnCancel,
          cbInitConfig, containerBtn, containerConfig, edtName, edtNumber, progress,
          tvConnectStatus, tvProgress);
    }
    // getResourceName yields package:id/entry, so a missing container_config gives a message
    // ending in id/container_config.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
