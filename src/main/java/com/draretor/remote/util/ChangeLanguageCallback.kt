/*
 * Listener told the newly chosen language as a string.
 */
package com.draretor.remote.util

interface ChangeLanguageCallback {
    fun onChange(language: String)
}
