/*
 * Gives typed access to dialog_progress. Both inflate overloads end in bind, which only checks the
 * root for null and casts it to ProgressBar. A layout with a different root type therefore fails
 * with a ClassCastException.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draretor.remote.R;

/**
 * Binding for dialog_progress, whose root is the spinner itself; there are no children.
 */
public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private DialogProgressBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned View is the ProgressBar itself rather than the parent.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // This check is explicit because there are no child lookups here to fail first, and casting
    // null to ProgressBar would let a null root through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogProgressBinding((ProgressBar) rootView);
  }
}
