package com.draretor.remote.services;

/**
 * Entry point the component implements to inject a LogService instance.
 */
public interface LogService_GeneratedInjector {
  void injectLogService(LogService logService);
}
