/*
 * Loads the user's sessions once, when the ViewModel is created, and turns the ApiResponse into
 * LiveData for the fragment. A successful call with the success flag set posts the session list to
 * sessionsState. Every failure goes through the base class's onError or onException, which the
 * fragment observes as errorState and exceptionState.
 */
package com.draretor.remote.ui.home.settings.sessions

import androidx.lifecycle.viewModelScope
import com.draretor.remote.base.BaseViewModel
import com.draretor.remote.data.AppRepository
import com.draretor.remote.data.remote.response.SessionsDevice
import com.draretor.remote.util.ContextUtils.body
import com.draretor.remote.util.SingleLiveEvent
import com.skydoves.sandwich.ApiResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SessionsViewModel @Inject constructor(
    private val repo: AppRepository
) : BaseViewModel() {

    val sessionsState = SingleLiveEvent<List<SessionsDevice>>()

    init {
        // Runs once per ViewModel instance, so recreating the fragment's view does not send the
        // request again.
        getSessions()
    }

    private fun getSessions() =
        viewModelScope.launch {
            val response = repo.getSessions()
            when (response) {
                is ApiResponse.Success -> {
                    // An HTTP success can still carry success=false, and that case is reported as
                    // an error with the body's message.
                    if (response.data.success)
                        // Null data becomes an empty list, so the adapter clears instead of
                        // keeping old rows.
                        sessionsState.value = response.data.data ?: emptyList()
                    else onError(response.data.message ?: "Failed Request")
                }
                is ApiResponse.Failure.Error -> {
                    // The message comes from the parsed error body. If the body or its message is
                    // null, the fixed "Failed Request" text is used.
                    val apiFailedResponse =
                        response.errorBody?.body()?.message
                            ?: "Failed Request"
                    onError(apiFailedResponse)
                }
                is ApiResponse.Failure.Exception -> onException(response.exception)
                else -> {}
            }
        }

    /**
     * A getter, so every read asks the repository again and does not cache the name.
     */
    val userName get() = repo.getUserName()
}
