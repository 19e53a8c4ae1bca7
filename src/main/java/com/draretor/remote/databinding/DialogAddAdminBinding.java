/*
 * Gives dialog code the submit Button and phone EditText of dialog_add_admin. inflate creates the
 * content and passes it to bind. bind resolves btn_submit and then edt_phone and builds the
 * binding only when both are found.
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
 * Binds dialog_add_admin: the admin's mobile number and the submit button.
 */
public final class DialogAddAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtPhone;

  private DialogAddAdminBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText edtPhone) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtPhone = edtPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the content view itself, which bind needs;
    // attaching is left to addView.
    View root = inflater.inflate(R.layout.dialog_add_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddAdminBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves the block with id naming the lookup that failed; a layout missing edt_phone
    // passes the first lookup and breaks on the second.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      // The view at edt_phone must be an EditText, or the assignment throws ClassCastException
      // rather than the missing-view error.
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      return new DialogAddAdminBinding((LinearLayout) rootView, btnSubmit, edtPhone);
    }
    // The message carries the resource name, of the form package:id/entry, for example ending in
    // id/btn_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
