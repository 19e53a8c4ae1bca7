/*
 * Listener that receives the current and new device passwords as strings on submit.
 */
package com.draretor.remote.util

interface ChangeDevicePassCallback {
    fun onSubmit(curPass: String, newPass: String)
}
