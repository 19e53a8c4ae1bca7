/*
 * Wraps the one CheckBox that adapter_device_choose_item inflates to, so callers reach the row
 * through getRoot() already typed as CheckBox. Both inflate overloads funnel into bind, which only
 * checks for null and casts, since there are no children to look up.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draretor.remote.R;

/**
 * Binding for adapter_device_choose_item, a layout that is a single CheckBox: getRoot() is the row.
 */
public final class AdapterDeviceChooseItemBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  private AdapterDeviceChooseItemBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDeviceChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDeviceChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: with true the inflater would return parent,
    // not the row. parent still supplies the row's layout params, and addView attaches it
    // afterwards.
    View root = inflater.inflate(R.layout.adapter_device_choose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDeviceChooseItemBinding bind(@NonNull View rootView) {
    // Fails fast with the argument name if a null slips past the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a CheckBox.
    return new AdapterDeviceChooseItemBinding((CheckBox) rootView);
  }
}
