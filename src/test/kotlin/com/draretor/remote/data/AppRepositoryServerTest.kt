/*
 * Runs AppRepository against the stub VendorServer through the repository TestServer builds, with
 * Robolectric supplying the application. One test signs up, logs in, fetches the device list, and
 * checks it against both the stored rows and the server's own records. The other test checks a
 * wrong password. Repository calls block on Dispatchers.IO.
 */
package com.draretor.remote.data

import com.draretor.remote.TestServer
import com.draretor.remote.util.DataUtils
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** AppRepository against the replacement server, joined as the app's modules join it. */
@RunWith(RobolectricTestRunner::class)
class AppRepositoryServerTest {
    private lateinit var repo: AppRepository

    @Before
    fun setUp() {
        // Built anew for each test; the first call also starts the server.
        repo = TestServer.repository()
    }

    /**
     * Casts to Success, so an error response fails the test with a ClassCastException rather than
     * an assertion message.
     */
    private fun <T> ApiResponse<T>.data() = (this as ApiResponse.Success<T>).data

    @Test
    fun signUpLogInAndStoreTheDeviceList() = runBlocking(Dispatchers.IO) {
        val server = repo.getDefaultServer().data().data!!
        repo.saveBaseUrl(server.api)
        val signUp = repo.signUp("09125550000", "secret1", server.id).data()
        // JUnit prints signUp.message if the assertion fails.
        assertTrue(signUp.message, signUp.success)

        val login = repo.login(TestServer.USER, TestServer.PASSWORD).data()
        assertTrue(login.success)
        repo.saveToken(login.data!!.token)
        // The api address from the login response replaces the one taken from the default server.
        repo.saveBaseUrl(login.data!!.serverInfo!!.api)
        val list = repo.getDevicesList(TestServer.USER, TestServer.PASSWORD, "model", "643", "android-1").data()
        assertTrue(list.success)
        val devices = list.data!!.map { DataUtils.deviceResToDeviceEntity(it) }
        repo.saveDevices(devices)
        // Compared as sets, so the row order returned from storage does not matter.
        assertEquals(devices.map { it.imei }.toSet(), repo.getDevices().map { it.imei }.toSet())
        // Reads the server's own records for USER directly, so the imeis must survive conversion
        // to entities unchanged.
        assertEquals(TestServer.server.devices(TestServer.USER).map { it["imei"] }.toSet(), devices.map { it.imei }.toSet())
    }

    @Test
    fun wrongPasswordGivesTheServersMessage() = runBlocking(Dispatchers.IO) {
        val login = repo.login(TestServer.USER, "wrong").data()
        assertFalse(login.success)
        // Only checks that some message came back, not its wording.
        assertTrue(login.message!!.isNotBlank())
    }
}
