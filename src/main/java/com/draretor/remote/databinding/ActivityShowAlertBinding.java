/*
 * Gives typed access to the four views of activity_show_alert. inflate builds the tree unattached,
 * adds it to a parent if asked, and then passes it to bind. bind looks up btn_close, btn_open_app,
 * tv_message and tv_name in that order. Every view is required: the first null lookup stops the
 * search, and its ID becomes a resource name in the NullPointerException. The root is cast to
 * LinearLayout only after all four views are found.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draretor.remote.R;

/**
 * Binding for activity_show_alert. tv_name starts hidden and is shown only for multi-car alerts.
 */
public final class ActivityShowAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnOpenApp;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  private ActivityShowAlertBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnOpenApp, @NonNull TextView tvMessage, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOpenApp = btnOpenApp;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_show_alert, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowAlertBinding bind(@NonNull View rootView) {
    // The first child that is not found ends the lookup; its ID is reported.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_open_app;
      Button btnOpenApp = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenApp == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Visibility does not affect lookup by ID, so a hidden tv_name is still found. The view must
      // still exist in the layout.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivityShowAlertBinding((LinearLayout) rootView, btnClose, btnOpenApp, tvMessage,
          tvName);
    }
    // id still holds the last ID tried, which is the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
