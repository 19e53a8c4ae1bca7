/*
 * Builds ChangePasswordViewModel instances for Dagger. get pulls an AppRepository from the stored
 * provider and passes it to newInstance, while create wraps a provider in a new factory.
 */
package com.draretor.remote.ui.auth.password;

import com.draretor.remote.data.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  private final Provider<AppRepository> repoProvider;

  public ChangePasswordViewModel_Factory(Provider<AppRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    // The repository is fetched on every call, so each get builds a fresh view model from whatever
    // the provider returns at that moment.
    return newInstance(repoProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(Provider<AppRepository> repoProvider) {
    return new ChangePasswordViewModel_Factory(repoProvider);
  }

  /**
   * The single place the constructor is called. Callers that already hold a repository can use it
   * directly.
   */
  public static ChangePasswordViewModel newInstance(AppRepository repo) {
    return new ChangePasswordViewModel(repo);
  }
}
