/*
 * Registers NotificationViewModel with Hilt's ViewModel lookup in two halves: BindsModule puts the
 * instance into a string-keyed ViewModel map, and KeyModule adds the matching key to a key set.
 */
package com.draretor.remote.ui.home.settings.notification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationViewModel_HiltModules {
  private NotificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string returned by KeyModule must stay identical to the class's fully
     * qualified name.
     */
    @Binds
    @IntoMap
    @StringKey("com.draretor.remote.ui.home.settings.notification.NotificationViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(NotificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.draretor.remote.ui.home.settings.notification.NotificationViewModel";
    }
  }
}
