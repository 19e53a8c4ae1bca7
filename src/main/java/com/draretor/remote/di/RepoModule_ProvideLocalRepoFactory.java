package com.draretor.remote.di;

import com.draretor.remote.data.local.LocalRepo;
import com.draretor.remote.data.local.database.AppDatabase;
import com.draretor.remote.data.local.preference.AppPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoModule_ProvideLocalRepoFactory implements Factory<LocalRepo> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  public RepoModule_ProvideLocalRepoFactory(Provider<AppDatabase> appDatabaseProvider,
      Provider<AppPreference> appPreferenceProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.appPreferenceProvider = appPreferenceProvider;
  }

  @Override
  public LocalRepo get() {
    // Resolves the database before preferences on each get(); nothing is cached here, so any reuse
    // depends on the providers passed in.
    return provideLocalRepo(appDatabaseProvider.get(), appPreferenceProvider.get());
  }

  public static RepoModule_ProvideLocalRepoFactory create(
      Provider<AppDatabase> appDatabaseProvider, Provider<AppPreference> appPreferenceProvider) {
    return new RepoModule_ProvideLocalRepoFactory(appDatabaseProvider, appPreferenceProvider);
  }

  public static LocalRepo provideLocalRepo(AppDatabase appDatabase, AppPreference appPreference) {
    // Passes database, then preferences, in the module method's order; a null LocalRepo throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.provideLocalRepo(appDatabase, appPreference));
  }
}
