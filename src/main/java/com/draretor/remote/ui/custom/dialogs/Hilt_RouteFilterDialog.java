/*
 * Connects RouteFilterDialog to its fragment component. Whichever onAttach overload runs, it
 * builds the component context wrapper at most once and injects the fields at most once.
 * getContext then returns that wrapper, and onGetLayoutInflater wraps the inflater the same way,
 * so views the dialog inflates reach fragment-scoped bindings. The component manager is created
 * lazily under a lock, and the default view model factory is wrapped with Hilt's.
 */
package com.draretor.remote.ui.custom.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.DialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that RouteFilterDialog extends in place of DialogFragment, so that it is injected in
 * onAttach and its context and layout inflater reach the fragment component.
 */
public abstract class Hilt_RouteFilterDialog extends DialogFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * Read from a flag on the base context when the wrapper is built. When it is set, getContext
   * keeps returning the wrapper even after detach.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_RouteFilterDialog() {
    super();
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach runs first, so super.getContext() is non-null when the wrapper is built.
    // AndroidX Fragment's onAttach(Context) also calls onAttach(Activity) when an activity hosts
    // it, so both overrides run for one attach.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when the fragment is attached to a different activity after its wrapper was built,
    // because the wrapper would still refer to the first one.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Built once per instance, so later attaches reuse it. That reuse is why onAttach(Activity)
    // checks that the activity is the same.
    if (componentContext == null) {
      // The wrapper's inflater comes from the base context, not cloned from the fragment's own.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Null while detached (unless the fix is disabled), otherwise the component context wrapper.
   */
  @Override
  public Context getContext() {
    // After detach, super.getContext() is null. With the fix enabled this then returns null rather
    // than the wrapper built for the earlier attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater the DialogFragment would have used, so views it inflates see the
    // component context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The volatile field makes the unlocked read safe, and the check under
    // the lock keeps creation to one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so the second onAttach override to run in the same attach skips
      // injection.
      injected = true;
      ((RouteFilterDialog_GeneratedInjector) this.generatedComponent()).injectRouteFilterDialog(UnsafeCasts.<RouteFilterDialog>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed as the delegate that Hilt's factory falls back on.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
