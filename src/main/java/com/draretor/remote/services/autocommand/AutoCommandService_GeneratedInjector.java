package com.draretor.remote.services.autocommand;

/**
 * Entry point the component implements to inject an AutoCommandService instance.
 */
public interface AutoCommandService_GeneratedInjector {
  void injectAutoCommandService(AutoCommandService autoCommandService);
}
