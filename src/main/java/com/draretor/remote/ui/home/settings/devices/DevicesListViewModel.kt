/*
 * Loads, deletes and changes the default of the user's devices through the repository's API calls,
 * then mirrors the results into local storage. Each action runs in viewModelScope and tells the
 * screen it succeeded by setting a one-shot event to true. Server-side refusals and HTTP errors go
 * to onError with a message, and thrown exceptions go to onException. The device list itself is
 * not pushed by these calls: the screen reads it from the repository's LiveData, which changes
 * when devices are saved.
 */
package com.draretor.remote.ui.home.settings.devices

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.draretor.remote.base.BaseViewModel
import com.draretor.remote.data.AppRepository
import com.draretor.remote.data.local.database.entities.AbilityCommand
import com.draretor.remote.data.local.database.entities.DeviceInfo
import com.draretor.remote.util.AppConfig
import com.draretor.remote.util.ContextUtils.body
import com.draretor.remote.util.DataUtils
import com.draretor.remote.util.SingleLiveEvent
import com.skydoves.sandwich.ApiResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class DevicesListViewModel @Inject constructor(
    private val repo: AppRepository
) : BaseViewModel() {
    val getDevicesState = SingleLiveEvent<Boolean>()
    val deleteDevicesState = SingleLiveEvent<Boolean>()
    val defaultDevicesState = SingleLiveEvent<Boolean>()
    /**
     * Backed by the repository, so this list changes after saveDevices or clearDevices rather than
     * when an event fires.
     */
    val devices: LiveData<List<DeviceInfo>> = repo.getLiveDevices()

    fun getDevicesList(
        deviceModel: String,
        appVersion: String,
        androidId: String
    ) = viewModelScope.launch {
        // Needs a stored user name and password, because the !! assertions throw if either is
        // null.
        val response = repo.getDevicesList(
            repo.getUserName()!!,
            repo.getPassword()!!,
            deviceModel,
            appVersion,
            androidId
        )
        if (response is ApiResponse.Success) {
            if (!response.data.success) {
                onError(response.data.message ?: "Failed Request")
            } else {
                // A null or empty list still reports success but leaves the stored devices
                // untouched.
                if (response.data.data.isNullOrEmpty()) {
                    getDevicesState.value = true
                } else {
                    val devicesList =
                        response.data.data!!.map {
                            DataUtils.deviceResToDeviceEntity(it)
                        }
                    // The table is cleared first so that devices no longer on the server do not
                    // stay in local storage.
                    repo.clearDevices()
                    repo.saveDevices(devicesList)
                    // Abilities are built from the raw response, and commands from those
                    // abilities, so this order must hold.
                    val deviceAbilityList = DataUtils.deviceResToDeviceAbilityEntity(response.data.data!!)
                    repo.saveAbilityList(deviceAbilityList)
                    val deviceAbilityCommands: List<AbilityCommand> =
                        DataUtils.deviceAbilityResToAbilityCommandEntity(deviceAbilityList)
                    repo.saveAbilityCommands(deviceAbilityCommands)
                    // The first entry carries the index of the default device in the list
                    val defaultDeviceId = devicesList[devicesList[0].defaultDeviceId].imei
                    repo.setDefault(defaultDeviceId)
                    getDevicesState.value = true
                }
            }
        }
        if (response is ApiResponse.Failure.Error) {
            // The message falls back to "Failed Request" when there is no error body or the body
            // has no message.
            val msg = response.errorBody?.let { it.body()?.message ?: "Failed Request" }
                ?: "Failed Request"
            onError(msg)
        }
        if (response is ApiResponse.Failure.Exception) {
            onException(response.exception)
        }
    }

    fun isGuest(): Boolean {
        return repo.getUserName() == AppConfig.GUEST_USER
    }

    fun deleteDevice(device: DeviceInfo) = viewModelScope.launch {
        // Only the server record is removed here, and the local device tables are left as they
        // are.
        val response = repo.deleteDeviceFromApi(device.imei)
        if (response is ApiResponse.Success) {
            if (response.data.success) {
                deleteDevicesState.value = true
            } else
                onError(response.data.message ?: "Failed Request")
        }
        if (response is ApiResponse.Failure.Error) {
            val msg = response.errorBody?.let { it.body()?.message ?: "Failed Request" }
                ?: "Failed Request"
            onError(msg)
        }
        if (response is ApiResponse.Failure.Exception) {
            onException(response.exception)
        }
    }

    fun changeDefaultDevice(device: DeviceInfo, position: Int) = viewModelScope.launch {
        // Sends the list position as the default index, along with the device's valid count and
        // whether active equals 1.
        val response = repo.userUpdate(
            position.toString(),
            device.validDeviceCount.toString(),
            device.active == 1,
            ""
        )
        if (response is ApiResponse.Success) {
            if (!response.data.success) {
                onError(response.data.message ?: "Failed Request")
            } else {
                // The local default is changed only after the server accepts the update.
                repo.setDefault(device.imei)
                defaultDevicesState.value = true
            }
        }
        if (response is ApiResponse.Failure.Error) {
            val msg = response.errorBody?.let { it.body()?.message ?: "Failed Request" }
                ?: "Failed Request"
            onError(msg)
        }
        if (response is ApiResponse.Failure.Exception) {
            onException(response.exception)
        }
    }
}
