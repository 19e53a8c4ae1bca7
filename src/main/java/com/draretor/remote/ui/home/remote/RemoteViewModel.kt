/*
 * Backs the remote-control screen by exposing the repository's live current device and device
 * list, and by loading and sending device commands. Ability commands for a model are loaded on the
 * IO dispatcher and posted to commandAbilityList. A remote command's response goes to the handler
 * for its outcome. Success with data.success set emits the command code once through
 * commandsState, and failures go to the inherited error handlers.
 */
package com.draretor.remote.ui.home.remote

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.draretor.remote.base.BaseViewModel
import com.draretor.remote.data.AppRepository
import com.draretor.remote.data.local.database.entities.AbilityCommand
import com.draretor.remote.data.local.database.entities.DeviceInfo
import com.draretor.remote.data.local.database.entities.DeviceSetting
import com.draretor.remote.data.local.database.entities.relations.DeviceAndSetting
import com.draretor.remote.util.ContextUtils.body
import com.draretor.remote.util.SingleLiveEvent
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.suspendOnSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class RemoteViewModel @Inject constructor(
    private val repo: AppRepository
): BaseViewModel() {

    val commandsState = SingleLiveEvent<String>()
    val currentDevice: LiveData<DeviceAndSetting?> = repo.getCurDeviceWithSetting()
    val devices: LiveData<List<DeviceInfo>> = repo.getLiveDevices()
    val commandAbilityList: SingleLiveEvent<List<AbilityCommand>> = SingleLiveEvent()



    /**
     * Ability ids for the model and type are collected first, then resolved to their commands;
     * postValue is needed because this runs off the main thread.
     */
    fun getAbility(deviceModel: String, abilityType: String) = viewModelScope.launch(Dispatchers.IO){
        val abilities = repo.getAbilityList(deviceModel, abilityType).map { it.abilityId }
        commandAbilityList.postValue(repo.getAbilityCommands(abilities, deviceModel))
    }




    /**
     * Only the handler matching the response's outcome runs among the three below.
     */
    fun remoteCommand(imei: String, commandCode: String) = viewModelScope.launch {
        var errorMsg = "Failed Request"
        val result = repo.remoteCommand(imei, commandCode)

        result.suspendOnSuccess {
            if(!data.success){
                onError(data.message ?: "Failed Request")
            }else{
                // resume/stop also update the stored power state of the device
                when(commandCode){
                    "resume" ->{
                        // A stored setting must already exist for this imei, otherwise the !!
                        // throws.
                        val ds = repo.getDeviceSetting(imei)!!
                        ds.powerOn = 1
                        updateSettings(ds)
                    }
                    "stop" ->{
                        val ds = repo.getDeviceSetting(imei)!!
                        ds.powerOn = 0
                        updateSettings(ds)
                    }
                }
                // Assigned with value because viewModelScope runs on the main thread; the settings
                // write is a separate coroutine and may finish after this emission.
                commandsState.value = commandCode
            }
        }

        result.onError {
            // Uses the error body's message when present, else keeps "Failed Request".
            errorMsg = errorBody?.body()?.message ?: errorMsg
            onError( errorMsg )
        }

        result.onException {
            onException(exception)
        }

    }

    fun storeMessage(deviceName: String, message: String) = viewModelScope.launch{
        repo.saveMessage(deviceName, message, true)
    }

    private fun updateSettings(settings: DeviceSetting) = viewModelScope.launch{
        repo.updateSetting(settings)
    }


    fun setDefaultDevice(device: DeviceInfo) = viewModelScope.launch {
        repo.setDefault(device.imei)
    }

    /**
     * Read synchronously on the caller's thread, not through a coroutine.
     */
    fun isSmsCommands(): Boolean = repo.getSmsCommandsState()
}
