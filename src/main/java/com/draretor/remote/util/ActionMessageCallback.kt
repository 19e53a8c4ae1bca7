/*
 * Listener whose argument-free onSubmit reports only that a submit happened.
 */
package com.draretor.remote.util

interface ActionMessageCallback {
    fun onSubmit()
}
