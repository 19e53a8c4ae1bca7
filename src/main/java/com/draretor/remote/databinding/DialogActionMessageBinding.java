/*
 * Gives dialog code typed access to the two Buttons of dialog_action_message inside a LinearLayout
 * root. inflate builds the content and delegates to bind. bind looks up btn_cancel and then
 * btn_logout and constructs the binding only when both exist.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draretor.remote.R;

/**
 * Binding for dialog_action_message: the log-out confirmation and its cancel button.
 */
public final class DialogActionMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnLogout;

  private DialogActionMessageBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnLogout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLogout = btnLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the dialog content itself; parent, if any, only supplies layout
    // params before addView.
    View root = inflater.inflate(R.layout.dialog_action_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionMessageBinding bind(@NonNull View rootView) {
    // id records the identifier currently being looked up, so that after a break out of the
    // labeled block the throw can name it.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      // Both arguments are Buttons, so passing them in the wrong order would compile but swap
      // which handler each button gets.
      return new DialogActionMessageBinding((LinearLayout) rootView, btnCancel, btnLogout);
    }
    // If btn_logout is absent, the first lookup passes and the message ends in id/btn_logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
