/*
 * Caches ability commands in ability_command_table and looks them up by ability and device model,
 * returning them in ascending command_order. REPLACE lets insertAll overwrite rows that share an
 * id.
 */
package com.draretor.remote.data.local.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.draretor.remote.data.local.database.entities.AbilityCommand

@Dao
interface CommandDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(commands: List<AbilityCommand>)

    @Query("delete from ability_command_table")
    fun deleteAll()

    /**
     * Excludes rows whose command_type is sms, call or ring. Rows with a NULL command_type are
     * excluded too, because NULL != 'x' is not true in SQL.
     */
    @Query("SELECT * from ability_command_table where command_type != 'sms' AND command_type != 'call' AND command_type != 'ring'")
    fun getAbilityCommands(): List<AbilityCommand>

    /**
     * A row with device_model 'all' matches any model, so shared and model-specific commands are
     * merged. For example, ability 3 with model X returns its 'all' rows and its 'X' rows in one
     * ordered list.
     */
    @Query("SELECT * from ability_command_table where command_abilityId = :abilityId AND (device_model = 'all' OR device_model = :deviceModel) order by command_order asc")
    fun getAbilityCommands(abilityId: Int, deviceModel: String): List<AbilityCommand>

    /**
     * Unlike the single-id overload, this one matches device_model exactly and skips 'all' rows.
     * An empty abilityIds list gives IN (), which returns no rows.
     */
    @Query("SELECT * from ability_command_table where command_abilityId in (:abilityIds) AND device_model = :deviceModel order by command_order asc")
    fun getAbilityCommands(abilityIds: List<Int>, deviceModel: String): List<AbilityCommand>
}
