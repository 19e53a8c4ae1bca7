/*
 * Holds the activity's Hilt component manager, which is built lazily on first request. It casts
 * the generated component to LogActivity's injector to fill the activity's fields. The constructor
 * registers the listener that triggers injection, and the injected flag turns later calls into
 * no-ops. View models requested through the default factory go through Hilt's activity factory,
 * which wraps the AppCompat default.
 */
package com.draretor.remote.ui.log;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base that Hilt puts under LogActivity. The activity is injected once, when its context becomes available.
 */
public abstract class Hilt_LogActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile, so the double-checked locking in componentManager() publishes a fully built manager
   * to other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set to true before the injector runs, so a re-entrant inject() during injection does nothing.
   */
  private boolean injected = false;

  Hilt_LogActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injects as soon as the activity has a context, before onCreate runs.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * A subclass can override this to supply another manager; it is called at most once, under the
   * lock.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The first check skips the lock once the manager exists; the second check, inside the lock,
    // stops two racing threads from both creating one.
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
      injected = true;
      ((LogActivity_GeneratedInjector) this.generatedComponent()).injectLogActivity(UnsafeCasts.<LogActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is built around the one AppCompatActivity would otherwise return.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
