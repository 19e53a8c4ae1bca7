/*
 * Registers AuthViewModel with Hilt's view-model map in two halves. KeyModule adds the class-name
 * string to the key set, and BindsModule maps that same string to the AuthViewModel instance.
 */
package com.draretor.remote.ui.auth;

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
      return "com.draretor.remote.ui.auth.AuthViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must match the string from KeyModule.provide character for character, or the
     * two entries will not line up.
     */
    @Binds
    @IntoMap
    @StringKey("com.draretor.remote.ui.auth.AuthViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AuthViewModel vm);
  }
}
