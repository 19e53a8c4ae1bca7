/*
 * Gives typed access to the views of dialog_route_filter. Either inflate overload inflates the
 * layout and passes it to bind, which resolves eight required children by ID in a fixed order and
 * builds the binding through the private constructor. The final fields then keep the binding tied
 * to those views for its lifetime.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draretor.remote.R;

/**
 * Binds dialog_route_filter. The two cards open the pickers; the text views inside them show the
 * chosen date and time.
 */
public final class DialogRouteFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CardView cvEnd;

  @NonNull
  public final CardView cvStart;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartTime;

  private DialogRouteFilterBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull CardView cvEnd, @NonNull CardView cvStart,
      @NonNull TextView tvEndDate, @NonNull TextView tvEndTime, @NonNull TextView tvStartDate,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.cvEnd = cvEnd;
    this.cvStart = cvStart;
    this.tvEndDate = tvEndDate;
    this.tvEndTime = tvEndTime;
    this.tvStartDate = tvStartDate;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRouteFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRouteFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the returned View is the layout
    // root. The parent only supplies layout params, and the attach is done below.
    View root = inflater.inflate(R.layout.dialog_route_filter, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRouteFilterBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // id is set before each lookup, so the break leaves it holding the ID that was not found. The
    // cards are searched before the text views. If cv_start is missing, btn_cancel, btn_submit and
    // cv_end are found, id is R.id.cv_start, and none of the four text views is searched.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cv_end;
      CardView cvEnd = ViewBindings.findChildViewById(rootView, id);
      if (cvEnd == null) {
        break missingId;
      }

      id = R.id.cv_start;
      CardView cvStart = ViewBindings.findChildViewById(rootView, id);
      if (cvStart == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned a view.
      return new DialogRouteFilterBinding((LinearLayout) rootView, btnCancel, btnSubmit, cvEnd,
          cvStart, tvEndDate, tvEndTime, tvStartDate, tvStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
