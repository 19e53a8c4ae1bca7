/*
 * Stores and reads the single about_info row, id 1, either as a one-off read or as LiveData that
 * re-emits when the row changes.
 */
package com.draretor.remote.data.local.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.draretor.remote.data.local.database.entities.AboutInfo

@Dao
interface AboutDao {

    /**
     * REPLACE makes each insert overwrite the single row, because AboutInfo always carries id 1.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(aboutInfo: AboutInfo)

    /**
     * Returns null before the first insert; it is not suspend, so it blocks and must run off the
     * main thread.
     */
    @Query("SELECT * from about_info where id = 1")
    fun get(): AboutInfo?

    @Query("SELECT * from about_info where id = 1")
    fun getLive(): LiveData<AboutInfo>

}
