/*
 * Delivers the CreateLinkViewModel key string through a stateless Dagger Factory whose single
 * instance lives in a lazy holder class.
 */
package com.draretor.remote.ui.home.settings.links.create;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateLinkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateLinkViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Delegates to the module's static method and fails with an exception if that method ever
    // yields null.
    return Preconditions.checkNotNullFromProvides(CreateLinkViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CreateLinkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateLinkViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
