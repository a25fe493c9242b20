/*
 * Converts string lists to one comma-joined column for Room and back.
 */
package cn.syvefen.android.trafficstats.db

import androidx.room.TypeConverter
import java.util.concurrent.CopyOnWriteArrayList

class StringListConverter {

    @TypeConverter
    fun listToString(list: CopyOnWriteArrayList<String>): String {
        return list.joinToString(",")
    }

    @TypeConverter
    fun stringToList(string: String): CopyOnWriteArrayList<String> {
        // An empty stored string yields a list with one empty element, not an empty list.
        return CopyOnWriteArrayList(string.split(","))
    }

}
