/*
 * Registers SplashViewModel with Hilt's ViewModel lookup, with BindsModule entering the instance
 * into a string-keyed ViewModel map and KeyModule adding the same key to a key set.
 */
package com.draretor.remote.ui.splash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Both key strings must match each other and the class's fully qualified name exactly.
     */
    @Binds
    @IntoMap
    @StringKey("com.draretor.remote.ui.splash.SplashViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(SplashViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.draretor.remote.ui.splash.SplashViewModel";
    }
  }
}
