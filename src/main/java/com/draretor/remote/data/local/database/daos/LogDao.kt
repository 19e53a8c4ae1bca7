package com.draretor.remote.data.local.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.draretor.remote.data.local.database.entities.AppLog

@Dao
interface LogDao {
    /**
     * IGNORE drops a log whose error_id already exists; LogService gives each log its error time
     * as the id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(appLog: AppLog)

    @Query("delete from app_log_table where error_id = :errorId")
    suspend fun deleteLog(errorId: Long)

    @Query("SELECT * from app_log_table")
    fun getLogs(): List<AppLog>
}
