/*
 * Creates AddDeviceViewModel instances for Dagger. get asks the stored AppRepository provider for
 * a repository and hands it to newInstance. create builds a factory around a given provider.
 */
package com.draretor.remote.ui.custom.dialogs.device;

import com.draretor.remote.data.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddDeviceViewModel_Factory implements Factory<AddDeviceViewModel> {
  private final Provider<AppRepository> repoProvider;

  public AddDeviceViewModel_Factory(Provider<AppRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public AddDeviceViewModel get() {
    // The provider is queried on each call, so every get yields a new view model.
    return newInstance(repoProvider.get());
  }

  public static AddDeviceViewModel_Factory create(Provider<AppRepository> repoProvider) {
    return new AddDeviceViewModel_Factory(repoProvider);
  }

  /**
   * Constructs the view model directly from a repository, bypassing the provider.
   */
  public static AddDeviceViewModel newInstance(AppRepository repo) {
    return new AddDeviceViewModel(repo);
  }
}
