package com.draretor.remote.services;

/**
 * Entry point the component implements to inject an SmsService instance.
 */
public interface SmsService_GeneratedInjector {
  void injectSmsService(SmsService smsService);
}
