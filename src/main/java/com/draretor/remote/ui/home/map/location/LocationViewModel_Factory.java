/*
 * Dagger factory for LocationViewModel. The static create method stores a repository provider, and
 * get draws a repository from it on every call and hands it to newInstance, which invokes the
 * constructor.
 */
package com.draretor.remote.ui.home.map.location;

import com.draretor.remote.data.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationViewModel_Factory implements Factory<LocationViewModel> {
  private final Provider<AppRepository> repoProvider;

  public LocationViewModel_Factory(Provider<AppRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public LocationViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static LocationViewModel_Factory create(Provider<AppRepository> repoProvider) {
    return new LocationViewModel_Factory(repoProvider);
  }

  public static LocationViewModel newInstance(AppRepository repo) {
    // Because this is static, it builds a view model from any repository without needing a factory
    // instance or a provider.
    return new LocationViewModel(repo);
  }
}
