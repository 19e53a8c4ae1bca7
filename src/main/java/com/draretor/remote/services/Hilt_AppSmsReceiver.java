package com.draretor.remote.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that AppSmsReceiver extends in place of BroadcastReceiver, so that its fields are
 * injected when the first broadcast arrives.
 */
public abstract class Hilt_AppSmsReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((AppSmsReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectAppSmsReceiver(UnsafeCasts.<AppSmsReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
