/*
 * Keeps a device's geofences in local storage and exposes them as LiveData. getGeofenceList
 * refreshes that storage from the remote API, and deleteGeofence removes a geofence on the server
 * and then locally. Results reach the UI through the loading, error and exception states inherited
 * from BaseViewModel and through deleteGeofenceState. Counts and ability commands are read on the
 * IO dispatcher and handed to callbacks on the main thread.
 */
package com.draretor.remote.ui.home.settings.geofence

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.draretor.remote.base.BaseViewModel
import com.draretor.remote.data.AppRepository
import com.draretor.remote.data.local.database.entities.AbilityCommand
import com.draretor.remote.data.local.database.entities.GeofenceEntity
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
class GeofenceViewModel @Inject constructor(
    private val repo: AppRepository
) : BaseViewModel() {
    /**
     * Loading starts as true and is cleared only when getGeofenceList or deleteGeofence finishes,
     * so the screen shows progress until the first refresh completes.
     */
    init {
        loadingState.value = true
    }

    /**
     * Posts true only after the server confirms a delete and the local row has been removed.
     */
    val deleteGeofenceState = SingleLiveEvent<Boolean>()

    fun loadGeofenceList(imei: String): LiveData<List<GeofenceEntity>> =
        repo.getLiveGeofenceList(imei)

    /**
     * The callback runs on the main thread, so the caller may update views from it.
     */
    fun getGeofenceCount(imei: String, result: (Int) -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO) {
            val count = repo.getGeofenceCount(imei)
            withContext(Dispatchers.Main) {
                result(count)
            }
        }

    fun isGuest() = repo.getUserName() == AppConfig.GUEST_USER

    fun updateShowMap(item: GeofenceEntity): Job =
        viewModelScope.launch(Dispatchers.IO) {
            repo.updateGeofenceShow(item)
        }

    /**
     * imei must be non-null, because the `!!` throws inside the coroutine when it is null.
     */
    fun getGeofenceList(imei: String?): Job =
        viewModelScope.launch(Dispatchers.IO) {
            val result = repo.getGeofenceListFromApi(imei!!)
            if (result is ApiResponse.Success) {
                result.data?.let { apiResult ->
                    if (apiResult.success && apiResult.data != null) {
                        // keep the "show on map" flag of geofences already stored locally
                        val currentEntities = repo.getAllGeofence().filter { it.showMap }
                        // The local list is replaced wholesale, so geofences missing from the
                        // server response also disappear locally.
                        repo.deleteAllGeofence()
                        repo.saveGeofenceList(apiResult.data!!.map { apiData ->
                            currentEntities.find {
                                it.id == apiData.id
                            }.let {
                                // For example, if local ids 3 and 5 have showMap set and the
                                // server returns 3 and 4, then 3 keeps true and 4 gets false.
                                apiData.showMap = it != null
                                apiData
                            }
                        })
                    }
                }
            }
            if (result is ApiResponse.Failure.Error) {
                errorState.postValue(result.errorBody?.body()?.message ?: "Failed Request")
            }
            if (result is ApiResponse.Failure.Exception) {
                exceptionState.postValue(result.exception)
            }
            // This runs for every outcome, including a reply whose success flag is false, which
            // posts no error here.
            loadingState.postValue(false)
        }

    fun getAbilityCommands(
        abilityId: Int,
        deviceModel: String,
        result: (List<AbilityCommand>) -> Unit
    ): Job =
        viewModelScope.launch(Dispatchers.IO) {
            val commands = repo.getAbilityCommands(abilityId, deviceModel)
            withContext(Dispatchers.Main) {
                result(commands)
            }
        }

    fun deleteGeofence(api: String, geofenceId: Long): Job =
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.postValue(true)

            val result = repo.deleteGeofenceFromApi(api, geofenceId)
            if (result is ApiResponse.Success) {
                // An HTTP success can still carry success = false, in which case the local row is
                // kept.
                result.data?.let { result ->
                    if (!result.success) {
                        errorState.postValue(result.message ?: "Failed Request")
                    } else {
                        repo.deleteGeofence(geofenceId)
                        deleteGeofenceState.postValue(true)
                    }
                }
            }
            if (result is ApiResponse.Failure.Error) {
                errorState.postValue(result.errorBody?.body()?.message ?: "Failed Request")
            }
            if (result is ApiResponse.Failure.Exception) {
                exceptionState.postValue(result.exception)
            }
            loadingState.postValue(false)
        }
}
