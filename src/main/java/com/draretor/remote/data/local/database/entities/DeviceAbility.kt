/*
 * Holds one ability record for a device model, with each property mapped by Gson's SerializedName
 * to its JSON key, plus a commands list that Gson fills in.
 */
package com.draretor.remote.data.local.database.entities

import com.google.gson.annotations.SerializedName

data class DeviceAbility(
    @SerializedName("id") val id: Long,
    @SerializedName("ability_id") val abilityId: Int,
    @SerializedName("device_model") val deviceModel: String,
    @SerializedName("ability_groupid") val abilityGroupId: Int,
    @SerializedName("ability_order") val abilityOrder: Int,
    @SerializedName("company_name") val companyName: String?,
    @SerializedName("remainSatatus") val remainSatatus: Boolean?,
    @SerializedName("ability_Type") val abilityType: String,
) {
    // Filled in by Gson during deserialization.
    @SerializedName("commands")
    var commands: List<AbilityCommand>? = null
        /**
         * Callers can read commands but only this class can reassign it; Gson writes the field by
         * reflection, so the private setter does not block it.
         */
        private set
}
