/*
 * Gives typed access to the views of the registration layout R.layout.fragment_register. The two
 * inflate methods build the view tree and pass its root to bind. bind finds each of the twelve
 * child views by ID and hands them, with the root cast to ConstraintLayout, to the private
 * constructor. Every reference is final and set once, so each later read returns the same view. If
 * any of the twelve IDs cannot be found, bind throws and returns no binding.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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

/**
 * The view fields are public and final, so callers read views directly but cannot replace them.
 * The root stays private and is reached only through getRoot.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnLogin;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final CheckBox cbRemember;

  @NonNull
  public final CheckBox cbRules;

  /**
   * edtPassword and edtUserName are TextInputLayout wrappers, not the text fields themselves; the
   * typed text is reached through their getEditText().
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
  public final FrameLayout progressRegister;

  @NonNull
  public final TextView tvShowRules;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLogin;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before this runs.
   */
  private FragmentRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnLogin,
      @NonNull MaterialButton btnRegister, @NonNull CheckBox cbRemember,
      @NonNull CheckBox cbRules, @NonNull TextInputLayout edtPassword,
      @NonNull TextInputLayout edtUserName, @NonNull ImageView ivLogo, @NonNull ImageView ivTopCar,
      @NonNull FrameLayout progressRegister, @NonNull TextView tvShowRules,
      @NonNull TextView tvTitle, @NonNull View viewLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.cbRemember = cbRemember;
    this.cbRules = cbRules;
    this.edtPassword = edtPassword;
    this.edtUserName = edtUserName;
    this.ivLogo = ivLogo;
    this.ivTopCar = ivTopCar;
    this.progressRegister = progressRegister;
    this.tvShowRules = tvShowRules;
    this.tvTitle = tvTitle;
    this.viewLogin = viewLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot turn the root's layout_ attributes into LayoutParams, so
   * those attributes are dropped.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so LayoutInflater can build LayoutParams for the root, but attach is always
    // false. With true, inflate would return parent instead of the new root, and bind needs the
    // new root.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose root is a ConstraintLayout holding all twelve IDs. A root of another
   * type fails the cast at construction with ClassCastException.
   */
  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // The labeled block sends each failed lookup straight to the error path. Lookups run in field
    // order, so only the first absent view is reported: if cb_rules and tv_title are both absent,
    // the message names cb_rules.
    missingId: {
      id = R.id.btn_login;
      // findChildViewById searches the children of rootView, not rootView itself.
      LinearLayout btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cb_remember;
      CheckBox cbRemember = ViewBindings.findChildViewById(rootView, id);
      if (cbRemember == null) {
        break missingId;
      }

      id = R.id.cb_rules;
      CheckBox cbRules = ViewBindings.findChildViewById(rootView, id);
      if (cbRules == null) {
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

      id = R.id.progressRegister;
      FrameLayout progressRegister = ViewBindings.findChildViewById(rootView, id);
      if (progressRegister == null) {
        break missingId;
      }

      id = R.id.tv_show_rules;
      TextView tvShowRules = ViewBindings.findChildViewById(rootView, id);
      if (tvShowRules == null) {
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

      return new FragmentRegisterBinding((ConstraintLayout) rootView, btnLogin, btnRegister,
          cbRemember, cbRules, edtPassword, edtUserName, ivLogo, ivTopCar, progressRegister,
          tvShowRules, tvTitle, viewLogin);
    }
    // getResourceName turns the int ID into its full package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
