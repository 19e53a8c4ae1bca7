/*
 * Creates MessagesHistoryViewModel instances for Dagger, passing each one the AppRepository
 * returned by the provider held in repoProvider.
 */
package com.draretor.remote.ui.home.settings.messages;

import com.draretor.remote.data.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagesHistoryViewModel_Factory implements Factory<MessagesHistoryViewModel> {
  /**
   * Set once in the constructor and read on every get(), so repository resolution is deferred
   * until a view model is requested.
   */
  private final Provider<AppRepository> repoProvider;

  public MessagesHistoryViewModel_Factory(Provider<AppRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public MessagesHistoryViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static MessagesHistoryViewModel_Factory create(Provider<AppRepository> repoProvider) {
    return new MessagesHistoryViewModel_Factory(repoProvider);
  }

  public static MessagesHistoryViewModel newInstance(AppRepository repo) {
    return new MessagesHistoryViewModel(repo);
  }
}
