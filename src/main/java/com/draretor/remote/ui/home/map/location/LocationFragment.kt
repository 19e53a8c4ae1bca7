package com.draretor.remote.ui.home.map.location

/**
 * Top-level, so every file in this package shares this one value.
 */
const val PERMISSION_ID = 120
