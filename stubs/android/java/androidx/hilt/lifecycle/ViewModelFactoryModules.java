// Plain stand-in for androidx.hilt.lifecycle.ViewModelFactoryModules: the old androidx.hilt
// artifact that had it is not served here. App_HiltComponents.java lists the two nested modules;
// they are empty, so they contribute no bindings.
package androidx.hilt.lifecycle;

public final class ViewModelFactoryModules {
  private ViewModelFactoryModules() {}

  @dagger.Module
  public static final class ActivityModule {}

  @dagger.Module
  public static final class FragmentModule {}
}
