/*
 * Declares the hook Hilt's component implements to inject LogActivity's fields.
 */
package com.draretor.remote.ui.log;

public interface LogActivity_GeneratedInjector {
  void injectLogActivity(LogActivity logActivity);
}
