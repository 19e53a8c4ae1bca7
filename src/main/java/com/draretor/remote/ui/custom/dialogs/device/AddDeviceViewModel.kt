/*
 * A Hilt view model that runs repository calls for the add-device dialog on viewModelScope and
 * turns each ApiResponse into a one-shot event or an error callback. Successful results land in
 * private SingleLiveEvent fields that are exposed through getters. HTTP errors go to onError from
 * BaseViewModel, and exceptions go to onException. The calls are independent of each other: each
 * one launches its own coroutine and returns its Job.
 */
package com.draretor.remote.ui.custom.dialogs.device

import androidx.lifecycle.viewModelScope
import com.draretor.remote.base.BaseViewModel
import com.draretor.remote.data.AppRepository
import com.draretor.remote.data.remote.response.AlfaDevice
import com.draretor.remote.data.remote.response.AppParameters
import com.draretor.remote.util.ContextUtils.body
import com.draretor.remote.util.SingleLiveEvent
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AddDeviceViewModel @Inject constructor(private val repo: AppRepository) : BaseViewModel() {
    /**
     * Carries the server's success flag paired with the returned device, so the observer gets both
     * in one event.
     */
    private val _isAlfaState = SingleLiveEvent<Pair<Boolean, AlfaDevice>>()
    private val _addDeviceState = SingleLiveEvent<Boolean>()
    private val _appParametersState = SingleLiveEvent<List<AppParameters>>()
    val isAlfaState: SingleLiveEvent<Pair<Boolean, AlfaDevice>>
        get() = _isAlfaState

    val addDeviceState: SingleLiveEvent<Boolean>
        get() = _addDeviceState

    val appParametersState: SingleLiveEvent<List<AppParameters>>
        get() = _appParametersState

    /**
     * Read from the repository on every access; the value is not cached here.
     */
    val username: String?
        get() = repo.getUserName()

    fun checkIsAlfa(imei: String) = viewModelScope.launch {
        when (val response = repo.checkIsAlfa(imei)) {
            is ApiResponse.Success -> _isAlfaState.value = response.data.success to response.data.data
            is ApiResponse.Failure.Error -> {
                // If the error body is missing, cannot be read or has no message, the text falls
                // back to "Failed Request".
                val error = response.errorBody?.body()?.message ?: "Failed Request"
                onError(error)
            }

            is ApiResponse.Failure.Exception -> onException(response.exception)
        }
    }

    /**
     * Only the reply's success flag reaches observers, and any other data in the body is dropped.
     */
    fun addDeviceToApi(imei: String, gpsType: String, devicePass: String, devicePhone: String, deviceName: String) =
        viewModelScope.launch {
            when (val response = repo.addDeviceToApi(imei, gpsType, devicePass, devicePhone, deviceName)) {
                is ApiResponse.Success -> _addDeviceState.value = response.data.success
                is ApiResponse.Failure.Error -> {
                    val error = response.errorBody?.body()?.message ?: "Failed Request"
                    onError(error)
                }

                is ApiResponse.Failure.Exception -> onException(response.exception)
            }
        }

    fun getAppParameters(appName: String) = viewModelScope.launch {
        when (val response = repo.getAppParameters(appName)) {
            is ApiResponse.Success -> {
                // Unlike the other calls, a Success whose body reports success false goes to
                // onError with the body's message. Observers get the list only when the server
                // reports success.
                if (response.data.success) _appParametersState.value = response.data.data
                else
                    onError(response.data.message ?: "Failed Request")
            }

            is ApiResponse.Failure.Error -> {
                val error = response.errorBody?.body()?.message ?: "Failed Request"
                onError(error)
            }

            is ApiResponse.Failure.Exception -> onException(response.exception)
        }
    }

    /**
     * Fire-and-forget: no state is emitted, and the result of the save is not checked.
     */
    fun saveMessage(deviceName: String, message: String, isSend: Boolean) = viewModelScope.launch {
        repo.saveMessage(deviceName, message, isSend)
    }
}
