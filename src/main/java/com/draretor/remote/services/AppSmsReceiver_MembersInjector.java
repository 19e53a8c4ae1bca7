package com.draretor.remote.services;

import com.draretor.remote.data.local.LocalRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppSmsReceiver_MembersInjector implements MembersInjector<AppSmsReceiver> {
  private final Provider<LocalRepo> localRepoProvider;

  public AppSmsReceiver_MembersInjector(Provider<LocalRepo> localRepoProvider) {
    this.localRepoProvider = localRepoProvider;
  }

  public static MembersInjector<AppSmsReceiver> create(Provider<LocalRepo> localRepoProvider) {
    return new AppSmsReceiver_MembersInjector(localRepoProvider);
  }

  @Override
  public void injectMembers(AppSmsReceiver instance) {
    // Fetches a LocalRepo from the provider on every call.
    injectLocalRepo(instance, localRepoProvider.get());
  }

  public static void injectLocalRepo(AppSmsReceiver instance, LocalRepo localRepo) {
    // Assigns the field directly, so localRepo in AppSmsReceiver must stay non-private and visible
    // from this package.
    instance.localRepo = localRepo;
  }
}
