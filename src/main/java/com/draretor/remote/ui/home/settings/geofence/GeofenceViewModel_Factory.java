/*
 * Builds a GeofenceViewModel from an AppRepository supplied by a Provider, either through the
 * Factory interface or by direct static construction.
 */
package com.draretor.remote.ui.home.settings.geofence;

import com.draretor.remote.data.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeofenceViewModel_Factory implements Factory<GeofenceViewModel> {
  private final Provider<AppRepository> repoProvider;

  public GeofenceViewModel_Factory(Provider<AppRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GeofenceViewModel get() {
    // The repository is fetched from the provider on every call, so each get() returns a new view
    // model.
    return newInstance(repoProvider.get());
  }

  public static GeofenceViewModel_Factory create(Provider<AppRepository> repoProvider) {
    return new GeofenceViewModel_Factory(repoProvider);
  }

  public static GeofenceViewModel newInstance(AppRepository repo) {
    return new GeofenceViewModel(repo);
  }
}
