/*
 * Runs the admin screen's repository calls in viewModelScope and reports results through
 * SingleLiveEvent fields and the BaseViewModel onLoading, onError and onException hooks. The three
 * admin calls share one pattern: mark loading, then check the body's success flag on a successful
 * response, pass the error body's message on an error response, and pass the exception if one is
 * thrown.
 */
package com.draretor.remote.ui.home.settings.devices.admins

import androidx.lifecycle.viewModelScope
import com.draretor.remote.base.BaseViewModel
import com.draretor.remote.data.AppRepository
import com.draretor.remote.data.local.database.entities.AbilityCommand
import com.draretor.remote.data.remote.response.DeviceAdmin
import com.draretor.remote.util.ContextUtils.body
import com.draretor.remote.util.SingleLiveEvent
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.onSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class AdminsViewModel @Inject constructor(
    private val repo: AppRepository
) : BaseViewModel() {

    /**
     * Both this and deleteState emit the admin that was passed to addDeviceAdmins or deleteAdmin,
     * not a copy from the server, and only once the server reports success.
     */
    val addAdminState = SingleLiveEvent<DeviceAdmin>()
    val deleteState = SingleLiveEvent<DeviceAdmin>()
    val admins = SingleLiveEvent<List<DeviceAdmin>>()
    val commandAbilityList = SingleLiveEvent<List<AbilityCommand>>()

    fun getDeviceAdmins(imei: String) = viewModelScope.launch {
        onLoading()
        val response = repo.getDeviceAdmins(imei)
        response.onSuccess {
            if (data.success) {
                // A successful reply with null data emits nothing, so observers keep their
                // previous list.
                data.data?.let { admins.value = it }
            } else {
                onError(data.message)
            }
        }
        response.onError {
            // The error body may be absent, so the message passed on can be null.
            onError(errorBody?.body()?.message)
        }
        response.onException {
            onException(exception)
        }
    }

    fun deleteAdmin(admin: DeviceAdmin) = viewModelScope.launch {
        onLoading()
        val response = repo.deleteDeviceAdmin(admin)
        response.onSuccess {
            if (data.success) {
                deleteState.value = admin
            } else {
                onError(data.message)
            }
        }
        response.onError {
            onError(errorBody?.body()?.message)
        }
        response.onException {
            onException(exception)
        }
    }

    fun addDeviceAdmins(admin: DeviceAdmin) = viewModelScope.launch {
        onLoading()
        val response = repo.addDeviceAdmin(admin)
        response.onSuccess {
            if (data.success) {
                addAdminState.value = admin
            } else {
                onError(data.message)
            }
        }
        response.onError {
            onError(errorBody?.body()?.message)
        }
        response.onException {
            onException(exception)
        }
    }

    /**
     * Fire and forget: the returned Job is the only way to wait for the save.
     */
    fun storeMessage(name: String, message: String, isSend: Boolean = true) = viewModelScope.launch {
        repo.saveMessage(name, message, isSend = isSend)
    }

    /**
     * Runs on Dispatchers.IO, so the result is delivered with postValue rather than by setting
     * value; commands are looked up by the abilityId of each ability found for the model and type.
     */
    fun getAbility(deviceModel: String, abilityType: String) = viewModelScope.launch(Dispatchers.IO) {
        val abilityList = repo.getAbilityList(deviceModel, abilityType)
        commandAbilityList.postValue(repo.getAbilityCommands(abilityList.map { it.abilityId }, deviceModel))
    }
}
