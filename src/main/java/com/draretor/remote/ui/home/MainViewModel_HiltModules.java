/*
 * Registers MainViewModel with Hilt's view-model map. KeyModule adds its fully qualified name to
 * the key set, and BindsModule maps the same name to the MainViewModel instance.
 */
package com.draretor.remote.ui.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.draretor.remote.ui.home.MainViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.draretor.remote.ui.home.MainViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MainViewModel vm);
  }
}
