/*
 * Passes a submitted Int speed; onDeActive is a second call that carries no value.
 */
package com.draretor.remote.util

interface SpeedCallback {
    fun onSubmit(speed: Int)
    fun onDeActive()
}
