/*
 * Binds activity_log to a typed object. inflate builds the layout, adds it to a parent if asked,
 * and then passes it to bind. bind looks up btn_restart under the root and returns the binding. A
 * missing button is reported by its resource name in a NullPointerException, and a root that is
 * not a LinearLayout fails the cast.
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
 * Binding for activity_log, the screen shown after a crash. Only the restart button is bound.
 */
public final class ActivityLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRestart;

  private ActivityLogBinding(@NonNull LinearLayout rootView, @NonNull Button btnRestart) {
    this.rootView = rootView;
    this.btnRestart = btnRestart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_log, parent, false);
    // The three-argument inflate call never attaches, so the root is added only here. A null
    // parent with attachToParent true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogBinding bind(@NonNull View rootView) {
    // The first child that is not found ends the lookup; its ID is reported.
    int id;
    missingId: {
      // id is set before each lookup, so the code after the labelled block knows which view was
      // not found.
      id = R.id.btn_restart;
      Button btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      return new ActivityLogBinding((LinearLayout) rootView, btnRestart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
