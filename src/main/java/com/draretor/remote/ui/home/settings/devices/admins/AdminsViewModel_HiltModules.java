/*
 * Wires AdminsViewModel into Hilt. BindsModule stores the view model in a ViewModel map keyed by
 * its fully qualified class name, and KeyModule adds that same name to the key set, so the map and
 * the set always refer to one entry.
 */
package com.draretor.remote.ui.home.settings.devices.admins;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AdminsViewModel_HiltModules {
  /**
   * The private constructor keeps the class from being instantiated outside itself; it only groups
   * the nested modules.
   */
  private AdminsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.draretor.remote.ui.home.settings.devices.admins.AdminsViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AdminsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey in BindsModule exactly, or the key set and the map disagree.
      return "com.draretor.remote.ui.home.settings.devices.admins.AdminsViewModel";
    }
  }
}
