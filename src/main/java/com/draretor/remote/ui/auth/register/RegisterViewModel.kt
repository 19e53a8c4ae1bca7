/*
 * Handles sign-up and the device sync after login for the auth screens, and reports each outcome
 * through one-shot events. Registration runs in two steps: register fetches the default server and
 * stores its API base URL, then doRegister signs up and saves the token, the user name and the
 * login flags. getDevicesList replaces the cached devices, abilities and ability commands with the
 * server's list, then fires getDevicesState or addDeviceState. When the server reports a failure,
 * onError receives its message or a fallback text, and thrown exceptions go to onException.
 */
package com.draretor.remote.ui.auth.register

import androidx.lifecycle.viewModelScope
import com.draretor.remote.base.BaseViewModel
import com.draretor.remote.data.AppRepository
import com.draretor.remote.data.local.database.entities.DeviceInfo
import com.draretor.remote.util.AppConfig
import com.draretor.remote.util.Constants
import com.draretor.remote.util.ContextUtils.body
import com.draretor.remote.util.DataUtils
import com.draretor.remote.util.SingleLiveEvent
import com.skydoves.sandwich.ApiResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

@HiltViewModel
class RegisterViewModel @Inject constructor(
    private val repo : AppRepository
): BaseViewModel() {

    /**
     * Fires true only after every sign-up value has been saved, and is never set to false here.
     */
    val registerState = SingleLiveEvent<Boolean>()
    /**
     * Fires when the server reports success but returns no devices, so the user has none linked
     * yet.
     */
    val addDeviceState = SingleLiveEvent<Boolean>()
    val getDevicesState = SingleLiveEvent<Boolean>()
    var tmpUserName = ""
    var tmpPass = ""

    fun register(userName : String, password : String): Job {
        return viewModelScope.launch {
            when(val response = repo.getDefaultServer()){
                is ApiResponse.Success -> {
                    if (response.data.success) {
                        // When the server info has no api field, AppConfig.BASE_URL is saved
                        // instead, and this happens before sign-up starts.
                        repo.saveBaseUrl(response.data.data?.api ?: AppConfig.BASE_URL)
                        // A missing server id falls back to 2. doRegister launches its own
                        // coroutine in viewModelScope, so the Job returned by register does not
                        // wait for the sign-up to finish.
                        doRegister(userName , password , response.data.data?.id ?: 2)
                    }else{
                        onError(response.data.message ?: "Failed Get Server Info")
                    }
                }
                is ApiResponse.Failure.Error -> {
                    onError(response.errorBody?.body()?.message ?: "Failed Get Server Info")
                }
                is ApiResponse.Failure.Exception -> {
                    onException(response.exception)
                }
            }
        }
    }

    private fun doRegister(userName: String, password: String, id: Int): Job {
        return viewModelScope.launch {
            when(val response = repo.signUp(userName,password, id)){
                is ApiResponse.Success -> {
                    if (response.data.success) {
                        repo.saveToken(response.data.data!!.token)
                        repo.saveUserName(userName)
                        repo.saveSmsCommandsState(true)
                        repo.setLogin(true)
                        // The event is set last so observers react only after the token and login
                        // flags are stored.
                        registerState.value = true
                    }else{
                        onError(response.data.message ?: "Failed Register")
                    }
                }
                is ApiResponse.Failure.Error -> {
                    onError(response.errorBody?.body()?.message ?: "Failed Register")
                }
                is ApiResponse.Failure.Exception -> {
                    onException(response.exception)
                }
            }
        }
    }

    fun getDevicesList(userName : String, password: String,deviceModel : String, appVersion : String, androidId : String): Job {
        return viewModelScope.launch {
            when(val response = repo.getDevicesList(userName,password,deviceModel,appVersion,androidId)){
                is ApiResponse.Success -> {
                    if (response.data.success) {
                        // A null list and an empty list both lead to addDeviceState, and the cache
                        // is left untouched.
                        if (response.data.data != null && response.data.data!!.isNotEmpty()) {
                            // The old rows are cleared before saving, so the cache is replaced
                            // rather than merged.
                            repo.clearDevices()
                            val deviceList : MutableList<DeviceInfo> = ArrayList()
                            response.data.data!!.forEach { deviceList.add(DataUtils.deviceResToDeviceEntity(it)) }
                            repo.saveDevices(deviceList)

                            // The abilities come from the raw response, and the commands are then
                            // derived from those abilities, so this order must stay.
                            val abilities = DataUtils.deviceResToDeviceAbilityEntity(response.data.data!!)
                            val commands = DataUtils.deviceAbilityResToAbilityCommandEntity(abilities)
                            // Only the ability and command tables are written on the IO
                            // dispatcher; the device tables above are written on the launching
                            // context.
                            withContext(Dispatchers.IO){
                                repo.clearDeviceAbility()
                                repo.saveAbilityList(abilities)
                                repo.clearAbilityCommand()
                                repo.saveAbilityCommands(commands)
                            }

                            // The first device's defaultDeviceId is used as a list index, not as
                            // an id lookup. For example, a value of 1 picks the second device's
                            // imei, so it must lie between 0 and size-1.
                            repo.setDefault(deviceList[deviceList[0].defaultDeviceId].imei)
                            // GPS types without remote support hide the remote feature
                            if (AppConfig.NO_REMOTE_GPS.contains(deviceList[deviceList[0].defaultDeviceId].gpsType ?: "")) {
                                // This is a global flag that is only ever set to false here and is
                                // not reset in this class.
                                Constants.SHOW_REMOTE = false
                            }
                            getDevicesState.value = true
                        }else{
                            addDeviceState.value = true
                        }
                    }else{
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
    }

    fun saveUserPass(userName: String, password: String, isRemember: Boolean): Job {
        return viewModelScope.launch {
            // The remember flag is passed unchanged to the repository together with the
            // credentials.
            repo.saveUserPass(userName,password,isRemember)
        }
    }

}
