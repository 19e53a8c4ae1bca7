package com.draretor.remote.util

/**
 * Each interval is "<number> <time unit>".
 */
interface SyncDeviceCallback {
    fun onSubmit(stopInterval: String, moveInterval: String)
}
