package com.draretor.remote

import stubserver.VendorServer

/** The replacement vendor server, started once per test run on a free port; the app's base-URL setting points at it. */
object TestServer {
    val server: VendorServer by lazy {
        VendorServer.start(0).also { System.setProperty("remote.base.url", it.baseUrl()) }
    }
    const val USER = "09121111111"
    const val PASSWORD = "demo1234"
}
