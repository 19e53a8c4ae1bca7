/*
 * Gives AutoCommandService its injected fields before its own start-up code relies on them.
 * onCreate calls inject and then Service.onCreate. inject asks generatedComponent for the service
 * component, which componentManager creates lazily under a lock the first time it is needed. The
 * injected flag keeps the injector from running twice on one instance.
 */
package com.draretor.remote.services.autocommand;

import android.app.Service;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that AutoCommandService extends in place of Service, so that its fields are injected in onCreate.
 */
public abstract class Hilt_AutoCommandService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // The first read is unlocked for speed, and the volatile field makes it see a complete
    // manager. The second read inside the lock ensures only one manager is ever stored.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  protected void inject() {
    // Flag set before injecting, so later calls return at once.
    if (!injected) {
      injected = true;
      ((AutoCommandService_GeneratedInjector) this.generatedComponent()).injectAutoCommandService(UnsafeCasts.<AutoCommandService>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }
}
