/*
 * Room queries over TrafficItem rows by startTimestamp: reads all in time order, totals sum from a
 * cutoff on, deletes rows before a cutoff, clears and inserts.
 */
package cn.syvefen.android.trafficstats.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface TrafficDao {

    @Query("SELECT * FROM TrafficItem ORDER BY startTimestamp")
    fun queryAll(): List<TrafficItem>

    @Query("SELECT SUM(sum) from TrafficItem WHERE startTimestamp >= :startTime")
    fun querySum(startTime: Long): Long

    @Query("DELETE FROM TrafficItem WHERE startTimestamp < :startTime")
    fun deleteOutTime(startTime: Long)

    @Query("DELETE FROM TrafficItem")
    fun deleteAll()

    @Insert
    fun insert(item: TrafficItem)

}
