/*
 * Registers AddDeviceViewModel with Hilt's view-model map. KeyModule contributes its qualified
 * class name as a key, and BindsModule binds the AddDeviceViewModel instance under that same
 * string.
 */
package com.draretor.remote.ui.custom.dialogs.device;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddDeviceViewModel_HiltModules {
  private AddDeviceViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * IntoSet with KeySet adds this string to the set of view-model keys rather than replacing
     * other entries.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.draretor.remote.ui.custom.dialogs.device.AddDeviceViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The string key here must equal the one returned by KeyModule.provide.
     */
    @Binds
    @IntoMap
    @StringKey("com.draretor.remote.ui.custom.dialogs.device.AddDeviceViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AddDeviceViewModel vm);
  }
}
