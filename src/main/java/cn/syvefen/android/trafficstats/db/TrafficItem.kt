/*
 * Room entity for one traffic record: background and foreground send and receive counters, a
 * total, a wifi flag, a start time and a page list.
 */
package cn.syvefen.android.trafficstats.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.concurrent.CopyOnWriteArrayList

@Entity
@TypeConverters(StringListConverter::class)
class TrafficItem {

    /**
     * Left at 0 so Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0

    var sum = 0L
    var bgReceive = 0L
    var fgReceive = 0L
    var bgSend = 0L
    var fgSend = 0L
    var isWifi = false
    var startTimestamp = 0L
    /**
     * Stored through StringListConverter as one comma-joined column.
     */
    var pages = CopyOnWriteArrayList<String>()

    override fun toString(): String {
        // The printed sum is recomputed from the four counters, not read from the stored sum
        // field, so the two can differ.
        return " sum: ${bgReceive + bgSend + fgReceive + fgSend}" +
                ", bgReceive: $bgReceive" +
                ", fgReceive: $fgReceive" +
                ", bgSend: $bgSend" +
                ", fgSend: $fgSend" +
                ", isWifi: $isWifi" +
                ", startTimestamp: $startTimestamp" +
                ", pages: $pages"
    }

}
