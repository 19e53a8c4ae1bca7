/*
 * Hands a submitted volume, an Int, to the listener.
 */
package com.draretor.remote.util

interface SoundCallback {
    fun onSubmit(volume: Int)
}
