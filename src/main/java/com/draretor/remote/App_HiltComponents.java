package com.draretor.remote;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import com.draretor.remote.base.BaseFragment_GeneratedInjector;
import com.draretor.remote.di.NetworkModule;
import com.draretor.remote.di.RepoModule;
import com.draretor.remote.services.AppSmsReceiver_GeneratedInjector;
import com.draretor.remote.services.LogService_GeneratedInjector;
import com.draretor.remote.services.SmsService_GeneratedInjector;
import com.draretor.remote.services.autocommand.AutoCommandService_GeneratedInjector;
import com.draretor.remote.ui.auth.AuthActivity_GeneratedInjector;
import com.draretor.remote.ui.auth.AuthViewModel_HiltModules;
import com.draretor.remote.ui.auth.login.LoginViewModel_HiltModules;
import com.draretor.remote.ui.auth.password.ChangePasswordViewModel_HiltModules;
import com.draretor.remote.ui.auth.register.RegisterViewModel_HiltModules;
import com.draretor.remote.ui.custom.dialogs.RouteFilterDialog_GeneratedInjector;
import com.draretor.remote.ui.custom.dialogs.device.AddDeviceDialog_GeneratedInjector;
import com.draretor.remote.ui.custom.dialogs.device.AddDeviceViewModel_HiltModules;
import com.draretor.remote.ui.home.MainActivity_GeneratedInjector;
import com.draretor.remote.ui.home.MainViewModel_HiltModules;
import com.draretor.remote.ui.home.about.AboutUsViewModel_HiltModules;
import com.draretor.remote.ui.home.map.MapViewModel_HiltModules;
import com.draretor.remote.ui.home.map.location.LocationViewModel_HiltModules;
import com.draretor.remote.ui.home.remote.RemoteViewModel_HiltModules;
import com.draretor.remote.ui.home.settings.SettingsViewModel_HiltModules;
import com.draretor.remote.ui.home.settings.devices.DevicesListViewModel_HiltModules;
import com.draretor.remote.ui.home.settings.devices.admins.AdminsViewModel_HiltModules;
import com.draretor.remote.ui.home.settings.geofence.GeofenceViewModel_HiltModules;
import com.draretor.remote.ui.home.settings.geofence.add.AddGeofenceViewModel_HiltModules;
import com.draretor.remote.ui.home.settings.links.LocationLinksViewModel_HiltModules;
import com.draretor.remote.ui.home.settings.links.create.CreateLinkViewModel_HiltModules;
import com.draretor.remote.ui.home.settings.messages.MessagesHistoryViewModel_HiltModules;
import com.draretor.remote.ui.home.settings.notification.NotificationViewModel_HiltModules;
import com.draretor.remote.ui.home.settings.sessions.SessionsViewModel_HiltModules;
import com.draretor.remote.ui.log.LogActivity_GeneratedInjector;
import com.draretor.remote.ui.splash.SplashActivity_GeneratedInjector;
import com.draretor.remote.ui.splash.SplashViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holds the whole component tree. SingletonC is the parent of ActivityRetainedC and ServiceC.
 * ActivityRetainedC is the parent of ActivityC and ViewModelC. ActivityC is the parent of
 * FragmentC and ViewC, and FragmentC is the parent of ViewWithFragmentC.
 */
public final class App_HiltComponents {
  /**
   * Private, because only the nested types are used.
   */
  private App_HiltComponents() {
  }

  /**
   * Listing ViewWithFragmentC as a subcomponent makes it a child of whatever installs this module,
   * here FragmentC.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Binding the concrete Builder to the library's builder type lets FragmentC's entry point hand
     * it out without naming ViewWithFragmentC.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, so FragmentC is its child.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, so ViewC is its child.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, so ViewModels outlive a single activity instance.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, so ActivityC is its child.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by SingletonC, so ActivityRetainedC is its child.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by SingletonC, so ServiceC is its child.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetworkModule.class,
          RepoModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      AppSmsReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Child of ActivityC. It injects BaseFragment, RouteFilterDialog and AddDeviceDialog, which
   * therefore see activity- and singleton-level bindings as well.
   */
  @Subcomponent(
      modules = {
          ViewModelFactoryModules.FragmentModule.class,
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements BaseFragment_GeneratedInjector,
      RouteFilterDialog_GeneratedInjector,
      AddDeviceDialog_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Extending the library's builder type is what lets FragmentCBuilderModule bind it.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC and injects the four activities. A new one is built for each
   * activity instance, while its parent survives configuration changes.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          ViewModelFactoryModules.ActivityModule.class,
          FragmentCBuilderModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements AuthActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      LogActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Only KeyModules go here; the matching BindsModules sit in ViewModelC. Both lists name the same
   * 22 ViewModels, so a ViewModel added or removed must change in both. The second AuthViewModel
   * is fully qualified because two classes share that simple name in different packages.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AuthViewModel_HiltModules.KeyModule.class,
          com.draretor.remote.ui.auth.authenticate.AuthViewModel_HiltModules.KeyModule.class,
          ChangePasswordViewModel_HiltModules.KeyModule.class,
          CreateLinkViewModel_HiltModules.KeyModule.class,
          DevicesListViewModel_HiltModules.KeyModule.class,
          GeofenceViewModel_HiltModules.KeyModule.class,
          LocationLinksViewModel_HiltModules.KeyModule.class,
          LocationViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MapViewModel_HiltModules.KeyModule.class,
          MessagesHistoryViewModel_HiltModules.KeyModule.class,
          NotificationViewModel_HiltModules.KeyModule.class,
          RegisterViewModel_HiltModules.KeyModule.class,
          RemoteViewModel_HiltModules.KeyModule.class,
          SessionsViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          AddDeviceViewModel_HiltModules.KeyModule.class,
          AddGeofenceViewModel_HiltModules.KeyModule.class,
          AdminsViewModel_HiltModules.KeyModule.class,
          AboutUsViewModel_HiltModules.KeyModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC, which installs its builder module. It holds the BindsModule for
   * each ViewModel keyed in ActivityRetainedC. A ViewModel whose BindsModule is missing here has
   * no binding to be built from.
   */
  @Subcomponent(
      modules = {
          AboutUsViewModel_HiltModules.BindsModule.class,
          AddDeviceViewModel_HiltModules.BindsModule.class,
          AddGeofenceViewModel_HiltModules.BindsModule.class,
          AdminsViewModel_HiltModules.BindsModule.class,
          AuthViewModel_HiltModules.BindsModule.class,
          com.draretor.remote.ui.auth.authenticate.AuthViewModel_HiltModules.BindsModule.class,
          ChangePasswordViewModel_HiltModules.BindsModule.class,
          CreateLinkViewModel_HiltModules.BindsModule.class,
          DevicesListViewModel_HiltModules.BindsModule.class,
          GeofenceViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LocationLinksViewModel_HiltModules.BindsModule.class,
          LocationViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MapViewModel_HiltModules.BindsModule.class,
          MessagesHistoryViewModel_HiltModules.BindsModule.class,
          NotificationViewModel_HiltModules.BindsModule.class,
          RegisterViewModel_HiltModules.BindsModule.class,
          RemoteViewModel_HiltModules.BindsModule.class,
          SessionsViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Has no modules, so it gets only what FragmentC and its ancestors bind. The builder is still
   * needed to create it.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Has no modules, so it gets only what ActivityC and its ancestors bind.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of SingletonC. The three services see singleton bindings but nothing bound for
   * activities.
   */
  @Subcomponent
  public abstract static class ServiceC implements LogService_GeneratedInjector,
      SmsService_GeneratedInjector,
      AutoCommandService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
