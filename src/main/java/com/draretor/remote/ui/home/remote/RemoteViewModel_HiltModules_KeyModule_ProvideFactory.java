/*
 * Dagger factory for the key string that RemoteViewModel_HiltModules.KeyModule provides. The
 * static create method returns one shared instance, and both get and provide pass the module's
 * string through a null check.
 */
package com.draretor.remote.ui.home.remote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RemoteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The value is a literal, so checkNotNullFromProvides always passes it straight through.
    return Preconditions.checkNotNullFromProvides(RemoteViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class delays building this instance until create first runs, and builds it only
     * once.
     */
    private static final RemoteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RemoteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
