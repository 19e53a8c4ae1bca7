/*
 * Exposes the three TextViews of one session row inside a LinearLayout root. inflate builds the
 * row from adapter_session_item and hands it to bind. bind resolves tv_device, tv_last_login and
 * tv_version in that order and constructs the binding only when all three are found.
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
 * Binds adapter_session_item: an install's device model, app version and last login.
 */
public final class AdapterSessionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvLastLogin;

  @NonNull
  public final TextView tvVersion;

  private AdapterSessionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDevice,
      @NonNull TextView tvLastLogin, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvDevice = tvDevice;
    this.tvLastLogin = tvLastLogin;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSessionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied until the row is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSessionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the row as the inflater's result; with true it would return parent, and bind
    // would try to treat that as the row.
    View root = inflater.inflate(R.layout.adapter_session_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSessionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break exits with id still set to the failed lookup. With tv_version missing, two lookups
    // pass and the third breaks.
    missingId: {
      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_last_login;
      TextView tvLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLogin == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // All three arguments are TextViews, so the order must match the constructor or texts land
      // in the wrong views while still compiling.
      return new AdapterSessionItemBinding((LinearLayout) rootView, tvDevice, tvLastLogin,
          tvVersion);
    }
    // The id becomes a package:id/entry name, so the message ends in, for example,
    // id/tv_last_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
