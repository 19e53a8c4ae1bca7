/*
 * Wraps one route row whose root is a CardView, exposing it both as the root and as container,
 * plus TextViews for the start and end date and time, distance and duration. inflate builds the
 * card from adapter_route_item and passes it to bind. bind casts the root first, then resolves the
 * text views one by one, and throws naming the first absent id.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draretor.remote.R;

/**
 * Binds adapter_route_item, one row of the routes list. The root card is itself the container
 * field, so only the six text views are looked up.
 */
public final class AdapterRouteItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView container;

  @NonNull
  public final TextView tvDestDate;

  @NonNull
  public final TextView tvDestTime;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSrcDate;

  @NonNull
  public final TextView tvSrcTime;

  private AdapterRouteItemBinding(@NonNull CardView rootView, @NonNull CardView container,
      @NonNull TextView tvDestDate, @NonNull TextView tvDestTime, @NonNull TextView tvDistance,
      @NonNull TextView tvDuration, @NonNull TextView tvSrcDate, @NonNull TextView tvSrcTime) {
    this.rootView = rootView;
    this.container = container;
    this.tvDestDate = tvDestDate;
    this.tvDestTime = tvDestTime;
    this.tvDistance = tvDistance;
    this.tvDuration = tvDuration;
    this.tvSrcDate = tvSrcDate;
    this.tvSrcTime = tvSrcTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRouteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the card's layout_ attributes are not turned into layout params until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRouteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // RecyclerView rows pass the list as parent for layout params and never attach here.
    View root = inflater.inflate(R.layout.adapter_route_item, parent, false);
    // Attaching is done by addView because inflating with attachToRoot true would return parent
    // rather than the card.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRouteItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a CardView fails with
      // ClassCastException rather than the missing-view error.
      CardView container = (CardView) rootView;

      // From here each failed lookup breaks out with id holding its identifier. A card lacking
      // tv_duration passes three lookups and reports tv_duration.
      id = R.id.tv_dest_date;
      TextView tvDestDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDestDate == null) {
        break missingId;
      }

      id = R.id.tv_dest_time;
      TextView tvDestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDestTime == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_src_date;
      TextView tvSrcDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSrcDate == null) {
        break missingId;
      }

      id = R.id.tv_src_time;
      TextView tvSrcTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSrcTime == null) {
        break missingId;
      }

      // The root is cast again and also stored as container, so getRoot() and container return the
      // same card.
      return new AdapterRouteItemBinding((CardView) rootView, container, tvDestDate, tvDestTime,
          tvDistance, tvDuration, tvSrcDate, tvSrcTime);
    }
    // getResourceName yields package:id/entry, for example a message ending in id/tv_src_time when
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
