/*
 * Gives typed access to the five child views of R.layout.fragment_routes_list: a card, a floating
 * button, a RecyclerView, a spinner and a SwipeRefreshLayout. inflate builds the tree and passes
 * the root to bind. bind looks up each view by ID in field order and passes them, with the root
 * cast to ConstraintLayout, to the private constructor. If any lookup fails, it throws instead of
 * returning a partial binding.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.draretor.remote.R;

public final class FragmentRoutesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvSpCar;

  @NonNull
  public final FloatingActionButton fabFilter;

  @NonNull
  public final RecyclerView rvRoutes;

  @NonNull
  public final Spinner spCars;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private, so instances come only from bind after all five lookups succeed.
   */
  private FragmentRoutesListBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvSpCar,
      @NonNull FloatingActionButton fabFilter, @NonNull RecyclerView rvRoutes,
      @NonNull Spinner spCars, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.cvSpCar = cvSpCar;
    this.fabFilter = fabFilter;
    this.rvRoutes = rvRoutes;
    this.spCars = spCars;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams.
   */
  @NonNull
  public static FragmentRoutesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoutesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so inflate returns the new root, which bind needs. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_routes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a ConstraintLayout root with all five IDs among its descendants, since findChildViewById
   * skips the root itself.
   */
  @NonNull
  public static FragmentRoutesListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the first absent view. If rv_routes and
    // swipe_refresh are both absent, the message names rv_routes.
    missingId: {
      id = R.id.cv_sp_car;
      CardView cvSpCar = ViewBindings.findChildViewById(rootView, id);
      if (cvSpCar == null) {
        break missingId;
      }

      id = R.id.fab_filter;
      FloatingActionButton fabFilter = ViewBindings.findChildViewById(rootView, id);
      if (fabFilter == null) {
        break missingId;
      }

      id = R.id.rv_routes;
      RecyclerView rvRoutes = ViewBindings.findChildViewById(rootView, id);
      if (rvRoutes == null) {
        break missingId;
      }

      id = R.id.sp_cars;
      Spinner spCars = ViewBindings.findChildViewById(rootView, id);
      if (spCars == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentRoutesListBinding((ConstraintLayout) rootView, cvSpCar, fabFilter,
          rvRoutes, spCars, swipeRefresh);
    }
    // getResourceName makes the int ID readable as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
