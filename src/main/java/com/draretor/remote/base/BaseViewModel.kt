/*
 * Base ViewModel whose helper methods post one-shot loading, error and exception events for views
 * to observe.
 */
package com.draretor.remote.base

import androidx.lifecycle.ViewModel
import com.draretor.remote.util.SingleLiveEvent
import java.util.Locale

open class BaseViewModel : ViewModel() {

    val loadingState = SingleLiveEvent<Boolean>()
    val errorState = SingleLiveEvent<String>()
    val exceptionState = SingleLiveEvent<Throwable>()

    fun onLoading() {
        loadingState.value = true
    }

    fun onError(error: String?, defaultError: String = "Failed Request") {
        // A null error falls back to defaultError, so errorState never receives null.
        errorState.value = error ?: defaultError
    }

    fun onException(throwable: Throwable) {
        exceptionState.value = throwable
    }

    fun isFa(): Boolean {
        return Locale.getDefault().language == "fa"
    }

}
