/*
 * Returns the MessagesHistoryViewModel key string via a Dagger Factory; get() and the static
 * provide() yield the same value.
 */
package com.draretor.remote.ui.home.settings.messages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessagesHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MessagesHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MessagesHistoryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built once when InstanceHolder is first loaded, which happens on the first create() call,
     * not when the outer class loads.
     */
    private static final MessagesHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MessagesHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
