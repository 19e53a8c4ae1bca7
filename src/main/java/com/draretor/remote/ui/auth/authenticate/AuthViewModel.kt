/*
 * Signs in with fixed guest credentials and fetches the device list for an account, storing
 * results through AppRepository and signalling the UI through one-shot SingleLiveEvent fields.
 * Each public method launches a coroutine in viewModelScope and branches on the sandwich
 * ApiResponse. Server-reported failures go to onError and thrown exceptions go to onException.
 * When devices are found, the stored devices, abilities and ability commands are replaced before
 * the default device is chosen and getDevicesState fires.
 */
package com.draretor.remote.ui.auth.authenticate

import androidx.lifecycle.viewModelScope

import com.draretor.remote.base.BaseViewModel
import com.draretor.remote.data.AppRepository
import com.draretor.remote.util.AppConfig
import com.draretor.remote.util.Constants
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
class AuthViewModel @Inject constructor(private val repo: AppRepository) : BaseViewModel() {

    val loginState = SingleLiveEvent<Boolean>()
    val getDevicesState = SingleLiveEvent<Boolean>()
    val notFoundDeviceState = SingleLiveEvent<Boolean>()

     fun loginGuest() = viewModelScope.launch{
        when (val response = repo.login(AppConfig.GUEST_USER, AppConfig.GUEST_PASS)) {

            is ApiResponse.Success -> {
                if (response.data.success){

                    // A success flag is taken to mean data is present; if data were null, the !!
                    // would throw inside the coroutine.
                    repo.saveToken(response.data.data!!.token)
                    repo.saveUserName(AppConfig.GUEST_USER)
                    repo.saveSmsCommandsState(false)
                    // Fall back to the default API address when the server sends none
                    repo.saveBaseUrl(response.data.data?.serverInfo?.api ?: AppConfig.BASE_URL)
                    loginState.value = true
                }else
                    onError(response.data.message ?: "Failed Login" )
            }

            is ApiResponse.Failure.Error -> onError(response.errorBody?.body()?.message ?: "Failed Login")

            is ApiResponse.Failure.Exception -> onException(response.exception)
        }
    }

    fun getDevicesList(userName : String, password : String, deviceModel : String, appVersion : String, androidId : String)= viewModelScope.launch {
        when (val response = repo.getDevicesList(userName, password, deviceModel, appVersion, androidId)) {
            is ApiResponse.Success -> {

                // A success with a null or empty list only raises notFoundDeviceState and leaves
                // stored data untouched.
                if (response.data.success)
                    if (response.data.data.isNullOrEmpty())
                        notFoundDeviceState.value = true
                    else {
                        // Old devices are cleared before the mapped list is saved, so storage
                        // holds only this response's devices.
                        repo.clearDevices()
                        response.data.data!!.map { DataUtils.deviceResToDeviceEntity(it) }.also { devicesList ->
                            repo.saveDevices(devicesList)
                            DataUtils.deviceResToDeviceAbilityEntity(response.data.data!!).also { abilities ->
                                DataUtils.deviceAbilityResToAbilityCommandEntity(abilities).also { commands ->
                                    withContext(Dispatchers.IO){
                                        repo.clearDeviceAbility()
                                        repo.saveAbilityList(abilities)
                                        repo.clearAbilityCommand()
                                        repo.saveAbilityCommands(commands)
                                    }
                                }
                            }
                            // defaultDeviceId of the first device is used as a list index, not
                            // matched against ids. For example, a value of 2 selects the third
                            // device, so it must lie in 0 until size.
                            repo.setDefault(devicesList[devicesList[0].defaultDeviceId].imei)
                            // A null gpsType is checked as an empty string. SHOW_REMOTE is only
                            // switched off here, never back on.
                            if (AppConfig.NO_REMOTE_GPS.contains(devicesList[devicesList[0].defaultDeviceId].gpsType ?: ""))
                                Constants.SHOW_REMOTE = false
                            getDevicesState.value = true
                        }
                    }
                else
                    onError(response.data.message ?: "Failed Request")
            }

            is ApiResponse.Failure.Error -> onError(response.errorBody?.body()?.message ?: "Failed Request")

            is ApiResponse.Failure.Exception -> onException(response.exception)
        }
    }


}
