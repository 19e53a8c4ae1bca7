/*
 * Loads device, notification and app-parameter data through the repository inside viewModelScope
 * coroutines and reports results through SingleLiveEvent fields, while newNotificationCount and
 * currentDevice are LiveData taken straight from the repository. getAppParameters and
 * getSubscriptionLink share one pattern: a Success whose success flag is set updates state, and a
 * cleared flag, error body or exception goes to onError or onException from BaseViewModel.
 * checkExpire runs checkDeviceNotSendData only when no device is within seven days of expiry, so
 * the offline warning waits behind the expiry warning.
 */
package com.draretor.remote.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.draretor.remote.BuildConfig
import com.draretor.remote.base.BaseViewModel
import com.draretor.remote.data.AppRepository
import com.draretor.remote.data.local.database.entities.DeviceAbility
import com.draretor.remote.data.local.database.entities.DeviceInfo
import com.draretor.remote.util.AppConfig
import com.draretor.remote.util.ContextUtils.body
import com.draretor.remote.util.DateUtils
import com.draretor.remote.util.SingleLiveEvent
import com.skydoves.sandwich.ApiResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    private val repo: AppRepository
) : BaseViewModel() {

    /**
     * Carries the smallest remaining-days value, and is set only when that value is 7 or less.
     */
    val expireState = SingleLiveEvent<Int>()
    /**
     * True means the installed build is below MinValidVersion, so the update is required; false
     * means a newer build exists but is optional.
     */
    val updateState = SingleLiveEvent<Boolean>()
    val subscriptionState = SingleLiveEvent<String>()
    val deviceNotSendData = SingleLiveEvent<List<DeviceInfo>>()

    val deviceAbilityList: SingleLiveEvent<List<DeviceAbility>> = SingleLiveEvent()

    val newNotificationCount: LiveData<Int> = repo.getNewNotificationsCount()

    /**
     * The coroutine runs on Dispatchers.IO, so the result must go through postValue rather than
     * setting value.
     */
    fun getAbility(deviceModel: String, abilityType: String): Job = viewModelScope.launch(Dispatchers.IO) {
        deviceAbilityList.postValue(repo.getAbilityList(deviceModel, abilityType))
    }

    fun getNewNotifications(): Job = viewModelScope.launch {
        when (val response = repo.getNotificationsFromApi()) {
            is ApiResponse.Success -> {
                if (response.data.success) {
                    // A null or empty list saves nothing, and failed responses are dropped without
                    // an error event.
                    response.data.data?.let { if (it.isNotEmpty()) repo.saveNotifications(it) }
                }
            }

            else -> {}
        }
    }

    fun setReadNotifications(): Job = viewModelScope.launch {
        repo.setReadNotifications()
    }

    fun checkExpire(): Job = viewModelScope.launch {
        val devices = repo.getDevices()
        // A null remainDays counts as 100, so such a device never triggers the expiry warning; so
        // does an empty table (offline login to an account without devices).
        val min = devices.minOfOrNull { it.remainDays ?: 100 } ?: 100
        // For example, remainDays of 3 and 20 give min 3, so expireState gets 3 and the offline
        // check is skipped; values of 8 and 20 give 8, which runs the offline check instead.
        if (min <= 7) {
            expireState.value = min
        } else {
            checkDeviceNotSendData()
        }
    }

    val currentDevice: LiveData<DeviceInfo?> = repo.getCurrentDeviceInfo()

    fun getAppParameters(): Job = viewModelScope.launch {
        when (val response = repo.getAppParameters(AppConfig.APP_NAME)) {
            is ApiResponse.Success -> {
                if (response.data.success) {
                    response.data.data?.let { list ->
                        val lastVersion = list.firstOrNull { it.parameterName == "LastVersion" }
                            ?.parameterValue?.toIntOrNull()
                        // For example, LastVersion "12" against VERSION_CODE 10 asks for an
                        // update, and a missing MinValidVersion counts as 0, so updateState is
                        // false; a LastVersion that is not an integer posts nothing.
                        if (lastVersion != null && lastVersion > BuildConfig.VERSION_CODE) {
                            val minValidVersion =
                                list.firstOrNull { it.parameterName == "MinValidVersion" }
                                    ?.parameterValue?.toIntOrNull()
                                    ?: 0
                            updateState.value = minValidVersion > BuildConfig.VERSION_CODE
                        }
                    }
                } else onError(response.data.message ?: "Failed Request")
            }

            is ApiResponse.Failure.Error -> onError(
                response.errorBody?.body()?.message ?: "Failed Request"
            )
            is ApiResponse.Failure.Exception -> onException(response.exception)
        }
    }

    fun checkDeviceNotSendData(): Job = viewModelScope.launch {
        val devices = repo.getDevices()
        val filter = devices.filter { deviceInfo ->
            DateUtils.isDeviceOfflineMoreTwoHours(deviceInfo)
        }
        if (filter.isNotEmpty()) {
            // The event is set only when at least one device passes the filter, so observers never
            // receive an empty list.
            deviceNotSendData.value = filter
        }
    }

    fun getSubscriptionLink(): Job = viewModelScope.launch {
        when (val response = repo.getSubscriptionLink()) {
            is ApiResponse.Success -> if (response.data.success) {
                // A null payload is sent as an empty string rather than being skipped.
                subscriptionState.value = response.data.data ?: ""
            } else onError(response.data.message ?: "Failed Request")

            is ApiResponse.Failure.Error -> onError(
                response.errorBody?.body()?.message ?: "Failed Request"
            )

            is ApiResponse.Failure.Exception -> onException(response.exception)
        }
    }

}
