/*
 * Ties LocationViewModel into Hilt's view model lookup. BindsModule maps the view model under its
 * fully qualified class name, and KeyModule contributes the identical name to the key set, so the
 * two entries correspond one to one.
 */
package com.draretor.remote.ui.home.map.location;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LocationViewModel_HiltModules {
  /**
   * The private constructor keeps code outside this class from creating an instance; the class
   * only groups the two nested modules.
   */
  private LocationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.draretor.remote.ui.home.map.location.LocationViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(LocationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This must stay identical to the StringKey used in BindsModule above.
      return "com.draretor.remote.ui.home.map.location.LocationViewModel";
    }
  }
}
