/*
 * Exercises AppRepository on Robolectric's Room database and preferences without any server call.
 * device() builds device-sync JSON, and sync() stores it in the same order TestServer.loginAndSync
 * uses. The tests cover picking the current device, ability-command lookup by model and order,
 * keeping a single default, keeping settings across a resync, and messages and notifications with
 * their unread count. LiveData results are read with await(), which pumps the main looper.
 */
package com.draretor.remote.data

import android.os.Looper
import androidx.lifecycle.LiveData
import com.draretor.remote.TestServer
import com.draretor.remote.data.local.database.entities.AbilityCommand
import com.draretor.remote.data.local.database.entities.NotificationEntity
import com.draretor.remote.data.remote.response.DeviceInfoRes
import com.draretor.remote.util.DataUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The data layer as the app's modules join it: Room database, preferences and repositories on the app. */
@RunWith(RobolectricTestRunner::class)
class AppRepositoryTest {
    private lateinit var repo: AppRepository

    @Before
    fun setUp() {
        repo = TestServer.repository()
    }

    /**
     * Builds one device-sync record as JSON. Its single ability has ability_id 11 and one
     * MessageSend command, "ARM+pass", whose id equals abilityId. defaultIndex is an index into
     * the synced list, not an imei.
     */
    private fun device(imei: String, phone: String, model: String, defaultIndex: Int, abilityId: Long) = """
        {"imei":"$imei","accessId":1,"active":true,"currentDate":"2026-12-01T10:00:00","defaultDeviceId":$defaultIndex,
         "deviceName":"car $imei","devicePass":"123456","expireDate":null,"gpsType":"$model","lastLatitude":null,
         "lastLongitude":null,"lastSpeed":null,"lastZaman":null,"name":null,"password2":"","phone":"$phone",
         "remainDays":30,"userName":"user","validAndroidCount":2,"validDeviceCount":3,"validTrip":10,
         "ability":[{"id":$abilityId,"ability_id":11,"device_model":"$model","ability_groupid":1,"ability_order":1,
           "company_name":null,"remainSatatus":null,"ability_Type":"remote",
           "commands":[{"id":$abilityId,"command_type":"MessageSend","command_body":"ARM+pass","command_order":1}]}]}"""

    /** The device sync as the login screen stores it. */
    private fun sync(vararg json: String) = runBlocking(Dispatchers.IO) {
        val res = json.map { Gson().fromJson(it, DeviceInfoRes::class.java) }
        // Devices are cleared before saving; resyncKeepsEachDevicesSettings shows per-device
        // settings still survive this.
        repo.clearDevices()
        val devices = res.map { DataUtils.deviceResToDeviceEntity(it) }
        repo.saveDevices(devices)
        val abilities = DataUtils.deviceResToDeviceAbilityEntity(res)
        repo.clearDeviceAbility()
        repo.saveAbilityList(abilities)
        repo.clearAbilityCommand()
        repo.saveAbilityCommands(DataUtils.deviceAbilityResToAbilityCommandEntity(abilities))
        // The first device's defaultDeviceId picks by position. For example, with defaultIndex 1,
        // devices[1], "222", becomes the default.
        repo.setDefault(devices[devices[0].defaultDeviceId].imei)
    }

