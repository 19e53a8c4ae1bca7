/*
 * Registers RegisterViewModel with Hilt's view-model map. KeyModule places its fully qualified
 * name into the key set, and BindsModule maps that identical string to the RegisterViewModel
 * instance.
 */
package com.draretor.remote.ui.auth.register;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RegisterViewModel_HiltModules {
  private RegisterViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.draretor.remote.ui.auth.register.RegisterViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Renaming or moving RegisterViewModel requires changing this key and the string in
     * KeyModule.provide together.
     */
    @Binds
    @IntoMap
    @StringKey("com.draretor.remote.ui.auth.register.RegisterViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(RegisterViewModel vm);
  }
}
