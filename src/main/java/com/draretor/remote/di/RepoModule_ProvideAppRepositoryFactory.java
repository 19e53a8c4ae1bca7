package com.draretor.remote.di;

import com.draretor.remote.data.AppRepository;
import com.draretor.remote.data.local.LocalRepo;
import com.draretor.remote.data.remote.RemoteRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoModule_ProvideAppRepositoryFactory implements Factory<AppRepository> {
  private final Provider<RemoteRepo> remoteRepoProvider;

  private final Provider<LocalRepo> localRepoProvider;

  public RepoModule_ProvideAppRepositoryFactory(Provider<RemoteRepo> remoteRepoProvider,
      Provider<LocalRepo> localRepoProvider) {
    this.remoteRepoProvider = remoteRepoProvider;
    this.localRepoProvider = localRepoProvider;
  }

  @Override
  public AppRepository get() {
    // Resolves the remote repo before the local one; both providers are called on every get(), and
    // no result is kept.
    return provideAppRepository(remoteRepoProvider.get(), localRepoProvider.get());
  }

  public static RepoModule_ProvideAppRepositoryFactory create(
      Provider<RemoteRepo> remoteRepoProvider, Provider<LocalRepo> localRepoProvider) {
    return new RepoModule_ProvideAppRepositoryFactory(remoteRepoProvider, localRepoProvider);
  }

  public static AppRepository provideAppRepository(RemoteRepo remoteRepo, LocalRepo localRepo) {
    // Arguments follow the module method's order: remote first, then local. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.provideAppRepository(remoteRepo, localRepo));
  }
}
