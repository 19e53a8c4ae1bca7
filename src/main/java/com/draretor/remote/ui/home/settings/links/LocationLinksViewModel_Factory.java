/*
 * Creates LocationLinksViewModel instances, each built on the AppRepository obtained from the
 * stored Provider at the moment get() is called.
 */
package com.draretor.remote.ui.home.settings.links;

import com.draretor.remote.data.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationLinksViewModel_Factory implements Factory<LocationLinksViewModel> {
  private final Provider<AppRepository> repoProvider;

  public LocationLinksViewModel_Factory(Provider<AppRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public LocationLinksViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static LocationLinksViewModel_Factory create(Provider<AppRepository> repoProvider) {
    return new LocationLinksViewModel_Factory(repoProvider);
  }

  /**
   * Static entry point that skips the provider and constructs the view model from a repository
   * already in hand.
   */
  public static LocationLinksViewModel newInstance(AppRepository repo) {
    return new LocationLinksViewModel(repo);
  }
}
