/*
 * Builds an AppRepository for the Dagger graph from one RemoteRepo and one LocalRepo. The factory
 * holds a provider for each; every get call asks both providers again and passes the results to
 * newInstance, which is the plain constructor path. create just wraps the two providers in a new
 * factory.
 */
package com.draretor.remote.data;

import com.draretor.remote.data.local.LocalRepo;
import com.draretor.remote.data.remote.RemoteRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRepository_Factory implements Factory<AppRepository> {
  private final Provider<RemoteRepo> remoteProvider;

  private final Provider<LocalRepo> localProvider;

  public AppRepository_Factory(Provider<RemoteRepo> remoteProvider,
      Provider<LocalRepo> localProvider) {
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
  }

  @Override
  public AppRepository get() {
    // Whether repeated get calls share the same repos depends on how those providers are scoped,
    // not on this factory.
    return newInstance(remoteProvider.get(), localProvider.get());
  }

  public static AppRepository_Factory create(Provider<RemoteRepo> remoteProvider,
      Provider<LocalRepo> localProvider) {
    return new AppRepository_Factory(remoteProvider, localProvider);
  }

  public static AppRepository newInstance(RemoteRepo remote, LocalRepo local) {
    return new AppRepository(remote, local);
  }
}
