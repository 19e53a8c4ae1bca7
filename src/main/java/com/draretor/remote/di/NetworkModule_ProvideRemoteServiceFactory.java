package com.draretor.remote.di;

import com.draretor.remote.data.remote.AlfaApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRemoteServiceFactory implements Factory<AlfaApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideRemoteServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AlfaApi get() {
    // Asks retrofitProvider on every get(); whether the Retrofit is shared depends on that
    // provider.
    return provideRemoteService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideRemoteServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideRemoteServiceFactory(retrofitProvider);
  }

  public static AlfaApi provideRemoteService(Retrofit retrofit) {
    // A null AlfaApi from the module throws NullPointerException here, before any caller sees it.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRemoteService(retrofit));
  }
}
