package com.draretor.remote.services;

import com.draretor.remote.data.AppRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogService_MembersInjector implements MembersInjector<LogService> {
  private final Provider<AppRepository> repoProvider;

  public LogService_MembersInjector(Provider<AppRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<LogService> create(Provider<AppRepository> repoProvider) {
    return new LogService_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(LogService instance) {
    // Asks the provider for the repository on each call.
    injectRepo(instance, repoProvider.get());
  }

  public static void injectRepo(LogService instance, AppRepository repo) {
    // Assigns the field directly, so repo in LogService must stay non-private and visible from
    // this package.
    instance.repo = repo;
  }
}
