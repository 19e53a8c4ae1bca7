/*
 * Listener reporting an outcome: onError with a message string, or onSuccess.
 */
package com.draretor.remote.util

interface AddDeviceCallback {
    fun onError(error: String)
    fun onSuccess()
}
