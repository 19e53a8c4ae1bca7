/*
 * Hooks RemoteViewModel into Hilt. BindsModule places it in a ViewModel map under its class-name
 * string, and KeyModule adds the same string to the key set, so the two modules must always name
 * the same key.
 */
package com.draretor.remote.ui.home.remote;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RemoteViewModel_HiltModules {
  private RemoteViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.draretor.remote.ui.home.remote.RemoteViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(RemoteViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Keep this in step with the StringKey on binds above.
      return "com.draretor.remote.ui.home.remote.RemoteViewModel";
    }
  }
}
