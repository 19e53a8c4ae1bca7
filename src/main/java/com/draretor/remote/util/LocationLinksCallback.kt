package com.draretor.remote.util

import com.draretor.remote.data.remote.response.LocationLink

/**
 * Delete, edit and share clicks on one LocationLink row.
 */
interface LocationLinksCallback {
    fun onItemDeleteClick(item: LocationLink)
    fun onItemEditClick(item: LocationLink)
    fun onItemShareClick(item: LocationLink)
}
