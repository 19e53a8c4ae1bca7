/*
 * Registers SessionsViewModel for Hilt's ViewModel lookup: BindsModule maps the key string to the
 * injected instance, and KeyModule contributes that same string to the key set.
 */
package com.draretor.remote.ui.home.settings.sessions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SessionsViewModel_HiltModules {
  private SessionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Renaming or moving the class means updating this key and the one in KeyModule together.
     */
    @Binds
    @IntoMap
    @StringKey("com.draretor.remote.ui.home.settings.sessions.SessionsViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(SessionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.draretor.remote.ui.home.settings.sessions.SessionsViewModel";
    }
  }
}
