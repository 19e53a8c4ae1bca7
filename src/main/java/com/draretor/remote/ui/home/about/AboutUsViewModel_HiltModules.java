/*
 * Registers AboutUsViewModel with Hilt's view-model map. KeyModule contributes its fully qualified
 * name to the key set, and BindsModule binds the AboutUsViewModel instance under that same string.
 */
package com.draretor.remote.ui.home.about;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AboutUsViewModel_HiltModules {
  private AboutUsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.draretor.remote.ui.home.about.AboutUsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string from KeyModule.provide have to stay in step.
     */
    @Binds
    @IntoMap
    @StringKey("com.draretor.remote.ui.home.about.AboutUsViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AboutUsViewModel vm);
  }
}
