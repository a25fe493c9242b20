package cn.syvefen.android.square.view.datepicker

import java.io.Serializable
import java.util.Calendar
import java.util.Date

/**
 * A calendar date as year, month (1..12) and day of month.
 */
class DateEntity : Serializable {
    var year = 0
    var month = 0
    var day = 0

    /** The date as a number like 20240315, for comparing two dates. */
    fun toValue(): Long = year * 10000L + month * 100L + day

    companion object {
        /** The date of the given moment, in the device time zone. */
        @JvmStatic
        fun target(date: Date): DateEntity {
            val calendar = Calendar.getInstance()
            calendar.time = date
            return DateEntity().apply {
                year = calendar.get(Calendar.YEAR)
                month = calendar.get(Calendar.MONTH) + 1
                day = calendar.get(Calendar.DAY_OF_MONTH)
            }
        }
    }
}
