/*
 * Declares the method Hilt's component implements to inject dependencies into an AuthActivity.
 */
package com.draretor.remote.ui.auth;

public interface AuthActivity_GeneratedInjector {
  void injectAuthActivity(AuthActivity authActivity);
}
