/*
 * Binds the route display layout, whose root is a ConstraintLayout, to typed fields. It works the
 * same way as the settings binding: inflate builds the view and then defers to bind, and bind
 * checks each ID in turn, failing on the first one absent. Both ConstraintLayout Group objects are
 * found among the root's children by ID like any other view.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draretor.remote.R;

/**
 * Every field is non-null once an instance exists, since bind throws rather than returning an
 * object with gaps.
 */
public final class FragmentShowRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six ImageButton fields are found by ID in this order in bind; their types only have to
   * match what the layout declares for that ID.
   */
  @NonNull
  public final ImageButton btnMapType;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPrevious;

  @NonNull
  public final ImageButton btnRestartAnimation;

  @NonNull
  public final ImageButton btnZoomIn;

  @NonNull
  public final ImageButton btnZoomOut;

  @NonNull
  public final CardView cvDetails;

  @NonNull
  public final CardView cvDeviceName;

  @NonNull
  public final CardView cvNewRoute;

  @NonNull
  public final CardView cvSpCar;

  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * groupRoute and groupRoutes are Group helpers, held like other views so callers can act on the
   * views each group references.
   */
  @NonNull
  public final Group groupRoute;

  @NonNull
  public final Group groupRoutes;

  @NonNull
  public final Spinner spCar;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDurationDate;

  @NonNull
  public final TextView tvStartDate;

  /**
   * Several parameters share a type (six ImageButtons, four CardViews, four TextViews), so a
   * reordering mistake between these and the call in bind would compile unnoticed.
   */
  private FragmentShowRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnMapType, @NonNull ImageButton btnNext,
      @NonNull ImageButton btnPrevious, @NonNull ImageButton btnRestartAnimation,
      @NonNull ImageButton btnZoomIn, @NonNull ImageButton btnZoomOut, @NonNull CardView cvDetails,
      @NonNull CardView cvDeviceName, @NonNull CardView cvNewRoute, @NonNull CardView cvSpCar,
      @NonNull LinearLayout detailsLayout, @NonNull Group groupRoute, @NonNull Group groupRoutes,
      @NonNull Spinner spCar, @NonNull TextView tvDeviceName, @NonNull TextView tvDistance,
      @NonNull TextView tvDurationDate, @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.btnMapType = btnMapType;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnRestartAnimation = btnRestartAnimation;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.cvDetails = cvDetails;
    this.cvDeviceName = cvDeviceName;
    this.cvNewRoute = cvNewRoute;
    this.cvSpCar = cvSpCar;
    this.detailsLayout = detailsLayout;
    this.groupRoute = groupRoute;
    this.groupRoutes = groupRoutes;
    this.spCar = spCar;
    this.tvDeviceName = tvDeviceName;
    this.tvDistance = tvDistance;
    this.tvDurationDate = tvDurationDate;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object passed to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentShowRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_show_route, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails before any binding
    // happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowRouteBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the ID that was searched, and no later
    // IDs are tried.
    missingId: {
      id = R.id.btn_map_type;
      ImageButton btnMapType = ViewBindings.findChildViewById(rootView, id);
      if (btnMapType == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      ImageButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btn_restart_animation;
      ImageButton btnRestartAnimation = ViewBindings.findChildViewById(rootView, id);
      if (btnRestartAnimation == null) {
        break missingId;
      }

      id = R.id.btn_zoom_in;
      ImageButton btnZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomIn == null) {
        break missingId;
      }

      id = R.id.btn_zoom_out;
      ImageButton btnZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomOut == null) {
        break missingId;
      }

      id = R.id.cv_details;
      CardView cvDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvDetails == null) {
        break missingId;
      }

      id = R.id.cv_device_name;
      CardView cvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (cvDeviceName == null) {
        break missingId;
      }

      id = R.id.cv_new_route;
      CardView cvNewRoute = ViewBindings.findChildViewById(rootView, id);
      if (cvNewRoute == null) {
        break missingId;
      }

      id = R.id.cv_sp_car;
      CardView cvSpCar = ViewBindings.findChildViewById(rootView, id);
      if (cvSpCar == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.group_route;
      // Worked case: if group_route is absent while the eleven earlier IDs exist, id is
      // R.id.group_route at the break, and the message names that resource.
      Group groupRoute = ViewBindings.findChildViewById(rootView, id);
      if (groupRoute == null) {
        break missingId;
      }

      id = R.id.group_routes;
      Group groupRoutes = ViewBindings.findChildViewById(rootView, id);
      if (groupRoutes == null) {
        break missingId;
      }

      id = R.id.sp_car;
      Spinner spCar = ViewBindings.findChildViewById(rootView, id);
      if (spCar == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_duration_date;
      TextView tvDurationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationDate == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // Runs only when all eighteen lookups found a view; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentShowRouteBinding((ConstraintLayout) rootView, btnMapType, btnNext,
          btnPrevious, btnRestartAnimation, btnZoomIn, btnZoomOut, cvDetails, cvDeviceName,
          cvNewRoute, cvSpCar, detailsLayout, groupRoute, groupRoutes, spCar, tvDeviceName,
          tvDistance, tvDurationDate, tvStartDate);
    }
    // Only a break reaches this point, so id names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
