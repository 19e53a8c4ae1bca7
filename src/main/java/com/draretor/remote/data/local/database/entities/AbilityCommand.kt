/*
 * Holds one command row whose fields Gson and Room map with the same names, so a parsed JSON
 * object can be inserted as it is. commandOrder sets the order in which CommandDao returns a
 * group.
 */
package com.draretor.remote.data.local.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "ability_command_table")
data class AbilityCommand(
    @PrimaryKey
    @SerializedName("id")
    val id: Long,
    @ColumnInfo(name = "command_abilityId")
    @SerializedName("command_abilityId")
    var commandAbilityId: Int?,
    @ColumnInfo(name = "device_model")
    @SerializedName("device_model")
    var deviceModel: String?,
    @ColumnInfo(name = "command_type")
    @SerializedName("command_type")
    var commandType: String?,
    @ColumnInfo(name = "command_body")
    @SerializedName("command_body")
    var commandBody: String?,
    @ColumnInfo(name = "command_order")
    @SerializedName("command_order")
    val commandOrder: Int?,
)
