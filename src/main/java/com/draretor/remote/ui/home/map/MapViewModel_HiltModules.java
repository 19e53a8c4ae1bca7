/*
 * Registers MapViewModel with Hilt through two modules that must share one key. BindsModule puts
 * the view model into a ViewModel map under its class-name string, and KeyModule adds that same
 * string to Hilt's key set.
 */
package com.draretor.remote.ui.home.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MapViewModel_HiltModules {
  private MapViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.draretor.remote.ui.home.map.MapViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MapViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This must equal the StringKey on BindsModule.binds exactly, or the key-set entry will not
      // match the map entry.
      return "com.draretor.remote.ui.home.map.MapViewModel";
    }
  }
}
