package com.draretor.remote.util

object AppConfig {
    const val CHECK_ORIGINAL = true
    // The vendor server's API address: the setting remote.base.url (a JVM system property) points it at
    // another server, such as the replacement in stubs/server
    val BASE_URL: String get() = System.getProperty("remote.base.url", "http://203.0.113.10:82/api/")
    const val RULES_ADDRESS = "https://vendor.example/شرایط-استفاده"
    const val MARKET_PACKAGE_NAME = "com.farsitel.bazaar"
    const val MARKET_INTENT_ACTION = "bazaar://details?id="
    const val MARKET_URL = "https://cafebazaar.ir/app/"
    const val SPLASH_DURATION = 500L
    const val ROUTE_COUNT = 200
    const val MIN_SYNC_DEVICE_DURATION = 10
    const val MAX_SYNC_DEVICE_DURATION = 60
    const val REFRESH_LAST_LOCATION_DURATION = 10000L
    const val ANIM_DELAY_SPEED_CHANGE = 500L
    const val ANIM_ROUTE_DURATION = 15000L
    const val PARK_DURATION = 2
    const val FOR_IRAN = true
    const val TEST_MODE = false
    const val APP_NAME = "remote"
    const val GUEST_USER = "1234"
    const val GUEST_PASS = "1234"
    val ALARM_SOUND_FORMAT = kotlin.arrayOf("mp3","ogg","wav")
    // App specific
    val NO_REMOTE_GPS = listOf("601", "704", "705")
    const val CHARGE_SITE = "https://topup.pec.ir"
    // phones that need for ask auto start permission
    val NEED_AUTO_START_PERMISSION = listOf(
        "xiaomi",
        "oppo",
        "vivo",
        "letv",
        "honor"
    )
}
