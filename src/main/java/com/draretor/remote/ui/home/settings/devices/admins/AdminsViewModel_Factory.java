/*
 * Dagger factory for AdminsViewModel. The static create method holds a repository provider, and
 * each get call asks it for a repository and passes it to newInstance, which returns a new view
 * model.
 */
package com.draretor.remote.ui.home.settings.devices.admins;

import com.draretor.remote.data.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminsViewModel_Factory implements Factory<AdminsViewModel> {
  private final Provider<AppRepository> repoProvider;

  public AdminsViewModel_Factory(Provider<AppRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public AdminsViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static AdminsViewModel_Factory create(Provider<AppRepository> repoProvider) {
    return new AdminsViewModel_Factory(repoProvider);
  }

  public static AdminsViewModel newInstance(AppRepository repo) {
    // Being static, this builds an AdminsViewModel from any repository without going through a
    // provider.
    return new AdminsViewModel(repo);
  }
}
