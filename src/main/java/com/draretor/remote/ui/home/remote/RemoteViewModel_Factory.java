/*
 * Produces RemoteViewModel objects for Dagger. The static create method keeps a repository
 * provider, and get resolves that provider afresh on each call and passes the result to
 * newInstance, which constructs the view model.
 */
package com.draretor.remote.ui.home.remote;

import com.draretor.remote.data.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteViewModel_Factory implements Factory<RemoteViewModel> {
  private final Provider<AppRepository> repoProvider;

  public RemoteViewModel_Factory(Provider<AppRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public RemoteViewModel get() {
    // The repository is resolved here at get time, not when the factory is built.
    return newInstance(repoProvider.get());
  }

  public static RemoteViewModel_Factory create(Provider<AppRepository> repoProvider) {
    return new RemoteViewModel_Factory(repoProvider);
  }

  public static RemoteViewModel newInstance(AppRepository repo) {
    return new RemoteViewModel(repo);
  }
}
