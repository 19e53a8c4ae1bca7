/*
 * Binds one settings row layout to typed fields for its switch, icons and text views, and the
 * row's root LinearLayout also fills the container field. inflate creates the row and calls bind,
 * and bind searches the root's children by ID, stopping at the first missing one. A missing view
 * raises an exception that names its resource.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.draretor.remote.R;

public final class LayoutSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial btnSwitch;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvNotifyCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * container and rootView receive the same object from bind, so the two fields always refer to
   * one view.
   */
  private LayoutSettingItemBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial btnSwitch, @NonNull LinearLayout container,
      @NonNull ImageView ivArrow, @NonNull ImageView ivIcon, @NonNull TextView tvDetail,
      @NonNull TextView tvNotifyCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.container = container;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvDetail = tvDetail;
    this.tvNotifyCount = tvNotifyCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent here only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.layout_setting_item, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_switch;
      SwitchMaterial btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      // The container is the root view itself, so it is taken by a cast rather than an ID lookup;
      // a non-LinearLayout root fails here with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_notify_count;
      TextView tvNotifyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when the switch and all five other child views were found.
      return new LayoutSettingItemBinding((LinearLayout) rootView, btnSwitch, container, ivArrow,
          ivIcon, tvDetail, tvNotifyCount, tvTitle);
    }
    // id still holds the ID of the failed lookup, which the message then names, for example the
    // resource for tv_notify_count if that view was the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
