/*
 * Holds typed references to the views of fragment_authenticate: three buttons, two image views, a
 * title and a plain View, rooted at a ConstraintLayout. inflate creates the tree without letting
 * the inflater attach it, optionally adds it to a parent, then hands it to bind. bind resolves
 * each child once and fails fast on the first missing one.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draretor.remote.R;

public final class FragmentAuthenticateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGust;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTopCar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so any widget with this ID passes the type check.
   */
  @NonNull
  public final View viewLogin;

  private FragmentAuthenticateBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGust,
      @NonNull Button btnLogin, @NonNull Button btnRegister, @NonNull ImageView ivLogo,
      @NonNull ImageView ivTopCar, @NonNull TextView tvTitle, @NonNull View viewLogin) {
    this.rootView = rootView;
    this.btnGust = btnGust;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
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
  public static FragmentAuthenticateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthenticateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps bind working on the layout root itself. If a parent is given, it
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_authenticate, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthenticateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A break from any check skips the constructor call and lands on the error path, with id set
    // to the view that was not found.
    missingId: {
      id = R.id.btn_gust;
      Button btnGust = ViewBindings.findChildViewById(rootView, id);
      if (btnGust == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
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

      // This constant name matches the layout's ID exactly, which is why its casing differs from
      // the other IDs here.
      id = R.id.viewLogin;
      View viewLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewLogin == null) {
        break missingId;
      }

      return new FragmentAuthenticateBinding((ConstraintLayout) rootView, btnGust, btnLogin,
          btnRegister, ivLogo, ivTopCar, tvTitle, viewLogin);
    }
    // Example: if iv_top_car is absent but the three buttons and iv_logo exist, five lookups run
    // and the message names iv_top_car.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
