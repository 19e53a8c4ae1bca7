/*
 * Declares the method Hilt's component implements to inject dependencies into an AddDeviceDialog.
 */
package com.draretor.remote.ui.custom.dialogs.device;

public interface AddDeviceDialog_GeneratedInjector {
  void injectAddDeviceDialog(AddDeviceDialog addDeviceDialog);
}
