/*
 * Builds the app's one HTTP stack: a logging interceptor feeds an OkHttp client, which backs a
 * Retrofit instance that creates the AlfaApi implementation. Dagger resolves this chain through
 * the parameter types, and each object is a singleton, so all callers share one client.
 */
package com.draretor.remote.di

import com.draretor.remote.data.remote.AlfaApi
import com.draretor.remote.util.AppConfig
import com.skydoves.sandwich.coroutines.CoroutinesResponseCallAdapterFactory

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
object NetworkModule {

    @Provides
    @Singleton
    fun provideInterceptor(): HttpLoggingInterceptor {
        // BODY level logs the headers and the full request and response bodies of every call.
        return HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(interceptor: HttpLoggingInterceptor): OkHttpClient {
        // Read and write waits are capped at 30 seconds each; the connect timeout keeps OkHttp's
        // default.
        return OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(interceptor)
            .build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(AppConfig.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutinesResponseCallAdapterFactory.create())
            .build()
    }

    @Provides
    @Singleton
    fun provideRemoteService(retrofit: Retrofit): AlfaApi {
        return retrofit.create(AlfaApi::class.java)
    }
}
