/*
 * Declares the method Hilt's component implements to inject dependencies into a RouteFilterDialog.
 */
package com.draretor.remote.ui.custom.dialogs;

public interface RouteFilterDialog_GeneratedInjector {
  void injectRouteFilterDialog(RouteFilterDialog routeFilterDialog);
}
