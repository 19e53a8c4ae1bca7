/*
 * Listener that receives a phone number string when a submit occurs.
 */
package com.draretor.remote.util

interface AddAdminCallback {
    fun onSubmit(phone: String)
}
