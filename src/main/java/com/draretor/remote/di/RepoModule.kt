/*
 * Provides the data layer as singletons: a Room database and a preferences wrapper make up
 * LocalRepo, AlfaApi is wrapped in RemoteRepo, and AppRepository joins both. Dagger builds each
 * dependency before the object that takes it, so one database and one preference store back the
 * whole app.
 */
package com.draretor.remote.di

import android.app.Application

import androidx.preference.PreferenceManager
import androidx.room.Room

import com.draretor.remote.data.AppRepository
import com.draretor.remote.data.local.LocalRepo
import com.draretor.remote.data.local.database.AppDatabase
import com.draretor.remote.data.local.preference.AppPreference
import com.draretor.remote.data.remote.AlfaApi
import com.draretor.remote.data.remote.RemoteRepo

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object RepoModule {

    @Provides
    @Singleton
    fun provideAppDatabase(application: Application): AppDatabase {
        return Room.databaseBuilder(
            application,
            AppDatabase::class.java,
            "app_database.db"
        ).fallbackToDestructiveMigration().build()
    }

    @Provides
    @Singleton
    fun provideAppPreference(application: Application): AppPreference {

        // Uses the app-wide default preferences file.
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(application)

        return AppPreference(sharedPref)
    }

    @Provides
    @Singleton
    fun provideLocalRepo(
        appDatabase: AppDatabase,
        appPreference: AppPreference
    ): LocalRepo {
        return LocalRepo(appDatabase, appPreference)
    }

    @Provides
    @Singleton
    fun provideRemoteRepo(alfaApi: AlfaApi): RemoteRepo {
        return RemoteRepo(alfaApi)
    }

    @Provides
    @Singleton
    fun provideAppRepository(
        remoteRepo: RemoteRepo,
        localRepo: LocalRepo
    ): AppRepository {
        return AppRepository(remoteRepo, localRepo)
    }

}
