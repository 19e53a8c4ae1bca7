package com.draretor.remote.services;

import com.draretor.remote.data.AppRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsService_MembersInjector implements MembersInjector<SmsService> {
  private final Provider<AppRepository> repoProvider;

  public SmsService_MembersInjector(Provider<AppRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<SmsService> create(Provider<AppRepository> repoProvider) {
    return new SmsService_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(SmsService instance) {
    // Asks the provider for the repository on each call.
    injectRepo(instance, repoProvider.get());
  }

  public static void injectRepo(SmsService instance, AppRepository repo) {
    // Assigns the field directly, so repo in SmsService must stay non-private and visible from
    // this package.
    instance.repo = repo;
  }
}
