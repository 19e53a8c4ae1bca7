/*
 * Declares the hook Hilt's component implements to inject SplashActivity's fields.
 */
package com.draretor.remote.ui.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
