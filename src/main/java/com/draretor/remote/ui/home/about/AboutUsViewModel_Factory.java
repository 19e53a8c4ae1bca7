/*
 * Supplies AboutUsViewModel instances to Dagger. get retrieves an AppRepository from the held
 * provider and forwards it to newInstance, and create wraps a provider in a new factory.
 */
package com.draretor.remote.ui.home.about;

import com.draretor.remote.data.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutUsViewModel_Factory implements Factory<AboutUsViewModel> {
  private final Provider<AppRepository> repoProvider;

  public AboutUsViewModel_Factory(Provider<AppRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public AboutUsViewModel get() {
    // The repository is resolved per call, so each get returns a new AboutUsViewModel.
    return newInstance(repoProvider.get());
  }

  public static AboutUsViewModel_Factory create(Provider<AppRepository> repoProvider) {
    return new AboutUsViewModel_Factory(repoProvider);
  }

  /**
   * Calls the AboutUsViewModel constructor directly with a repository already in hand.
   */
  public static AboutUsViewModel newInstance(AppRepository repo) {
    return new AboutUsViewModel(repo);
  }
}
