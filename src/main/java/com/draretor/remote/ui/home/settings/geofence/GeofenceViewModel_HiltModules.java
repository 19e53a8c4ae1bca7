/*
 * Registers GeofenceViewModel with Hilt: BindsModule puts the instance into a string-keyed
 * ViewModel map, and KeyModule adds the same string to the key set.
 */
package com.draretor.remote.ui.home.settings.geofence;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GeofenceViewModel_HiltModules {
  private GeofenceViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must match the string KeyModule.provide() returns, since both name the same view
     * model in separate collections.
     */
    @Binds
    @IntoMap
    @StringKey("com.draretor.remote.ui.home.settings.geofence.GeofenceViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(GeofenceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.draretor.remote.ui.home.settings.geofence.GeofenceViewModel";
    }
  }
}
