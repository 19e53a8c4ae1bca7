package com.draretor.remote.di;

import android.app.Application;

import com.draretor.remote.data.local.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final Provider<Application> applicationProvider;

  public RepoModule_ProvideAppDatabaseFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppDatabase get() {
    // Asks applicationProvider on every get(); the database is opened once only because the
    // component keeps this binding as a singleton.
    return provideAppDatabase(applicationProvider.get());
  }

  public static RepoModule_ProvideAppDatabaseFactory create(
      Provider<Application> applicationProvider) {
    return new RepoModule_ProvideAppDatabaseFactory(applicationProvider);
  }

  public static AppDatabase provideAppDatabase(Application application) {
    // A null AppDatabase from the module throws NullPointerException here, before any caller
    // sees it.
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.provideAppDatabase(application));
  }
}
