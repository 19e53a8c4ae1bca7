/*
 * Gives typed access to the five child views of R.layout.fragment_sessions: a card, a ProgressBar,
 * a RecyclerView and two TextViews. inflate builds the tree and passes its root to bind. bind
 * looks up each view by ID in field order and passes them, with the root cast to ConstraintLayout,
 * to the private constructor. A failed lookup throws, so a returned binding always has all five
 * views.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draretor.remote.R;

public final class FragmentSessionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvUserName;

  @NonNull
  public final ProgressBar pgbLoading;

  @NonNull
  public final RecyclerView rvSessions;

  @NonNull
  public final TextView tvNotFound;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so only bind creates instances, and only after every lookup is non-null.
   */
  private FragmentSessionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvUserName, @NonNull ProgressBar pgbLoading,
      @NonNull RecyclerView rvSessions, @NonNull TextView tvNotFound,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.cvUserName = cvUserName;
    this.pgbLoading = pgbLoading;
    this.rvSessions = rvSessions;
    this.tvNotFound = tvNotFound;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams.
   */
  @NonNull
  public static FragmentSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutParams be built, while attach false makes inflate return the new
    // root instead of parent. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_sessions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, and all five IDs must sit below it, because
   * findChildViewById searches only its children.
   */
  @NonNull
  public static FragmentSessionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. With pgb_loading and tv_not_found both absent, only
    // pgb_loading is reported.
    missingId: {
      id = R.id.cv_user_name;
      CardView cvUserName = ViewBindings.findChildViewById(rootView, id);
      if (cvUserName == null) {
        break missingId;
      }

      id = R.id.pgb_loading;
      ProgressBar pgbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pgbLoading == null) {
        break missingId;
      }

      id = R.id.rv_sessions;
      RecyclerView rvSessions = ViewBindings.findChildViewById(rootView, id);
      if (rvSessions == null) {
        break missingId;
      }

      id = R.id.tv_not_found;
      TextView tvNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFound == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new FragmentSessionsBinding((ConstraintLayout) rootView, cvUserName, pgbLoading,
          rvSessions, tvNotFound, tvUserName);
    }
    // getResourceName converts the int ID to a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
