/*
 * Creates DevicesListViewModel objects for Dagger. The static create method captures a repository
 * provider, and each get call pulls a repository from it and forwards it to newInstance, which
 * calls the constructor. No instance is cached between calls.
 */
package com.draretor.remote.ui.home.settings.devices;

import com.draretor.remote.data.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevicesListViewModel_Factory implements Factory<DevicesListViewModel> {
  private final Provider<AppRepository> repoProvider;

  public DevicesListViewModel_Factory(Provider<AppRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public DevicesListViewModel get() {
    // Each get goes back to the provider before building a new view model.
    return newInstance(repoProvider.get());
  }

  public static DevicesListViewModel_Factory create(Provider<AppRepository> repoProvider) {
    return new DevicesListViewModel_Factory(repoProvider);
  }

  public static DevicesListViewModel newInstance(AppRepository repo) {
    return new DevicesListViewModel(repo);
  }
}
