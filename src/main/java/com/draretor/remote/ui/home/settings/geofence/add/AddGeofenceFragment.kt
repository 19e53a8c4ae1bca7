package com.draretor.remote.ui.home.settings.geofence.add

/**
 * Top-level, so it is visible across this package without a class reference.
 */
const val PERMISSION_ID = 120
