/*
 * Turns activity_auth into a typed binding without looking up any child views. inflate builds the
 * view tree unattached and then hands it to bind, which casts the root itself. Because the root is
 * the only bound view, bind never reports a missing ID. A root that is not a FragmentContainerView
 * fails the cast with a ClassCastException.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.draretor.remote.R;

/**
 * Binding for activity_auth, whose root is the nav host container itself, so getRoot() and
 * authNavHostFragment return the same view.
 */
public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView authNavHostFragment;

  private ActivityAuthBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView authNavHostFragment) {
    this.rootView = rootView;
    this.authNavHostFragment = authNavHostFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating the container also adds the NavHostFragment it names.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    // With attachToParent true, parent must be non-null or this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check bind would return a binding whose views
    // are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView authNavHostFragment = (FragmentContainerView) rootView;

    return new ActivityAuthBinding(authNavHostFragment, authNavHostFragment);
  }
}
