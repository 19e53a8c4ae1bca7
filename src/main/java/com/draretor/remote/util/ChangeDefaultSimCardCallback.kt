/*
 * Listener told the index of the newly chosen default SIM card.
 */
package com.draretor.remote.util

interface ChangeDefaultSimCardCallback {
    fun onChange(simCardIndex: Int)
}
