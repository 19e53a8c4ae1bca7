/*
 * Sends a password change through AppRepository and turns the sandwich ApiResponse into events for
 * the screen. A successful HTTP response is still checked by its success flag, and only then is
 * the new password stored and changePassState set. Server errors go to onError with the body's
 * message or "Failed Request", and exceptions go to onException.
 */
package com.draretor.remote.ui.auth.password

import androidx.lifecycle.viewModelScope
import com.draretor.remote.base.BaseViewModel
import com.draretor.remote.data.AppRepository
import com.draretor.remote.util.ContextUtils.body
import com.draretor.remote.util.SingleLiveEvent
import com.skydoves.sandwich.ApiResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    private val repo: AppRepository
) : BaseViewModel() {

    val changePassState = SingleLiveEvent<Boolean>()

    fun changePassword(
        userName: String,
        password: String,
        verifyCode: String
    ): Job = viewModelScope.launch {

        when (val response = repo.changePassword(userName, password, verifyCode)) {
            is ApiResponse.Success -> {
                if (response.data.success){
                    // Reuses the current isAuthRemember value, so changing the password keeps the
                    // user's remember choice.
                    repo.saveUserPass(userName, password, repo.isAuthRemember())
                    // Setting value directly relies on viewModelScope running on the main
                    // dispatcher.
                    changePassState.value = true
                }
                else
                    onError(response.data.message ?: "Failed Request")
            }

            is ApiResponse.Failure.Error -> onError(response.errorBody?.body()?.message ?: "Failed Request")

            is ApiResponse.Failure.Exception -> onException(response.exception)
        }
    }
}
