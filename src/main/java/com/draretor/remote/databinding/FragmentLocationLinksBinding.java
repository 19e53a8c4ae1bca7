/*
 * Wraps the fragment_location_links layout, rooted in a CoordinatorLayout, in an object holding a
 * floating button, a RecyclerView and a text view. Both inflate overloads pass through bind, which
 * either returns a fully populated instance or throws.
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

public final class FragmentLocationLinksBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fabCreate;

  @NonNull
  public final RecyclerView rvLinks;

  @NonNull
  public final TextView tvNotFound;

  private FragmentLocationLinksBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton fabCreate, @NonNull RecyclerView rvLinks,
      @NonNull TextView tvNotFound) {
    this.rootView = rootView;
    this.fabCreate = fabCreate;
    this.rvLinks = rvLinks;
    this.tvNotFound = tvNotFound;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationLinksBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the boolean argument only decides whether addView
    // runs afterwards. The returned view is therefore the layout root either way.
    View root = inflater.inflate(R.layout.fragment_location_links, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationLinksBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fab_create;
      ExtendedFloatingActionButton fabCreate = ViewBindings.findChildViewById(rootView, id);
      if (fabCreate == null) {
        break missingId;
      }

      id = R.id.rv_links;
      RecyclerView rvLinks = ViewBindings.findChildViewById(rootView, id);
      if (rvLinks == null) {
        break missingId;
      }

      // The same tv_not_found id appears in other layouts. Each binding searches only beneath its
      // own rootView, so it finds the view in its own tree.
      id = R.id.tv_not_found;
      TextView tvNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFound == null) {
        break missingId;
      }

      return new FragmentLocationLinksBinding((CoordinatorLayout) rootView, fabCreate, rvLinks,
          tvNotFound);
    }
    // id is definitely assigned here, because every break follows an assignment. With fab_create
    // missing, the message ends in id/fab_create.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
