/*
 * Formats wheel indexes as calendar dates counted forward from the given start year, month and
 * day. The range runs from 0 to the whole number of days between that start and `end`. getItem
 * builds each label and stores label-to-index in the map. indexOf answers only from that map, so
 * it finds a label only after getItem has produced it.
 */
package cn.syvefen.android.client.component.middle.platform.view.adapter

import java.util.Calendar

class NumericWheelDayHourAdapter(
    val year: Int,
    val month: Int,
    val day: Int,
    val end: Long,
    format: String,
) : NumericWheelAdapter(0, maxValue(year, month, day, end), format) {

    private val map: HashMap<String, Int> by lazy {
        HashMap()
    }

    override fun getItem(index: Int): Any {
        val instance = Calendar.getInstance()
        // Calendar.set(year, month, day) takes a zero-based month, and the time of day stays at
        // the current clock time.
        instance[year, month] = day
        instance.add(Calendar.DAY_OF_YEAR, index)

        val format = String.format(
            format,
            instance[Calendar.YEAR],
            instance[Calendar.MONTH] + 1, // 0 based
            instance[Calendar.DAY_OF_MONTH]
        )
        map[format] = index

        return format
    }

    override fun indexOf(o: Any?): Int {
        val index = map[o.toString()]
        if (index != null) {
            return index
        }
        // Labels not yet produced by getItem fall back to index 0.
        return 0
    }

}

// 起始日期到结束时间之间相差的天数
private fun maxValue(
    year: Int,
    month: Int,
    day: Int,
    end: Long,
): Int {
    // 设置开始时间
    val start = Calendar.getInstance()
    start[year, month] = day
    // 开始时间两个月后的日期，未参与计算
    val endCa = Calendar.getInstance()
    endCa[year, month] = day
    endCa.add(Calendar.MONTH, 2)
    // Integer division truncates; for example, an end 36 hours after the start gives 1.
    return ((end - start.timeInMillis) / (24 * 3600 * 1000)).toInt()
}
