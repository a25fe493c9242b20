/*
 * Room database holding the TrafficItem table at schema version 2, exposing its DAO.
 */
package cn.syvefen.android.trafficstats.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [TrafficItem::class],
    version = 2,
    exportSchema = false
)
abstract class TrafficDatabase : RoomDatabase() {

    abstract fun trafficDao(): TrafficDao

}
