/*
 * Gives typed access to the views of dialog_change_device_password. Both inflate overloads hand
 * the new tree to bind, which resolves the children by ID in a fixed order and builds the binding
 * through the private constructor. Callers holding an already inflated root can call bind
 * directly.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draretor.remote.R;

/**
 * Binding for dialog_change_device_password: current, new and repeated password fields and the two
 * buttons.
 */
public final class DialogChangeDevicePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtCurrentPass;

  @NonNull
  public final EditText edtNewPass;

  @NonNull
  public final EditText edtReNewPass;

  private DialogChangeDevicePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSubmit, @NonNull EditText edtCurrentPass,
      @NonNull EditText edtNewPass, @NonNull EditText edtReNewPass) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.edtCurrentPass = edtCurrentPass;
    this.edtNewPass = edtNewPass;
    this.edtReNewPass = edtReNewPass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeDevicePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeDevicePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params. The attach is left to the next step so that
    // this call returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_change_device_password, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but no parent was given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeDevicePasswordBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID just searched for. If
    // only edt_new_pass is missing, the first three lookups succeed, the fourth breaks, and the
    // exception names edt_new_pass; edt_re_new_pass is not looked up.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_current_pass;
      EditText edtCurrentPass = ViewBindings.findChildViewById(rootView, id);
      if (edtCurrentPass == null) {
        break missingId;
      }

      id = R.id.edt_new_pass;
      EditText edtNewPass = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPass == null) {
        break missingId;
      }

      id = R.id.edt_re_new_pass;
      EditText edtReNewPass = ViewBindings.findChildViewById(rootView, id);
      if (edtReNewPass == null) {
        break missingId;
      }

      return new DialogChangeDevicePasswordBinding((LinearLayout) rootView, btnCancel, btnSubmit,
          edtCurrentPass, edtNewPass, edtReNewPass);
    }
    // Converts the numeric ID into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
