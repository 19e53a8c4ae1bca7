package com.draretor.remote.di;

import android.app.Application;

import com.draretor.remote.data.local.preference.AppPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoModule_ProvideAppPreferenceFactory implements Factory<AppPreference> {
  private final Provider<Application> applicationProvider;

  public RepoModule_ProvideAppPreferenceFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppPreference get() {
    // Each get() builds through the module with the provider's Application; this factory caches
    // nothing.
    return provideAppPreference(applicationProvider.get());
  }

  public static RepoModule_ProvideAppPreferenceFactory create(
      Provider<Application> applicationProvider) {
    return new RepoModule_ProvideAppPreferenceFactory(applicationProvider);
  }

  public static AppPreference provideAppPreference(Application application) {
    // A null AppPreference from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.provideAppPreference(application));
  }
}
