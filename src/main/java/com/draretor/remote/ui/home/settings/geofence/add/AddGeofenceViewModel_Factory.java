/*
 * Builds an AddGeofenceViewModel around an AppRepository, either lazily via the wrapped Provider
 * or directly through the static newInstance.
 */
package com.draretor.remote.ui.home.settings.geofence.add;

import com.draretor.remote.data.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddGeofenceViewModel_Factory implements Factory<AddGeofenceViewModel> {
  private final Provider<AppRepository> repoProvider;

  public AddGeofenceViewModel_Factory(Provider<AppRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public AddGeofenceViewModel get() {
    // Each call builds a fresh view model around whatever repository the provider returns.
    return newInstance(repoProvider.get());
  }

  public static AddGeofenceViewModel_Factory create(Provider<AppRepository> repoProvider) {
    // Nothing is resolved here; the provider is read only in get().
    return new AddGeofenceViewModel_Factory(repoProvider);
  }

  public static AddGeofenceViewModel newInstance(AppRepository repo) {
    return new AddGeofenceViewModel(repo);
  }
}
