/*
 * Binds the settings screen layout to typed references, so callers get every required child view
 * without their own ID lookups or casts. Callers either inflate the layout through inflate, which
 * then calls bind, or hand an existing view straight to bind. bind searches the root's children
 * for each ID in a fixed order and stops at the first one it cannot find. It then throws with that
 * ID's resource name, so an instance exists only when every referenced view was found. The
 * constructor just stores the results, and all fields stay fixed for the life of the object.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.draretor.remote.R;
import com.draretor.remote.ui.custom.SettingItem;

/**
 * Holds one reference per required view of the settings layout; none of them can be null, because
 * bind throws instead of building a partial object.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The twenty-four SettingItem fields from here to btnSyncDevice are the rows found under the
   * btn_ IDs, and each is read by its exact ID in bind.
   */
  @NonNull
  public final SettingItem btnAlarm;

  @NonNull
  public final SettingItem btnAutoActiveAlert;

  @NonNull
  public final SettingItem btnCancelHelp;

  @NonNull
  public final SettingItem btnChangeAlarm;

  @NonNull
  public final SettingItem btnChangeLanguage;

  @NonNull
  public final SettingItem btnChangePassword;

  @NonNull
  public final SettingItem btnChangeSimCard;

  @NonNull
  public final SettingItem btnDeviceStatus;

  @NonNull
  public final SettingItem btnDevices;

  @NonNull
  public final SettingItem btnFingerPrint;

  @NonNull
  public final SettingItem btnGeofence;

  @NonNull
  public final SettingItem btnListen;

  @NonNull
  public final SettingItem btnLocationLink;

  @NonNull
  public final SettingItem btnLogout;

  @NonNull
  public final SettingItem btnNotification;

  @NonNull
  public final SettingItem btnPermission;

  @NonNull
  public final SettingItem btnSensShock;

  @NonNull
  public final SettingItem btnSessionList;

  @NonNull
  public final SettingItem btnSimCard;

  @NonNull
  public final SettingItem btnSmsCommands;

  @NonNull
  public final SettingItem btnSmsHistory;

  @NonNull
  public final SettingItem btnSoundVolume;

  @NonNull
  public final SettingItem btnSpeed;

  @NonNull
  public final SettingItem btnSyncDevice;

  /**
   * containerBottomSetting and the two CardView fields below are plain layout views found by ID,
   * held here so callers can reach them directly.
   */
  @NonNull
  public final LinearLayout containerBottomSetting;

  @NonNull
  public final CardView cvBottomSetting;

  @NonNull
  public final CardView cvSpCar;

  /**
   * The three divider fields hold ViewDividerBinding objects rather than raw views, so callers
   * reach a divider's own children through that nested binding.
   */
  @NonNull
  public final ViewDividerBinding dividerChangeSim;

  @NonNull
  public final ViewDividerBinding dividerFingerPrint;

  @NonNull
  public final ViewDividerBinding dividerPermission;

  @NonNull
  public final FloatingActionButton fabCall;

  @NonNull
  public final Spinner spCars;

  /**
   * Private, so instances come only from bind. The twenty-four SettingItem parameters share one
   * type, so swapping two of them here or in the call from bind still compiles but silently wires
   * the wrong rows.
   */
  private FragmentSettingsBinding(@NonNull FrameLayout rootView, @NonNull SettingItem btnAlarm,
      @NonNull SettingItem btnAutoActiveAlert, @NonNull SettingItem btnCancelHelp,
      @NonNull SettingItem btnChangeAlarm, @NonNull SettingItem btnChangeLanguage,
      @NonNull SettingItem btnChangePassword, @NonNull SettingItem btnChangeSimCard,
      @NonNull SettingItem btnDeviceStatus, @NonNull SettingItem btnDevices,
      @NonNull SettingItem btnFingerPrint, @NonNull SettingItem btnGeofence,
      @NonNull SettingItem btnListen, @NonNull SettingItem btnLocationLink,
      @NonNull SettingItem btnLogout, @NonNull SettingItem btnNotification,
      @NonNull SettingItem btnPermission, @NonNull SettingItem btnSensShock,
      @NonNull SettingItem btnSessionList, @NonNull SettingItem btnSimCard,
      @NonNull SettingItem btnSmsCommands, @NonNull SettingItem btnSmsHistory,
      @NonNull SettingItem btnSoundVolume, @NonNull SettingItem btnSpeed,
      @NonNull SettingItem btnSyncDevice, @NonNull LinearLayout containerBottomSetting,
      @NonNull CardView cvBottomSetting, @NonNull CardView cvSpCar,
      @NonNull ViewDividerBinding dividerChangeSim,
      @NonNull ViewDividerBinding dividerFingerPrint,
      @NonNull ViewDividerBinding dividerPermission, @NonNull FloatingActionButton fabCall,
      @NonNull Spinner spCars) {
    this.rootView = rootView;
    this.btnAlarm = btnAlarm;
    this.btnAutoActiveAlert = btnAutoActiveAlert;
    this.btnCancelHelp = btnCancelHelp;
    this.btnChangeAlarm = btnChangeAlarm;
    this.btnChangeLanguage = btnChangeLanguage;
    this.btnChangePassword = btnChangePassword;
    this.btnChangeSimCard = btnChangeSimCard;
    this.btnDeviceStatus = btnDeviceStatus;
    this.btnDevices = btnDevices;
    this.btnFingerPrint = btnFingerPrint;
    this.btnGeofence = btnGeofence;
    this.btnListen = btnListen;
    this.btnLocationLink = btnLocationLink;
    this.btnLogout = btnLogout;
    this.btnNotification = btnNotification;
    this.btnPermission = btnPermission;
    this.btnSensShock = btnSensShock;
    this.btnSessionList = btnSessionList;
    this.btnSimCard = btnSimCard;
    this.btnSmsCommands = btnSmsCommands;
    this.btnSmsHistory = btnSmsHistory;
    this.btnSoundVolume = btnSoundVolume;
    this.btnSpeed = btnSpeed;
    this.btnSyncDevice = btnSyncDevice;
    this.containerBottomSetting = containerBottomSetting;
    this.cvBottomSetting = cvBottomSetting;
    this.cvSpCar = cvSpCar;
    this.dividerChangeSim = dividerChangeSim;
    this.dividerFingerPrint = dividerFingerPrint;
    this.dividerPermission = dividerPermission;
    this.fabCall = fabCall;
    this.spCars = spCars;
  }

  /**
   * Returns the same FrameLayout that bind received and cast, so the root a caller adds to a
   * window is the view these references live under.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root; attaching is always false
    // here and done by hand below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a missing ID throws with the view already
    // added to the parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required ID not found among rootView's children,
   * and ClassCastException if rootView is not a FrameLayout.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the ID of the failed lookup is still readable after a
    // break.
    int id;
    // A break from this block skips the return and lands on the error path, so the first missing
    // view ends the search.
    missingId: {
      // Each step sets id before its lookup, which is what lets the error path report exactly
      // which view was missing.
      id = R.id.btn_alarm;
      SettingItem btnAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarm == null) {
        break missingId;
      }

      id = R.id.btn_auto_active_alert;
      SettingItem btnAutoActiveAlert = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoActiveAlert == null) {
        break missingId;
      }

      id = R.id.btn_cancel_help;
      SettingItem btnCancelHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelHelp == null) {
        break missingId;
      }

      id = R.id.btn_change_alarm;
      SettingItem btnChangeAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeAlarm == null) {
        break missingId;
      }

      id = R.id.btn_change_language;
      SettingItem btnChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeLanguage == null) {
        break missingId;
      }

      id = R.id.btn_change_password;
      SettingItem btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btn_change_sim_card;
      SettingItem btnChangeSimCard = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeSimCard == null) {
        break missingId;
      }

      id = R.id.btn_device_status;
      SettingItem btnDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceStatus == null) {
        break missingId;
      }

      id = R.id.btn_devices;
      SettingItem btnDevices = ViewBindings.findChildViewById(rootView, id);
      if (btnDevices == null) {
        break missingId;
      }

      id = R.id.btn_finger_print;
      SettingItem btnFingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnFingerPrint == null) {
        break missingId;
      }

      // Worked case: if the ten rows from btn_alarm to btn_finger_print are all found but
      // btn_geofence is not, the break leaves id equal to R.id.btn_geofence and none of the later
      // IDs are searched.
      id = R.id.btn_geofence;
      SettingItem btnGeofence = ViewBindings.findChildViewById(rootView, id);
      if (btnGeofence == null) {
        break missingId;
      }

      id = R.id.btn_listen;
      SettingItem btnListen = ViewBindings.findChildViewById(rootView, id);
      if (btnListen == null) {
        break missingId;
      }

      id = R.id.btn_location_link;
      SettingItem btnLocationLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationLink == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      SettingItem btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_notification;
      SettingItem btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.btn_permission;
      SettingItem btnPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnPermission == null) {
        break missingId;
      }

      id = R.id.btn_sens_shock;
      SettingItem btnSensShock = ViewBindings.findChildViewById(rootView, id);
      if (btnSensShock == null) {
        break missingId;
      }

      id = R.id.btn_session_list;
      SettingItem btnSessionList = ViewBindings.findChildViewById(rootView, id);
      if (btnSessionList == null) {
        break missingId;
      }

      id = R.id.btn_sim_card;
      SettingItem btnSimCard = ViewBindings.findChildViewById(rootView, id);
      if (btnSimCard == null) {
        break missingId;
      }

      id = R.id.btn_sms_commands;
      SettingItem btnSmsCommands = ViewBindings.findChildViewById(rootView, id);
      if (btnSmsCommands == null) {
        break missingId;
      }

      id = R.id.btn_sms_history;
      SettingItem btnSmsHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnSmsHistory == null) {
        break missingId;
      }

      id = R.id.btn_sound_volume;
      SettingItem btnSoundVolume = ViewBindings.findChildViewById(rootView, id);
      if (btnSoundVolume == null) {
        break missingId;
      }

      id = R.id.btn_speed;
      SettingItem btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.btn_sync_device;
      SettingItem btnSyncDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncDevice == null) {
        break missingId;
      }

      id = R.id.container_bottom_setting;
      LinearLayout containerBottomSetting = ViewBindings.findChildViewById(rootView, id);
      if (containerBottomSetting == null) {
        break missingId;
      }

      id = R.id.cv_bottom_setting;
      CardView cvBottomSetting = ViewBindings.findChildViewById(rootView, id);
      if (cvBottomSetting == null) {
        break missingId;
      }

      id = R.id.cv_sp_car;
      CardView cvSpCar = ViewBindings.findChildViewById(rootView, id);
      if (cvSpCar == null) {
        break missingId;
      }

      id = R.id.divider_change_sim;
      // Looked up as a plain View, since only its ID is needed here; the typed access comes from
      // the binding built below.
      View dividerChangeSim = ViewBindings.findChildViewById(rootView, id);
      if (dividerChangeSim == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, before the next lookup, so its
      // own view lookups run in order with the outer ones.
      ViewDividerBinding binding_dividerChangeSim = ViewDividerBinding.bind(dividerChangeSim);

      id = R.id.divider_finger_print;
      View dividerFingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (dividerFingerPrint == null) {
        break missingId;
      }
      ViewDividerBinding binding_dividerFingerPrint = ViewDividerBinding.bind(dividerFingerPrint);

      id = R.id.divider_permission;
      View dividerPermission = ViewBindings.findChildViewById(rootView, id);
      if (dividerPermission == null) {
        break missingId;
      }
      ViewDividerBinding binding_dividerPermission = ViewDividerBinding.bind(dividerPermission);

      id = R.id.fab_call;
      FloatingActionButton fabCall = ViewBindings.findChildViewById(rootView, id);
      if (fabCall == null) {
        break missingId;
      }

      id = R.id.sp_cars;
      Spinner spCars = ViewBindings.findChildViewById(rootView, id);
      if (spCars == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups succeeded; the argument order must match the
      // constructor's parameter order exactly.
      return new FragmentSettingsBinding((FrameLayout) rootView, btnAlarm, btnAutoActiveAlert,
          btnCancelHelp, btnChangeAlarm, btnChangeLanguage, btnChangePassword, btnChangeSimCard,
          btnDeviceStatus, btnDevices, btnFingerPrint, btnGeofence, btnListen, btnLocationLink,
          btnLogout, btnNotification, btnPermission, btnSensShock, btnSessionList, btnSimCard,
          btnSmsCommands, btnSmsHistory, btnSoundVolume, btnSpeed, btnSyncDevice,
          containerBottomSetting, cvBottomSetting, cvSpCar, binding_dividerChangeSim,
          binding_dividerFingerPrint, binding_dividerPermission, fabCall, spCars);
    }
    // Reached only through a break, so id holds the ID that failed; getResourceName turns it into
    // the package:type/entry form, such as com.draretor.remote:id/btn_geofence in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with that resource name, so the failing ID can be
    // read from a crash log.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
