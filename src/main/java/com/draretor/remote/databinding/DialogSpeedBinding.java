/*
 * Gives typed access to the views of dialog_speed. Either inflate overload passes the new tree to
 * bind, which resolves the three required children by ID. bind throws for the first one missing
 * and otherwise builds the binding through the private constructor.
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
 * Binding for dialog_speed: the speed field, submit, and the button that removes the limit.
 */
public final class DialogSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDeActive;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtSpeed;

  private DialogSpeedBinding(@NonNull LinearLayout rootView, @NonNull Button btnDeActive,
      @NonNull Button btnSubmit, @NonNull EditText edtSpeed) {
    this.rootView = rootView;
    this.btnDeActive = btnDeActive;
    this.btnSubmit = btnSubmit;
    this.edtSpeed = edtSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned. A parent only supplies layout params,
    // and the attach happens next.
    View root = inflater.inflate(R.layout.dialog_speed, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeedBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view. If btn_de_active
    // is absent, the first lookup breaks, and btn_submit and edt_speed are never searched.
    missingId: {
      id = R.id.btn_de_active;
      Button btnDeActive = ViewBindings.findChildViewById(rootView, id);
      if (btnDeActive == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_speed;
      EditText edtSpeed = ViewBindings.findChildViewById(rootView, id);
      if (edtSpeed == null) {
        break missingId;
      }

      return new DialogSpeedBinding((LinearLayout) rootView, btnDeActive, btnSubmit, edtSpeed);
    }
    // Turns the numeric ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
