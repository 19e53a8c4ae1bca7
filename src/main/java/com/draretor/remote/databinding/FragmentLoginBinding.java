/*
 * Wraps the fragment_login layout in an object holding typed references to its ConstraintLayout
 * root and ten required children: buttons, a checkbox, two TextInputLayouts, images, a title and a
 * plain View. inflate builds the tree and passes it to bind, which finds the children in a fixed
 * order and only then calls the private constructor. No state is kept beyond these final
 * references, so a binding stays tied to the one view tree it was built from.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.draretor.remote.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnForgetPassword;

  @NonNull
  public final MaterialButton btnLogin;

  /**
   * Declared as a LinearLayout, so the element with id btn_register must be a LinearLayout or a
   * subclass. Otherwise bind fails with a ClassCastException at its lookup.
   */
  @NonNull
  public final LinearLayout btnRegister;

  @NonNull
  public final CheckBox cbRemember;

  /**
   * Typed as TextInputLayout, the Material wrapper. Entered text is reached through its
   * getEditText rather than through this field directly.
   */
  @NonNull
  public final TextInputLayout edtPassword;

  @NonNull
  public final TextInputLayout edtUserName;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTopCar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class under the id viewLogin satisfies this field.
   */
  @NonNull
  public final View viewLogin;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnForgetPassword, @NonNull MaterialButton btnLogin,
      @NonNull LinearLayout btnRegister, @NonNull CheckBox cbRemember,
      @NonNull TextInputLayout edtPassword, @NonNull TextInputLayout edtUserName,
      @NonNull ImageView ivLogo, @NonNull ImageView ivTopCar, @NonNull TextView tvTitle,
      @NonNull View viewLogin) {
    this.rootView = rootView;
    this.btnForgetPassword = btnForgetPassword;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.cbRemember = cbRemember;
    this.edtPassword = edtPassword;
    this.edtUserName = edtUserName;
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
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachment false lets the root's layout attributes be resolved
    // against that parent before the optional addView below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_forget_password;
      MaterialButton btnForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgetPassword == null) {
        break missingId;
      }

      // A later lookup runs only after every earlier one succeeded. For example, if cb_remember is
      // absent, edt_password through viewLogin are never searched and the exception names
      // cb_remember.
      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      LinearLayout btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cb_remember;
      CheckBox cbRemember = ViewBindings.findChildViewById(rootView, id);
      if (cbRemember == null) {
        break missingId;
      }

      id = R.id.edt_password;
      TextInputLayout edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edt_user_name;
      TextInputLayout edtUserName = ViewBindings.findChildViewById(rootView, id);
      if (edtUserName == null) {
        break missingId;
      }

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

      // Eleven references, root first, go to the constructor in the order declared. The cast to
      // ConstraintLayout is the one check not covered by the id lookups.
      return new FragmentLoginBinding((ConstraintLayout) rootView, btnForgetPassword, btnLogin,
          btnRegister, cbRemember, edtPassword, edtUserName, ivLogo, ivTopCar, tvTitle, viewLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
