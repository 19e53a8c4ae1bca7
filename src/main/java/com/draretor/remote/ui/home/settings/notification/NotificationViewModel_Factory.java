/*
 * Supplies NotificationViewModel instances to Dagger: get() fetches an AppRepository from the
 * stored provider and hands it to newInstance(), which calls the constructor.
 */
package com.draretor.remote.ui.home.settings.notification;

import com.draretor.remote.data.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<AppRepository> repoProvider;

  public NotificationViewModel_Factory(Provider<AppRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public NotificationViewModel get() {
    // Every call builds a new view model; whether the repository is shared depends on the
    // provider's own scope.
    return newInstance(repoProvider.get());
  }

  public static NotificationViewModel_Factory create(Provider<AppRepository> repoProvider) {
    return new NotificationViewModel_Factory(repoProvider);
  }

  public static NotificationViewModel newInstance(AppRepository repo) {
    return new NotificationViewModel(repo);
  }
}
