/*
 * Saves, deletes and lists messages from message_table, sorted by is_recieved in descending order.
 */
package com.draretor.remote.data.local.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.draretor.remote.data.local.database.entities.MessageEntity

@Dao
interface MessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(smsEntity: MessageEntity)

    @Delete
    fun delete(smsEntity: MessageEntity)

    /**
     * Because the sort uses only is_recieved, the order among rows with equal values is not
     * defined.
     */
    @Query("SELECT * from message_table ORDER by is_recieved DESC ")
    fun getLive(): LiveData<List<MessageEntity>>

    @Query("SELECT * from message_table ORDER by is_recieved DESC")
    fun get(): List<MessageEntity?>
}
