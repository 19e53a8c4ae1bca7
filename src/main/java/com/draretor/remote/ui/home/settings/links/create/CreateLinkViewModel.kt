/*
 * Sends create and edit requests for location links through the repository and reports the
 * outcome. Each call runs in viewModelScope, so it is cancelled when the ViewModel is cleared. A
 * response whose success flag is true sets createState or editState. A false flag, an error
 * response or an exception goes to the base class's onError or onException.
 */
package com.draretor.remote.ui.home.settings.links.create

import androidx.lifecycle.viewModelScope
import com.draretor.remote.base.BaseViewModel
import com.draretor.remote.data.AppRepository
import com.draretor.remote.data.remote.response.LocationLink
import com.draretor.remote.util.ContextUtils.body
import com.draretor.remote.util.SingleLiveEvent
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.onSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CreateLinkViewModel @Inject constructor(private val repo: AppRepository) : BaseViewModel() {

    /**
     * Only ever set to true here; failures never post false but are reported through onError.
     */
    val createState = SingleLiveEvent<Boolean>()

    val editState = SingleLiveEvent<Boolean>()

    val devices = repo.getLiveDevices()

    fun createLocationLink(imei: String, expireDate: String) = viewModelScope.launch {
        (repo.createLocationLink(imei, expireDate)).run {
            // A transport-level success can still carry success false; the server's message then
            // goes to onError and createState stays unset.
            onSuccess {
                if (data.success) createState.value = true
                else onError(data.message)
            }
            onError {
                // Parse the API error body to get the server message
                onError(errorBody?.body()?.message)
            }
            onException {
                onException(exception)
            }
        }
    }

    fun editLink(editLink: LocationLink) = viewModelScope.launch {
        (repo.editLocationLink(editLink)).run {
            onSuccess {
                if (data.success) editState.value = true
                else onError(data.message)
            }
            onError {
                // Parse the API error body to get the server message
                onError(errorBody?.body()?.message)
            }
            onException {
                onException(exception)
            }
        }
    }

}
