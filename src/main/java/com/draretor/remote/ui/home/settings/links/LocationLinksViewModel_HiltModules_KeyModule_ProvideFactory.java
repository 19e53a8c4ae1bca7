/*
 * Wraps KeyModule.provide() for LocationLinksViewModel in a Dagger Factory, so the key string can
 * be supplied like any other dependency.
 */
package com.draretor.remote.ui.home.settings.links;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationLinksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LocationLinksViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the one holder-created instance every time; sharing works because the factory has no
    // fields.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LocationLinksViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LocationLinksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocationLinksViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
