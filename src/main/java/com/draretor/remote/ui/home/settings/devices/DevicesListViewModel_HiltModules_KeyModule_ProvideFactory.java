/*
 * Turns KeyModule's class-name string into a Dagger factory. The static create method returns a
 * lazily built shared instance, and get and provide both return the module's string after a null
 * check.
 */
package com.draretor.remote.ui.home.settings.devices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DevicesListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DevicesListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The wrapped method returns a fixed literal, so the null check cannot fail here.
    return Preconditions.checkNotNullFromProvides(DevicesListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DevicesListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DevicesListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
