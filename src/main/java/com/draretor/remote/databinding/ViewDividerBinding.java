package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.draretor.remote.R;

/**
 * Binding for a layout whose root view is the divider, so getRoot() and divider return the same
 * view.
 */
public final class ViewDividerBinding implements ViewBinding {
  private final View rootView;

  public final View divider;

  private ViewDividerBinding(View rootView, View divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewDividerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewDividerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view below, so root is the layout's own root and
    // never the parent.
    View root = inflater.inflate(R.layout.view_divider, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewDividerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root view is the divider itself
    return new ViewDividerBinding(rootView, rootView);
  }
}
