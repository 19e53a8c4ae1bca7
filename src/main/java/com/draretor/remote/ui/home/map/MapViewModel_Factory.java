/*
 * Builds MapViewModel objects for Dagger. The static create method wraps a repository provider,
 * and each get call asks that provider for a repository and passes it to newInstance, which calls
 * the constructor.
 */
package com.draretor.remote.ui.home.map;

import com.draretor.remote.data.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapViewModel_Factory implements Factory<MapViewModel> {
  private final Provider<AppRepository> repoProvider;

  public MapViewModel_Factory(Provider<AppRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public MapViewModel get() {
    // The provider is asked again on every call, so each get returns a new view model.
    return newInstance(repoProvider.get());
  }

  public static MapViewModel_Factory create(Provider<AppRepository> repoProvider) {
    return new MapViewModel_Factory(repoProvider);
  }

  public static MapViewModel newInstance(AppRepository repo) {
    return new MapViewModel(repo);
  }
}
