/*
 * Binds fragment_create_link, rooted at a FrameLayout, to typed fields for a submit button, a
 * loading container, a device Spinner and three text views. inflate inflates the layout detached,
 * optionally adds it to a parent, then calls bind. bind resolves the six children in order and
 * throws, naming the first missing ID. The resulting object is immutable and tied to that one
 * tree.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.draretor.remote.R;

public final class FragmentCreateLinkBinding implements ViewBinding {
  /**
   * bind casts the passed root to FrameLayout only after all six children are found, so a wrong
   * root type fails late with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * Declared as a FrameLayout, so the lookup in bind enforces that type for this ID.
   */
  @NonNull
  public final FrameLayout pgbLoading;

  @NonNull
  public final Spinner spDevices;

  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvSpinnerTitle;

  private FragmentCreateLinkBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull FrameLayout pgbLoading,
      @NonNull Spinner spDevices, @NonNull TextView tvExpireDate, @NonNull TextView tvExpireTime,
      @NonNull TextView tvSpinnerTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.pgbLoading = pgbLoading;
    this.spDevices = spDevices;
    this.tvExpireDate = tvExpireDate;
    this.tvExpireTime = tvExpireTime;
    this.tvSpinnerTitle = tvSpinnerTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the layout root. parent only supplies layout params
    // until the addView below, which needs it non-null.
    View root = inflater.inflate(R.layout.fragment_create_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateLinkBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Every lookup writes id first, so after a break, id names exactly the view that was null.
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.pgb_loading;
      FrameLayout pgbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pgbLoading == null) {
        break missingId;
      }

      id = R.id.sp_devices;
      Spinner spDevices = ViewBindings.findChildViewById(rootView, id);
      if (spDevices == null) {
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

      id = R.id.tv_spinner_title;
      TextView tvSpinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinnerTitle == null) {
        break missingId;
      }

      return new FragmentCreateLinkBinding((FrameLayout) rootView, btnSubmit, pgbLoading, spDevices,
          tvExpireDate, tvExpireTime, tvSpinnerTitle);
    }
    // Example: a layout that has the spinner but lacks tv_expire_time fails on the fifth lookup
    // and reports that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
