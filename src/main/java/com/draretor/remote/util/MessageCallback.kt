package com.draretor.remote.util

/**
 * MessageDialog's buttons: OK calls onSubmit, cancel calls onDismiss.
 */
interface MessageCallback {
    fun onSubmit()
    fun onDismiss()
}
