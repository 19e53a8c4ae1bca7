/*
 * Typed view holder for fragment_change_password, exposing a MaterialButton, two TextInputLayout
 * wrappers, two images, a title and a plain View under a ConstraintLayout root. Both inflate
 * overloads funnel into bind, which checks each child ID in turn and throws on the first absent
 * one. As a result, a returned binding always has every field filled.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.draretor.remote.R;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnChange;

  /**
   * Holds the TextInputLayout wrapper, not the inner text field; the EditText inside is reached
   * through the layout's getEditText().
   */
  @NonNull
  public final TextInputLayout edtPassword;

  @NonNull
  public final TextInputLayout edtVerifyCode;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTopCar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLogin;

  private FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnChange, @NonNull TextInputLayout edtPassword,
      @NonNull TextInputLayout edtVerifyCode, @NonNull ImageView ivLogo,
      @NonNull ImageView ivTopCar, @NonNull TextView tvTitle, @NonNull View viewLogin) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.edtPassword = edtPassword;
    this.edtVerifyCode = edtVerifyCode;
    this.ivLogo = ivLogo;
    this.ivTopCar = ivTopCar;
    this.tvTitle = tvTitle;
    this.viewLogin = viewLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout root, not parent, is what gets bound. Any attachment
    // happens explicitly afterwards.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // On any failed lookup, control breaks to the code after this block. Only full success reaches
    // the return inside it.
    missingId: {
      id = R.id.btn_change;
      MaterialButton btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.edt_password;
      // This uses the same generic lookup as the others, so a view with this ID but of another
      // type throws ClassCastException here instead of the missing-view error.
      TextInputLayout edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edt_verify_code;
      TextInputLayout edtVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (edtVerifyCode == null) {
        break missingId;
      }

      // R.id constants are shared across layouts, so this ID can also exist in other screens. Only
      // children of rootView are searched.
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_top_car;
      ImageView ivTopCar = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLogin;
      View viewLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewLogin == null) {
        break missingId;
      }

      return new FragmentChangePasswordBinding((ConstraintLayout) rootView, btnChange, edtPassword,
          edtVerifyCode, ivLogo, ivTopCar, tvTitle, viewLogin);
    }
    // Example: a missing edt_verify_code stops the chain after two lookups succeed, and that ID's
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
