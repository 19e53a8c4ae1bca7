/*
 * Listener whose onDelete receives the DeviceAdmin item chosen for deletion.
 */
package com.draretor.remote.util

import com.draretor.remote.data.remote.response.DeviceAdmin

interface AdminCallback {
    fun onDelete(item: DeviceAdmin)
}
