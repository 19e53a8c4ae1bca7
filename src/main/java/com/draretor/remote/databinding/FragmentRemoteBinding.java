/*
 * Gives typed access to the views of R.layout.fragment_remote: four buttons, a card, four
 * guidelines, two images, an animation view, a spinner and a frame. inflate builds the tree and
 * passes its root to bind. bind looks up fourteen child views by ID and takes container from the
 * root itself, then passes all fifteen to the private constructor. Each field is final and set
 * once. If any lookup fails, bind throws an exception naming the first absent ID and returns no
 * binding.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.draretor.remote.R;

public final class FragmentRemoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLock;

  @NonNull
  public final Button btnPowerOff;

  @NonNull
  public final Button btnPowerOn;

  @NonNull
  public final Button btnUnLock;

  /**
   * Holds the same object that getRoot returns, because bind fills it by casting rootView rather
   * than by a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CardView cvSpCar;

  /**
   * Guideline extends View, so the four guidelines are looked up and required like visible
   * widgets. Removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final ImageView ivRemote;

  /**
   * A LottieAnimationView from the Lottie library. It is bound like any other view, and the
   * binding itself never starts or stops it.
   */
  @NonNull
  public final LottieAnimationView signalAnim;

  @NonNull
  public final Spinner spCars;

  @NonNull
  public final FrameLayout topContainer;

  /**
   * Private, so bind is the only way to construct one, and it passes only non-null views.
   */
  private FragmentRemoteBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLock,
      @NonNull Button btnPowerOff, @NonNull Button btnPowerOn, @NonNull Button btnUnLock,
      @NonNull ConstraintLayout container, @NonNull CardView cvSpCar, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull ImageView ivCar, @NonNull ImageView ivRemote,
      @NonNull LottieAnimationView signalAnim, @NonNull Spinner spCars,
      @NonNull FrameLayout topContainer) {
    this.rootView = rootView;
    this.btnLock = btnLock;
    this.btnPowerOff = btnPowerOff;
    this.btnPowerOn = btnPowerOn;
    this.btnUnLock = btnUnLock;
    this.container = container;
    this.cvSpCar = cvSpCar;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.ivCar = ivCar;
    this.ivRemote = ivRemote;
    this.signalAnim = signalAnim;
    this.spCars = spCars;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes get no LayoutParams.
   */
  @NonNull
  public static FragmentRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that inflate returns the new root and not parent. Passing parent still
    // lets the root's LayoutParams be built.
    View root = inflater.inflate(R.layout.fragment_remote, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root containing all fourteen child IDs; otherwise it throws.
   */
  @NonNull
  public static FragmentRemoteBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the error path knows which ID was absent.
    int id;
    // Any null lookup breaks out of this block. Lookups run in field order, so with both iv_car
    // and sp_cars absent the message names iv_car.
    missingId: {
      id = R.id.btn_lock;
      Button btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.btn_power_off;
      Button btnPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (btnPowerOff == null) {
        break missingId;
      }

      id = R.id.btn_power_on;
      Button btnPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (btnPowerOn == null) {
        break missingId;
      }

      id = R.id.btn_un_lock;
      Button btnUnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnLock == null) {
        break missingId;
      }

      // Not looked up: findChildViewById searches only the children of rootView, so the root is
      // taken by casting it. A non-ConstraintLayout root throws ClassCastException here, before
      // the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.cv_sp_car;
      CardView cvSpCar = ViewBindings.findChildViewById(rootView, id);
      if (cvSpCar == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.iv_car;
      ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.iv_remote;
      ImageView ivRemote = ViewBindings.findChildViewById(rootView, id);
      if (ivRemote == null) {
        break missingId;
      }

      id = R.id.signal_anim;
      LottieAnimationView signalAnim = ViewBindings.findChildViewById(rootView, id);
      if (signalAnim == null) {
        break missingId;
      }

      id = R.id.sp_cars;
      Spinner spCars = ViewBindings.findChildViewById(rootView, id);
      if (spCars == null) {
        break missingId;
      }

      id = R.id.top_container;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // rootView is cast again here, so the private rootView field and container refer to one
      // object.
      return new FragmentRemoteBinding((ConstraintLayout) rootView, btnLock, btnPowerOff,
          btnPowerOn, btnUnLock, container, cvSpCar, guideline1, guideline2, guideline3, guideline4,
          ivCar, ivRemote, signalAnim, spCars, topContainer);
    }
    // getResourceName converts the int ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
