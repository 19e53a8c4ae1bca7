/*
 * Holds the TextViews of one location-link row, including the three that serve as actions, so
 * adapter code can set texts and click handlers directly. inflate builds the row from
 * adapter_location_link_item and passes it to bind. bind looks up the ids in alphabetical order
 * and builds the binding only when all are present; otherwise it throws, naming the first absent
 * id.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draretor.remote.R;

/**
 * Binds adapter_location_link_item: a link's status, user, expiry, IMEI and URL, and its delete,
 * edit and share actions. All nine TextViews are required.
 */
public final class AdapterLocationLinkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvImei;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUser;

  private AdapterLocationLinkItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDelete, @NonNull TextView tvEdit, @NonNull TextView tvExpireDate,
      @NonNull TextView tvExpireTime, @NonNull TextView tvImei, @NonNull TextView tvLink,
      @NonNull TextView tvShare, @NonNull TextView tvStatus, @NonNull TextView tvUser) {
    // All fields are final and set once here, so each binding stays tied to the one row it was
    // built from; reusing a row means writing new content into these same views.
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvExpireDate = tvExpireDate;
    this.tvExpireTime = tvExpireTime;
    this.tvImei = tvImei;
    this.tvLink = tvLink;
    this.tvShare = tvShare;
    this.tvStatus = tvStatus;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLocationLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to produce layout params, so
    // they take effect only once the row is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLocationLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated row as the return value; with true the inflater would hand
    // back parent and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.adapter_location_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLocationLinkItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run in a fixed order and the first break skips the rest. If both tv_link and tv_user
    // are missing, the error names tv_link, because it is checked first.
    missingId: {
      id = R.id.tv_delete;
      // Returns null instead of throwing when no view below the root has this id, which is what
      // the null checks rely on.
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_expire_date;
      TextView tvExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDate == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_imei;
      TextView tvImei = ViewBindings.findChildViewById(rootView, id);
      if (tvImei == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Last lookup: reaching past this check means all nine were found.
      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // Every field is a TextView, so the order must follow the constructor's.
      return new AdapterLocationLinkItemBinding((LinearLayout) rootView, tvDelete, tvEdit,
          tvExpireDate, tvExpireTime, tvImei, tvLink, tvShare, tvStatus, tvUser);
    }
    // The int id becomes a name of the form package:id/entry, so a row lacking tv_share fails with
    // a message ending in id/tv_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
