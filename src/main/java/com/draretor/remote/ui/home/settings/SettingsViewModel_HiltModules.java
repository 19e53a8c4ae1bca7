/*
 * Registers SettingsViewModel with Hilt through paired modules. BindsModule maps the view model
 * under its fully qualified name, and KeyModule places the same name in the key set, so both
 * strings must match character for character.
 */
package com.draretor.remote.ui.home.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract binds method needs an injectable SettingsViewModel, which Dagger supplies as
     * the map value for this key.
     */
    @Binds
    @IntoMap
    @StringKey("com.draretor.remote.ui.home.settings.SettingsViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(SettingsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey above exactly.
      return "com.draretor.remote.ui.home.settings.SettingsViewModel";
    }
  }
}
