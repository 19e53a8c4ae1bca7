/*
 * Wraps AboutUsViewModel_HiltModules.KeyModule.provide as a Dagger Factory of String, so the
 * view-model key can be obtained through a provider.
 */
package com.draretor.remote.ui.home.about;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AboutUsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AboutUsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so get never returns
    // null.
    return Preconditions.checkNotNullFromProvides(AboutUsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the single stateless instance once, on the first call to create,
   * through class initialization.
   */
  private static final class InstanceHolder {
    private static final AboutUsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AboutUsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
