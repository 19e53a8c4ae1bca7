package com.draretor.remote.di;

import com.draretor.remote.data.remote.AlfaApi;
import com.draretor.remote.data.remote.RemoteRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoModule_ProvideRemoteRepoFactory implements Factory<RemoteRepo> {
  private final Provider<AlfaApi> alfaApiProvider;

  public RepoModule_ProvideRemoteRepoFactory(Provider<AlfaApi> alfaApiProvider) {
    this.alfaApiProvider = alfaApiProvider;
  }

  @Override
  public RemoteRepo get() {
    // Asks the provider for AlfaApi on every get(); this factory holds no instance of its own.
    return provideRemoteRepo(alfaApiProvider.get());
  }

  public static RepoModule_ProvideRemoteRepoFactory create(Provider<AlfaApi> alfaApiProvider) {
    return new RepoModule_ProvideRemoteRepoFactory(alfaApiProvider);
  }

  public static RemoteRepo provideRemoteRepo(AlfaApi alfaApi) {
    // A null RemoteRepo from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.provideRemoteRepo(alfaApi));
  }
}
