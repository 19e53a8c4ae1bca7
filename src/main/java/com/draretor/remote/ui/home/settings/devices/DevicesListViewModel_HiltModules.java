/*
 * Makes DevicesListViewModel visible to Hilt's view model lookup. BindsModule enters it into a
 * ViewModel map under its class-name string, and KeyModule adds that same string to the key set,
 * so renaming either string alone breaks the pairing.
 */
package com.draretor.remote.ui.home.settings.devices;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DevicesListViewModel_HiltModules {
  private DevicesListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.draretor.remote.ui.home.settings.devices.DevicesListViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(DevicesListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Identical to the StringKey on BindsModule.binds; change both together.
      return "com.draretor.remote.ui.home.settings.devices.DevicesListViewModel";
    }
  }
}
