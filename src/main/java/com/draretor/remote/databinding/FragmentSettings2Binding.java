/*
 * Gives typed access to R.layout.fragment_settings_2, whose FrameLayout root holds a card, a
 * floating button, a LinearLayout and a spinner. inflate builds the tree and passes the root to
 * bind. bind looks up the four views by ID in field order and passes them to the private
 * constructor. It throws on the first view it cannot find.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.draretor.remote.R;

public final class FragmentSettings2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvSpCar;

  @NonNull
  public final FloatingActionButton fabCall;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final Spinner spCars;

  /**
   * Private, so bind is the only caller, and it passes only views it has found.
   */
  private FragmentSettings2Binding(@NonNull FrameLayout rootView, @NonNull CardView cvSpCar,
      @NonNull FloatingActionButton fabCall, @NonNull LinearLayout settingLayout,
      @NonNull Spinner spCars) {
    this.rootView = rootView;
    this.cvSpCar = cvSpCar;
    this.fabCall = fabCall;
    this.settingLayout = settingLayout;
    this.spCars = spCars;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettings2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettings2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the new root for bind. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_settings_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a FrameLayout root; any other root type throws ClassCastException at construction.
   */
  @NonNull
  public static FragmentSettings2Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so after a break it names the first absent view, e.g.
    // settingLayout when both settingLayout and sp_cars are absent.
    missingId: {
      id = R.id.cv_sp_car;
      CardView cvSpCar = ViewBindings.findChildViewById(rootView, id);
      if (cvSpCar == null) {
        break missingId;
      }

      id = R.id.fab_call;
      FloatingActionButton fabCall = ViewBindings.findChildViewById(rootView, id);
      if (fabCall == null) {
        break missingId;
      }

      id = R.id.settingLayout;
      LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.sp_cars;
      Spinner spCars = ViewBindings.findChildViewById(rootView, id);
      if (spCars == null) {
        break missingId;
      }

      return new FragmentSettings2Binding((FrameLayout) rootView, cvSpCar, fabCall, settingLayout,
          spCars);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
