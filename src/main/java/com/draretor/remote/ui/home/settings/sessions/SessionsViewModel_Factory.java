/*
 * Supplies SessionsViewModel instances to Dagger by taking an AppRepository from the held provider
 * inside get() and passing it to newInstance().
 */
package com.draretor.remote.ui.home.settings.sessions;

import com.draretor.remote.data.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionsViewModel_Factory implements Factory<SessionsViewModel> {
  private final Provider<AppRepository> repoProvider;

  public SessionsViewModel_Factory(Provider<AppRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public SessionsViewModel get() {
    // A fresh view model is made per call; whether the repository is shared depends on the
    // provider's scope.
    return newInstance(repoProvider.get());
  }

  public static SessionsViewModel_Factory create(Provider<AppRepository> repoProvider) {
    return new SessionsViewModel_Factory(repoProvider);
  }

  public static SessionsViewModel newInstance(AppRepository repo) {
    return new SessionsViewModel(repo);
  }
}
