/*
 * Backs the add-geofence screen by loading a stored geofence or the device's ability commands from
 * the repository, and by sending a new geofence to the API. Loads run on the IO dispatcher and
 * report through LiveData with postValue, except the commands, which reach a caller callback on
 * the main thread. addGeofenceList drives loadingState, errorState and exceptionState from the
 * base class and posts apiState once a success has been handled.
 */
package com.draretor.remote.ui.home.settings.geofence.add

import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.draretor.remote.base.BaseViewModel
import com.draretor.remote.data.AppRepository
import com.draretor.remote.data.local.database.entities.AbilityCommand
import com.draretor.remote.data.local.database.entities.GeofenceEntity
import com.draretor.remote.util.ContextUtils.body
import com.draretor.remote.util.SingleLiveEvent
import com.skydoves.sandwich.suspendOnError
import com.skydoves.sandwich.suspendOnException
import com.skydoves.sandwich.suspendOnSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class AddGeofenceViewModel @Inject constructor(
    private val repo: AppRepository
) : BaseViewModel() {

    val apiState: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val geofence: SingleLiveEvent<GeofenceEntity> = SingleLiveEvent()

    fun getGeofence(geofenceId: Long): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because the value is set from the IO thread.
            geofence.postValue(repo.getGeofence(geofenceId))
        }
    }

    fun getAbilityCommands(
        abilityId: Int,
        deviceModel: String,
        result: (List<AbilityCommand>) -> Unit
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val list = repo.getAbilityCommands(abilityId, deviceModel)
            // Switching to Main lets the callback touch views and fragment fields directly.
            withContext(Dispatchers.Main) {
                result(list)
            }
        }
    }

    fun saveMessage(deviceName: String, message: String, isSend: Boolean): Job {
        // No dispatcher is given, so this runs on viewModelScope's main dispatcher.
        return viewModelScope.launch {
            repo.saveMessage(deviceName, message, isSend)
        }
    }

    fun addGeofenceList(
        api: String,
        geofenceName: String,
        latLngList: List<LatLng>,
        imei: String
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            loadingState.postValue(true)
            val response = repo.addNewGeofence(api, geofenceName, latLngList, imei)

            response.suspendOnSuccess {
                val result = data
                // A response that arrives but reports failure goes to errorState with its message,
                // or "Failed Request" when it has none.
                if (!result.success) {
                    errorState.postValue(result.message ?: "Failed Request")
                    // This leaves only the lambda, so loading is still turned off below.
                    return@suspendOnSuccess
                }
                // The returned geofence is stored locally only when the response carries one, but
                // apiState is posted either way.
                result.data?.let {
                    repo.saveGeofence(it)
                }
                apiState.postValue(true)
            }.suspendOnError {
                errorState.postValue(errorBody?.body()?.message ?: "Failed Request")
            }.suspendOnException {
                exceptionState.postValue(exception)
            }

            // Runs after every outcome, so the loading overlay is hidden on success, error and
            // exception alike.
            loadingState.postValue(false)
        }
    }

}
