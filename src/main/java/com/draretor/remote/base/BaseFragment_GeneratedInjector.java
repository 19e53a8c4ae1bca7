/*
 * Declares the hook that injection uses to fill a BaseFragment's members.
 */
package com.draretor.remote.base;

public interface BaseFragment_GeneratedInjector {
  void injectBaseFragment(BaseFragment baseFragment);
}
