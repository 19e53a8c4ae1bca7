/*
 * Backs the settings screen by exposing repository data as LiveData and passing user changes back
 * to the repository. The current device, the device list and the notification count come straight
 * from the repository. One-shot results (app parameters, abilities, ability commands and logout)
 * are pushed into event holders that the screen observes. Message, setting, default-device and
 * logout calls run in viewModelScope, so they are cancelled when the view model is cleared. The
 * flag, alert-time and SIM getters and setters call the repository directly on the caller's
 * thread.
 */
package com.draretor.remote.ui.home.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.draretor.remote.base.BaseViewModel
import com.draretor.remote.data.AppRepository
import com.draretor.remote.data.local.database.entities.AbilityCommand
import com.draretor.remote.data.local.database.entities.DeviceAbility
import com.draretor.remote.data.local.database.entities.DeviceInfo
import com.draretor.remote.data.local.database.entities.DeviceSetting
import com.draretor.remote.data.local.database.entities.relations.DeviceAndSetting
import com.draretor.remote.data.remote.response.AppParameters
import com.draretor.remote.util.AppConfig
import com.draretor.remote.util.ContextUtils.body
import com.draretor.remote.util.SingleLiveEvent
import com.skydoves.sandwich.ApiResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class SettingsViewModel @Inject constructor(internal val repo: AppRepository) : BaseViewModel() {
    val logoutState = SingleLiveEvent<Boolean>()
    val appParametersState = SingleLiveEvent<List<AppParameters>>()
    val currentDevice: LiveData<DeviceAndSetting?> = repo.getCurDeviceWithSetting()
    val devices: LiveData<List<DeviceInfo>> = repo.getLiveDevices()
    val deviceAbility: SingleLiveEvent<List<DeviceAbility>> = SingleLiveEvent<List<DeviceAbility>>()
    val abilityCommands = SingleLiveEvent<List<AbilityCommand>>()
    val newNotificationCount: LiveData<Int> = repo.getNewNotificationsCount()

    /**
     * There are three outcomes. A success whose body flag is false reports the body's message. An
     * error response reports the message parsed from its error body. An exception goes to
     * onException. "Failed Request" is the fallback whenever no message is present.
     */
    fun getAppParameters(appName: String) = viewModelScope.launch {
        when (val response = repo.getAppParameters(appName)) {
            is ApiResponse.Success -> {
                if (response.data.success) {
                    appParametersState.value = response.data.data
                } else {
                    onError(response.data.message ?: "Failed Request")
                }
            }

            is ApiResponse.Failure.Error -> {
                onError(response.errorBody?.body()?.message ?: "Failed Request")
            }

            is ApiResponse.Failure.Exception -> {
                onException(response.exception)
            }
        }
    }

    fun storeMessage(deviceName: String, message: String) = viewModelScope.launch {
        repo.saveMessage(deviceName, message, true)
    }

    fun updateSettings(settings: DeviceSetting) = viewModelScope.launch {
        repo.updateSetting(settings)
    }


    fun updateSettingsList(settings: List<DeviceSetting>) = viewModelScope.launch {
        repo.updateSettingList(settings)
    }

    fun setDefaultDevice(device: DeviceInfo) = viewModelScope.launch {
        repo.setDefault(device.imei)
    }

    /**
     * This runs on the IO dispatcher, so both results are delivered with postValue instead of
     * assigning value. Commands are looked up by the ids of the abilities just fetched for the
     * same model, so the two posted lists describe the same set of abilities.
     */
    fun getDeviceAbility(deviceModel: String) = viewModelScope.launch(Dispatchers.IO) {
        val ability = repo.getAbilityList(deviceModel)
        abilityCommands.postValue(
            repo.getAbilityCommands(
                ability.map { it.abilityId },
                deviceModel
            )
        )
        deviceAbility.postValue(ability)
    }

    fun logout() = viewModelScope.launch(Dispatchers.IO) {
        // Keep the user name across logout
        val userName = repo.getUserName()
        // The user name is read before logout so that it can be written back afterwards.
        repo.logout()
        // A missing name is written back as an empty string rather than skipped.
        repo.saveUserName(userName ?: "")
        // Setting value directly must happen on the main thread, hence the switch out of IO.
        withContext(Dispatchers.Main) {
            logoutState.value = true
        }
    }

    fun saveSmsCommandsState(isActive: Boolean) {
        repo.saveSmsCommandsState(isActive)
    }

    fun saveFingerPrintState(isActive: Boolean) {
        repo.setActiveFingerPrint(isActive)
    }

    fun getSmsCommandsState() = repo.getSmsCommandsState()

    fun getFingerPrintState() = repo.isActiveFingerPrint()

    // The guest account logs in with the user name "1234"
    fun isGuest() = repo.getUserName() == AppConfig.GUEST_USER

    fun getAlertTime() = repo.getAlertTime()

    fun setAlertTime(time: String) = repo.setAlertTime(time)

    fun isActiveAutoCommand() = repo.isActiveAutoCommand()

    fun setActiveAutoCommand(isActive: Boolean) = repo.setActiveAutoCommand(isActive)

    fun changeDefaultSimCard(simCardIndex: Int) = repo.setDefaultSim(simCardIndex)

    fun getDefaultSimCard(): Int = repo.getDefaultSim()

    /**
     * The list is handed to a callback instead of a LiveData. The callback runs in viewModelScope
     * on the main thread and is never invoked if the scope is cancelled before the query finishes.
     */
    fun getDevicesWithSetting(result: (List<DeviceAndSetting>) -> Unit) = viewModelScope.launch{
        result(repo.getDevicesWithSetting())
    }

}
