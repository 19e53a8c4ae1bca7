/*
 * Binds the fragment_admins layout, whose root is a CoordinatorLayout, to typed references for an
 * extended floating action button, a RecyclerView and a not-found TextView. Callers either inflate
 * through this class or pass an existing root to bind. Both routes end in bind, which must find
 * all three children or throw.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.draretor.remote.R;

public final class FragmentAdminsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to CoordinatorLayout only after all three lookups
   * have succeeded.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fabCreateNewAdmin;

  @NonNull
  public final RecyclerView rvAdmins;

  @NonNull
  public final TextView tvNotFound;

  private FragmentAdminsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton fabCreateNewAdmin, @NonNull RecyclerView rvAdmins,
      @NonNull TextView tvNotFound) {
    this.rootView = rootView;
    this.fabCreateNewAdmin = fabCreateNewAdmin;
    this.rvAdmins = rvAdmins;
    this.tvNotFound = tvNotFound;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned root is the inflated layout, not the parent. Attaching, if
    // requested, happens next and needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_admins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookup order is the fab, then the RecyclerView, then the TextView. When several are missing,
    // only the first in that order is named.
    missingId: {
      id = R.id.fab_create_new_admin;
      ExtendedFloatingActionButton fabCreateNewAdmin = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateNewAdmin == null) {
        break missingId;
      }

      id = R.id.rv_admins;
      RecyclerView rvAdmins = ViewBindings.findChildViewById(rootView, id);
      if (rvAdmins == null) {
        break missingId;
      }

      id = R.id.tv_not_found;
      TextView tvNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFound == null) {
        break missingId;
      }

      return new FragmentAdminsBinding((CoordinatorLayout) rootView, fabCreateNewAdmin, rvAdmins,
          tvNotFound);
    }
    // id holds the constant whose lookup returned null, and getResourceName turns it into a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
