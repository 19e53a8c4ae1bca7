/*
 * Exposes the AdminsViewModel key string as a Dagger factory. The static create method shares one
 * instance, and get delegates to the static provide, which null-checks the string returned by
 * KeyModule.
 */
package com.draretor.remote.ui.home.settings.devices.admins;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdminsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AdminsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AdminsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The JVM initialises INSTANCE once, on the first create call that loads InstanceHolder.
     */
    private static final AdminsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdminsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
