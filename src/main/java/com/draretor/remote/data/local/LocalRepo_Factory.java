/*
 * Builds a LocalRepo for the Dagger graph from an AppDatabase and an AppPreference. The factory
 * keeps a provider for each, and every get call pulls a fresh value from both and hands them to
 * newInstance. create wraps the providers, and newInstance calls the constructor directly.
 */
package com.draretor.remote.data.local;

import com.draretor.remote.data.local.database.AppDatabase;
import com.draretor.remote.data.local.preference.AppPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalRepo_Factory implements Factory<LocalRepo> {
  private final Provider<AppDatabase> dbProvider;

  private final Provider<AppPreference> prefProvider;

  public LocalRepo_Factory(Provider<AppDatabase> dbProvider,
      Provider<AppPreference> prefProvider) {
    this.dbProvider = dbProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public LocalRepo get() {
    // Database first, then preferences, matching the LocalRepo constructor's parameter order.
    return newInstance(dbProvider.get(), prefProvider.get());
  }

  public static LocalRepo_Factory create(Provider<AppDatabase> dbProvider,
      Provider<AppPreference> prefProvider) {
    return new LocalRepo_Factory(dbProvider, prefProvider);
  }

  public static LocalRepo newInstance(AppDatabase db, AppPreference pref) {
    return new LocalRepo(db, pref);
  }
}
