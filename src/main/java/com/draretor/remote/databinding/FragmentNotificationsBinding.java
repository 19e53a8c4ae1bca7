/*
 * Wraps the fragment_notifications layout in an object holding its ConstraintLayout root, a
 * ProgressBar, a RecyclerView and a text view. Inflation goes through bind, which checks all three
 * ids in turn and constructs the instance only if every one is found. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draretor.remote.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * Private; callers obtain it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pgbLoading;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final TextView tvNotFound;

  /**
   * Only bind calls this, so each argument has already passed its null check.
   */
  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pgbLoading, @NonNull RecyclerView rvNotifications,
      @NonNull TextView tvNotFound) {
    this.rootView = rootView;
    this.pgbLoading = pgbLoading;
    this.rvNotifications = rvNotifications;
    this.tvNotFound = tvNotFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and the root returned is the ConstraintLayout that bind
    // will cast.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // pgb_loading is searched first. If it is missing, the exception names it even when the
      // other two are also absent.
      id = R.id.pgb_loading;
      ProgressBar pgbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pgbLoading == null) {
        break missingId;
      }

      id = R.id.rv_notifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.tv_not_found;
      TextView tvNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFound == null) {
        break missingId;
      }

      return new FragmentNotificationsBinding((ConstraintLayout) rootView, pgbLoading,
          rvNotifications, tvNotFound);
    }
    // With rv_notifications missing, id still equals R.id.rv_notifications here, and the message
    // ends in id/rv_notifications.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
