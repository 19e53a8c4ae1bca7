/*
 * Carries a device's account, position and license fields between Android components by flattening
 * them into a Parcel and rebuilding them. writeToParcel writes each property in constructor order,
 * and the Creator reads them back in that same order. Both lists must change together, because
 * adding, removing or reordering a field on one side shifts every later read. The Android
 * framework looks up the CREATOR companion field to rebuild the class from a Parcel.
 */
package com.draretor.remote.data.local.database.entities

import android.os.Parcel
import android.os.Parcelable

data class DeviceInfo(
    var imei: String,
    val accessId: Int,
    val active: Int?,
    val currentDate: String?,
    val defaultDeviceId: Int,
    val deviceName: String,
    var devicePass: String,
    val expireDate: String?,
    val gpsType: String?,
    val lastAcc: Int,
    val lastAngle: Int,
    val lastLatitude: String?,
    val lastLongitude: String?,
    val lastSpeed: String?,
    val lastZaman: String?,
    var name: String?,
    val password2: String,
    val phone: String,
    val remainDays: Int?,
    val userName: String,
    val validAndroidCount: Int,
    val validDeviceCount: Int,
    val validTrip: Int,
    var isDefault: Int = 0,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imei)
        parcel.writeInt(accessId)
        // Nullable ints are written as a presence flag followed by the value.
        if (active == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(active)
        }
        parcel.writeString(currentDate)
        parcel.writeInt(defaultDeviceId)
        parcel.writeString(deviceName)
        parcel.writeString(devicePass)
        parcel.writeString(expireDate)
        parcel.writeString(gpsType)
        parcel.writeInt(lastAcc)
        parcel.writeInt(lastAngle)
        parcel.writeString(lastLatitude)
        parcel.writeString(lastLongitude)
        parcel.writeString(lastSpeed)
        parcel.writeString(lastZaman)
        parcel.writeString(name)
        parcel.writeString(password2)
        parcel.writeString(phone)
        // remainDays uses the same flag scheme as active: 0 means null, so a null value takes one
        // int in the parcel and a present value takes two.
        if (remainDays == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(remainDays)
        }
        parcel.writeString(userName)
        parcel.writeInt(validAndroidCount)
        parcel.writeInt(validDeviceCount)
        parcel.writeInt(validTrip)
        parcel.writeInt(isDefault)
    }

    class Creator : Parcelable.Creator<DeviceInfo> {
        /**
         * Arguments are read in the exact order writeToParcel wrote them, and !! on readString
         * matches the non-null String properties, so it throws if the parcel holds null in one of
         * those slots.
         */
        override fun createFromParcel(parcel: Parcel) = DeviceInfo(
            parcel.readString()!!,
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        /**
         * Returns an array of nulls of the requested length, as the Parcelable.Creator contract
         * requires when the framework unparcels arrays.
         */
        override fun newArray(size: Int): Array<DeviceInfo?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on DeviceInfo, which is where the framework
         * looks for it by reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceInfo> = Creator()
    }
}
