/*
 * Lists past parties with load-more paging from LoadMoreModule. Each row shows the party name and
 * a "last created" time. formatDateForApply builds the time text: it picks a today label, a
 * yesterday label or a month-day label by comparing the timestamp with the current date.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.HistoryNameModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RingHouseLastPartyAdapter : BaseQuickAdapter<HistoryNameModel, BaseViewHolder>(
    R.layout.c_vp_item_ring_house_last_party
),
    LoadMoreModule {
    /**
     * A null or non-positive timestamp gives an empty label, so the row shows only the prefix
     * text.
     */
    private fun formatDateForApply(timestamp: Long?): String {
        return if (timestamp != null && timestamp > 0) {
            val calendar = Calendar.getInstance()
            calendar.time = Date(System.currentTimeMillis())
            val nowYear = calendar[Calendar.YEAR]
            val nowMonth = calendar[Calendar.MONTH] + 1
            // The day is taken as DAY_OF_YEAR, not the day of the month, so today and yesterday
            // are compared as positions within the same year.
            val nowDay = calendar[Calendar.DAY_OF_YEAR]

            calendar.time = Date(timestamp)
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH] + 1
            val day = calendar[Calendar.DAY_OF_YEAR]
            // Only the year must match, so a party from the last day of the previous month
            // still shows as yesterday.
            val pattern: String = if (nowYear == year) {
                //同年
                if (nowDay == day) {
                    //今天
                    "今天" + SimpleDateFormat("HH:mm", Locale.CHINA).format(timestamp)
                } else if (nowDay == day + 1) {
                    //昨天
                    "昨天" + SimpleDateFormat("HH:mm", Locale.CHINA).format(timestamp)
                } else {
                    // Example: if today is day 100 and the timestamp falls on day 99, the label is
                    // 昨天 plus HH:mm; day 97 lands here and shows month, day and time.
                    SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(timestamp)
                }
            } else {
                // A different year uses the same month-day-time format, with no year shown.
                SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(timestamp)
            }
            pattern
        } else {
            ""
        }
    }
    override fun convert(holder: BaseViewHolder, item: HistoryNameModel) {
        holder.setText(R.id.tv_title, item.name)
        // The label text is always set, even when empty, so a recycled row never shows an older
        // time.
        holder.setText(R.id.tv_time, "上次建群：${formatDateForApply(item.time)}")
    }
}
