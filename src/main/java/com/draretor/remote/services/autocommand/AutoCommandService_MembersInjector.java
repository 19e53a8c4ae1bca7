package com.draretor.remote.services.autocommand;

import com.draretor.remote.data.AppRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoCommandService_MembersInjector implements MembersInjector<AutoCommandService> {
  private final Provider<AppRepository> repoProvider;

  public AutoCommandService_MembersInjector(Provider<AppRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<AutoCommandService> create(Provider<AppRepository> repoProvider) {
    return new AutoCommandService_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(AutoCommandService instance) {
    // Asks the provider for the repository on each call.
    injectRepo(instance, repoProvider.get());
  }

  public static void injectRepo(AutoCommandService instance, AppRepository repo) {
    // Assigns the field directly, so repo in AutoCommandService must stay non-private and visible
    // from this package.
    instance.repo = repo;
  }
}
