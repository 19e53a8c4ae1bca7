package com.draretor.remote;

public interface App_GeneratedInjector {
  /**
   * SingletonC implements this, so App receives singleton-level bindings.
   */
  void injectApp(App app);
}
