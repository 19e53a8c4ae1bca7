package com.draretor.remote.services;

/**
 * Entry point the component implements to inject an AppSmsReceiver instance.
 */
public interface AppSmsReceiver_GeneratedInjector {
  void injectAppSmsReceiver(AppSmsReceiver appSmsReceiver);
}
