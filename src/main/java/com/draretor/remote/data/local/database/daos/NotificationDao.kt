/*
 * Persists notifications and tracks whether they are read: a newest-first list by createdAt, a
 * live unread count and a bulk mark-all-read.
 */
package com.draretor.remote.data.local.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.draretor.remote.data.local.database.entities.NotificationEntity

@Dao
interface NotificationDao {

    /**
     * This single insert blocks, unlike the suspend insertAll, so it must not run on the main
     * thread.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(notification: NotificationEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(notificationList: List<NotificationEntity>)

    /**
     * REPLACE on an update resolves a unique-constraint clash by deleting the conflicting row
     * before writing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateAll(notificationList: List<NotificationEntity>)

    @Delete
    fun delete(notification: NotificationEntity)

    /**
     * Marks every row read, which drops the live unread count to 0.
     */
    @Query("UPDATE notification_table set isread = 1")
    suspend fun setReadAll()

    @Query("SELECT * from notification_table order by createdAt DESC")
    fun getLive(): LiveData<List<NotificationEntity>>

    /**
     * Counts rows whose isread is 0. The LiveData re-emits whenever notification_table changes.
     */
    @Query("SELECT CAST(COUNT(*) as INTEGER) from notification_table where isread = 0")
    fun getLiveNotReadCount(): LiveData<Int>
}
