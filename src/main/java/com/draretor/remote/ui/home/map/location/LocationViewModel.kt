/*
 * Fetches location data for one device or for all of the user's devices from the repository and
 * publishes it through single-delivery events for the map screen. A successful all-devices fetch
 * also rebuilds the locally stored abilities and commands from the response. The current device
 * and the device list are the repository's LiveData, passed through unchanged. Each method
 * launches in viewModelScope and returns its Job, so the work is cancelled when the view model is
 * cleared. Failed requests go to the base class's onError or onException.
 */
package com.draretor.remote.ui.home.map.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.draretor.remote.base.BaseViewModel
import com.draretor.remote.data.AppRepository
import com.draretor.remote.data.local.database.entities.DeviceInfo
import com.draretor.remote.data.local.database.entities.GeofenceEntity
import com.draretor.remote.data.local.database.entities.relations.DeviceAndSetting
import com.draretor.remote.data.remote.response.DeviceInfoRes
import com.draretor.remote.data.remote.response.LastLocation
import com.draretor.remote.util.ContextUtils.body
import com.draretor.remote.util.DataUtils
import com.draretor.remote.util.SingleLiveEvent
import com.skydoves.sandwich.ApiResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class LocationViewModel @Inject constructor(private val repo: AppRepository) : BaseViewModel() {

    val curLocation = SingleLiveEvent<LastLocation>()
    val curAllLocation = SingleLiveEvent<List<DeviceInfoRes>>()
    val geofenceList = SingleLiveEvent<List<GeofenceEntity>>()
    val curDevice: LiveData<DeviceAndSetting?> = repo.getCurDeviceWithSetting()
    val devices: LiveData<List<DeviceInfo>> = repo.getLiveDevices()
    var isLocationLoop = true

    fun getLastLocation(imei: String): Job = viewModelScope.launch {
        when (val response = repo.getLastLocation(imei)) {
            is ApiResponse.Success -> if (response.data.success) response.data.data?.let {
                curLocation.value = it
            }
            is ApiResponse.Failure.Error -> onError(
                response.errorBody?.let {
                    // Uses the error body's message, and falls back to "Failed Request" when there
                    // is no body or the body has no message.
                    it.body()?.message ?: "Failed Request"
                } ?: "Failed Request"
            )
            is ApiResponse.Failure.Exception -> onException(response.exception)
        }
    }

    fun getAllLastLocation(): Job = viewModelScope.launch {
        when (val response = repo.getUserDevices()) {
            is ApiResponse.Success -> {
                if (response.data.success) {
                    response.data.data?.let {
                        // This runs on viewModelScope's main dispatcher before the database
                        // writes, so observers receive the list even if a later write throws.
                        curAllLocation.value = it
                        val deviceAbilityList = DataUtils.deviceResToDeviceAbilityEntity(it)
                        // Commands are built from the ability list, so abilities must be derived
                        // first.
                        val commandList =
                            DataUtils.deviceAbilityResToAbilityCommandEntity(deviceAbilityList)
                        // Replace the stored abilities and commands with the fresh ones
                        withContext(Dispatchers.IO) {
                            repo.clearDeviceAbility()
                            repo.saveAbilityList(deviceAbilityList)
                            repo.clearAbilityCommand()
                            repo.saveAbilityCommands(commandList)
                        }
                    }
                }
            }
            is ApiResponse.Failure.Error -> onError(
                response.errorBody?.let {
                    it.body()?.message ?: "Failed Request"
                } ?: "Failed Request"
            )
            is ApiResponse.Failure.Exception -> onException(response.exception)
        }
    }

    fun setDefaultDevice(device: DeviceInfo): Job = viewModelScope.launch {
        // The repository's result is ignored here, and nothing is reported on failure.
        repo.setDefault(device.imei)
    }

    fun getVisibleGeofence(): Job = viewModelScope.launch(Dispatchers.IO) {
        // postValue is needed because this runs on the IO dispatcher, and setting the value
        // directly off the main thread would throw.
        geofenceList.postValue(repo.getVisibleGeofenceList(true))
    }
}
