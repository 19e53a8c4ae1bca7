/*
 * Registers the AuthViewModel in the authenticate package with Hilt's view-model map. KeyModule
 * contributes the key string and BindsModule binds the instance under it. Because the key is the
 * full package-qualified name, it stays distinct from the other class named AuthViewModel.
 */
package com.draretor.remote.ui.auth.authenticate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthViewModel_HiltModules {
  private AuthViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // The authenticate segment in this key keeps it from colliding with the auth package's
      // AuthViewModel.
      return "com.draretor.remote.ui.auth.authenticate.AuthViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.draretor.remote.ui.auth.authenticate.AuthViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AuthViewModel vm);
  }
}
