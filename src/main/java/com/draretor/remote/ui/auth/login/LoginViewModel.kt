/*
 * Drives the sign-in screen. Each network action launches a coroutine in viewModelScope and calls
 * the repository. On success it sets one of four one-shot Boolean events for the screen to
 * observe; otherwise it passes the server message or the exception to the base class handlers. A
 * successful login stores the token, user name, login flag and API base address. Fetching devices
 * replaces the stored devices, abilities and ability commands, picks the default device and may
 * switch off the global remote flag.
 */
package com.draretor.remote.ui.auth.login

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
class LoginViewModel @Inject constructor(private val repo: AppRepository) : BaseViewModel() {

    /**
     * These events are only ever set to true, and only on success, so a failed request shows up
     * through onError or onException rather than through these events.
     */
    val loginState = SingleLiveEvent<Boolean>()
    val forgetPasswordState = SingleLiveEvent<Boolean>()
    val getDevicesState = SingleLiveEvent<Boolean>()
    val addDeviceState = SingleLiveEvent<Boolean>()


    fun login(userName: String, password: String): Job = viewModelScope.launch {
        when (val response = repo.login(userName, password)) {
            is ApiResponse.Success -> {
                if (response.data.success) {
                    // A success flag is taken to mean a payload is present; with a null payload
                    // the !! throws here, before any value is stored.
                    repo.saveToken(response.data.data!!.token)
                    repo.saveUserName(userName)
                    repo.setLogin(true)
                    // Falls back to the default API address when the server sends none
                    repo.saveBaseUrl(response.data.data?.serverInfo?.api ?: AppConfig.BASE_URL)
                    loginState.value = true
                } else
                    onError(response.data.message ?: "Failed Login")
            }
            is ApiResponse.Failure.Error -> onError(
                response.errorBody?.body()?.message ?: "Failed Login"
            )
            is ApiResponse.Failure.Exception -> onException(response.exception)
        }
    }

    fun forgetPassword(userName: String): Job = viewModelScope.launch {
        when (val response = repo.forgetPassword(userName)) {
            is ApiResponse.Success -> {
                if (response.data.success)
                    forgetPasswordState.value = true
                else
                    onError(response.data.message ?: "Failed Request")
            }
            is ApiResponse.Failure.Error -> onError(
                response.errorBody?.body()?.message ?: "Failed Request"
            )
            is ApiResponse.Failure.Exception -> onException(response.exception)
        }
    }

    fun getDevicesList(
        userName: String,
        password: String,
        deviceModel: String,
        appVersion: String,
        androidId: String
    ): Job = viewModelScope.launch {
        when (val response =
            repo.getDevicesList(userName, password, deviceModel, appVersion, androidId)) {
            is ApiResponse.Success -> {
                if (response.data.success) {
                    val deviceResList = response.data.data
                    // A null or empty list means the account has no devices yet, so the screen is
                    // sent to the add-device step instead of loading data.
                    if (deviceResList.isNullOrEmpty())
                        addDeviceState.value = true
                    else {
                        // Devices are cleared before saving so that only the server list remains.
                        // Abilities come from the same response list and commands from those
                        // abilities, so they must be built in this order.
                        repo.clearDevices()
                        val devices = deviceResList.map { DataUtils.deviceResToDeviceEntity(it) }
                        repo.saveDevices(devices)
                        val abilities = DataUtils.deviceResToDeviceAbilityEntity(deviceResList)
                        val commands =
                            DataUtils.deviceAbilityResToAbilityCommandEntity(abilities)
                        // Only the ability and command tables are cleared and rewritten inside
                        // this IO switch; the device writes above are called without it.
                        withContext(Dispatchers.IO) {
                            repo.clearDeviceAbility()
                            repo.saveAbilityList(abilities)
                            repo.clearAbilityCommand()
                            repo.saveAbilityCommands(commands)
                        }
                        // The first device holds the index of the default device
                        repo.setDefault(devices[devices[0].defaultDeviceId].imei)
                        // A default device whose GPS type is listed in NO_REMOTE_GPS turns the
                        // global remote flag off, and a null type is matched as an empty string.
                        // Nothing here sets the flag back to true.
                        if (AppConfig.NO_REMOTE_GPS.contains(devices[devices[0].defaultDeviceId].gpsType ?: "")) Constants.SHOW_REMOTE =
                            false
                        getDevicesState.value = true
                    }
                } else onError(response.data.message ?: "Failed Request")
            }
            is ApiResponse.Failure.Error -> onError(
                response.errorBody?.body()?.message ?: "Failed Request"
            )
            is ApiResponse.Failure.Exception -> onException(response.exception)
        }
        // This runs after each handled outcome of the device request, so the loading state is
        // cleared on success, on a server error and on an exception alike.
        loadingState.postValue(false)
    }

    fun saveUserPass(userName: String, password: String, isRemember: Boolean): Job = viewModelScope.launch {
        repo.saveUserPass(userName, password, isRemember)
    }

    fun getUserName() = repo.getUserName()
    fun isAuthRemember() = repo.isAuthRemember()
    /**
     * Returns the stored user name and password as a pair.
     */
    fun loadUserData() = repo.getUserName() to repo.getPassword()
    fun isLogin() = repo.isLogin()
}
