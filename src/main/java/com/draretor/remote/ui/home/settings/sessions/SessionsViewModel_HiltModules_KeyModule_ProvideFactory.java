/*
 * Exposes the sessions key string as a Dagger factory, sharing one lazily created instance through
 * the holder class.
 */
package com.draretor.remote.ui.home.settings.sessions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SessionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module's provide() ever returns null, rather than letting null enter the key
    // set.
    return Preconditions.checkNotNullFromProvides(SessionsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SessionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SessionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
