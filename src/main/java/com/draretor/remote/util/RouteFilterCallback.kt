/*
 * Passes a chosen start date and end date, both as strings.
 */
package com.draretor.remote.util

interface RouteFilterCallback {
    fun onSubmit(startDate: String, endDate: String)
}
