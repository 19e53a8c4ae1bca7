package com.draretor.remote

import com.draretor.remote.data.AppRepository
import com.draretor.remote.di.NetworkModule
import com.draretor.remote.di.RepoModule
import com.draretor.remote.util.DataUtils
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.VendorServer

/** The replacement vendor server, started once per test run on a free port; the app's base-URL setting points at it. */
object TestServer {
    val server: VendorServer by lazy {
        VendorServer.start(0).also { System.setProperty("remote.base.url", it.baseUrl()) }
    }
    const val USER = "09121111111"
    const val PASSWORD = "demo1234"

    /** The app's repository on the Robolectric application, joined by the app's own modules (same prefs and database file). */
    fun repository(): AppRepository {
        server
        val app = RuntimeEnvironment.getApplication()
        val api = NetworkModule.provideRemoteService(
            NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(NetworkModule.provideInterceptor()))
        )
        return RepoModule.provideAppRepository(
            RepoModule.provideRemoteRepo(api),
            RepoModule.provideLocalRepo(RepoModule.provideAppDatabase(app), RepoModule.provideAppPreference(app))
        )
    }

    /** Logs in on the server and stores the session and the device sync as the login screen does, for tests of later screens. */
    fun loginAndSync(user: String = USER, password: String = PASSWORD): AppRepository = repository().also { repo ->
        runBlocking(Dispatchers.IO) {
            val auth = (repo.login(user, password) as ApiResponse.Success).data.data!!
            repo.saveToken(auth.token)
            repo.saveUserPass(user, password)
            repo.setLogin(true)
            repo.setFirstRun(false)
            repo.saveBaseUrl(auth.serverInfo!!.api)
            val res = (repo.getDevicesList(user, password, "model", "643", "android-1") as ApiResponse.Success).data.data!!
            repo.clearDevices()
            val devices = res.map { DataUtils.deviceResToDeviceEntity(it) }
            repo.saveDevices(devices)
            val abilities = DataUtils.deviceResToDeviceAbilityEntity(res)
            repo.clearDeviceAbility()
            repo.saveAbilityList(abilities)
            repo.clearAbilityCommand()
            repo.saveAbilityCommands(DataUtils.deviceAbilityResToAbilityCommandEntity(abilities))
            repo.setDefault(devices[devices[0].defaultDeviceId].imei)
        }
    }

    /** Runs the main looper until [done] holds (server replies arrive on OkHttp threads); fails after 10 s. */
    fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }
}
