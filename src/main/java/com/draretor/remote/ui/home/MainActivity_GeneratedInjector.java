/*
 * Declares the method Hilt's component implements to inject dependencies into a MainActivity.
 */
package com.draretor.remote.ui.home;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