    /**
     * Uses a separate flag rather than a null check, so a LiveData that emits null still ends the
     * wait.
     */
    private fun <T> LiveData<T>.await(): T? {
        var value: T? = null
        var set = false
        observeForever { value = it; set = true }
        val end = System.currentTimeMillis() + 5000
        // Robolectric's main looper only delivers posted results when idled. The loop runs for up
        // to 5 s, and returns null if nothing arrived.
        while (!set && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return value
    }

    @Test
    fun storedSyncGivesTheCurrentDeviceWithItsSettingAndCommands() {
        // Both records give index 1, so "222" is expected as the current device.
        sync(device("111", "09120000001", "602", 1, 1), device("222", "09120000002", "704", 1, 2))
        runBlocking(Dispatchers.IO) {
            val current = repo.getCurrentDevice()!!
            assertEquals("222", current.imei)
            assertEquals("222", repo.getDeviceSetting("222")!!.imei)
            val commands = repo.getAbilityCommands(11, "704")
            // The body and type come back lowercased, from "ARM+pass" and "MessageSend" in the
            // JSON.
            assertEquals(listOf("arm+pass"), commands.map { it.commandBody })
            assertEquals("messagesend", commands[0].commandType)
        }
    }

    @Test
    fun abilityCommandsTakeTheRowsForAllModelsAndComeInCommandOrder() {
        runBlocking(Dispatchers.IO) {
            repo.clearAbilityCommand()
            // Rows with the model "all" are meant to match any model; the "602" row does not match
            // "704".
            repo.saveAbilityCommands(listOf(
                AbilityCommand(1, 11, "704", "messagesend", "second", 2),
                AbilityCommand(2, 11, "all", "messagesend", "first", 1),
                AbilityCommand(3, 11, "602", "messagesend", "other model", 1),
                AbilityCommand(4, 12, "704", "messagesend", "third", 3),
                AbilityCommand(5, 13, "704", "messagesend", "zero", 0),
            ))
            // For ability 11 and model "704": "first" ("all", order 1) comes before "second"
            // (order 2), and "other model" is dropped.
            assertEquals(listOf("first", "second"), repo.getAbilityCommands(11, "704").map { it.commandBody })
            // As asserted here, the list form returns only the "704" rows, ordered by command
            // order 0, 2, 3.
            assertEquals(listOf("zero", "second", "third"), repo.getAbilityCommands(listOf(11, 12, 13), "704").map { it.commandBody })
        }
    }

    @Test
    fun setDefaultLeavesExactlyOneDefault() {
        // Both records give index 0, so "111" starts as the default.
        sync(device("111", "09120000001", "602", 0, 1), device("222", "09120000002", "602", 0, 2))
        runBlocking(Dispatchers.IO) {
            repo.setDefault("222")
            // Checks every stored device, so "222" must be the only row with isDefault 1.
            assertEquals(listOf("222"), repo.getDevices().filter { it.isDefault == 1 }.map { it.imei })
        }
    }

    @Test
    fun resyncKeepsEachDevicesSettings() {
        val one = device("111", "09120000001", "602", 0, 1)
        sync(one)
        runBlocking(Dispatchers.IO) {
            // The first sync has already created a settings row for "111".
            val setting = repo.getDeviceSetting("111")!!
            setting.powerOn = 1
            setting.maxSpeed = 90
            repo.updateSetting(setting)
        }
        // Resends "111" alongside a new device; sync clears the devices again before saving.
        sync(one, device("222", "09120000002", "602", 0, 2))
        runBlocking(Dispatchers.IO) {
            val kept = repo.getDeviceSetting("111")!!
            assertEquals(1, kept.powerOn)
            assertEquals(90, kept.maxSpeed)
            // Two devices, so "111" was not stored twice.
            assertEquals(2, repo.getDeviceCount())
        }
    }

    @Test
    fun messagesAndNotificationsRoundTripWithTheUnreadCount() {
        runBlocking(Dispatchers.IO) {
            repo.saveMessage("car", "arm123456", true)
            repo.saveMessage("car", "activated", false)
            // Two notifications; the unread count below expects both to count.
            repo.saveNotifications(listOf(NotificationEntity(1, "t1", "d1", true), NotificationEntity(2, "t2", "d2", true)))
        }
        val messages = repo.getLiveMessages().await()!!
        assertEquals(setOf("arm123456" to true, "activated" to false), messages.map { it.message to it.isSend }.toSet())
        assertEquals(2, repo.getNewNotificationsCount().await())
        // Marking them read brings the count to 0.
        runBlocking(Dispatchers.IO) { repo.setReadNotifications() }
        assertEquals(0, repo.getNewNotificationsCount().await())
        // a later fetch of the same notifications doesn't make them unread again
        runBlocking(Dispatchers.IO) { repo.saveNotifications(listOf(NotificationEntity(1, "t1", "d1", true))) }
        assertEquals(0, repo.getNewNotificationsCount().await())
        // Every stored notification must still be marked read.
        assertTrue(repo.getLiveNotifications().await()!!.all { it.isRead })
    }
}
