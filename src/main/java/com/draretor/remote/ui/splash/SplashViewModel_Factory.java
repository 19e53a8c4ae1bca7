/*
 * Supplies SplashViewModel instances to Dagger: get() asks the held provider for an AppRepository
 * and passes it to newInstance(), which calls the constructor.
 */
package com.draretor.remote.ui.splash;

import com.draretor.remote.data.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<AppRepository> repoProvider;

  public SplashViewModel_Factory(Provider<AppRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public SplashViewModel get() {
    // Each call creates a new view model; repository reuse depends on the provider's scope.
    return newInstance(repoProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<AppRepository> repoProvider) {
    return new SplashViewModel_Factory(repoProvider);
  }

  public static SplashViewModel newInstance(AppRepository repo) {
    return new SplashViewModel(repo);
  }
}
