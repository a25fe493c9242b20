/*
 * Decides whether the beauty and best-assistant feature may be shown. It reads an hour window from
 * the PlanetNightActivityBean held by the RingVideoPartyDriver instance and a per-user banner
 * dismissal timestamp. The feature shows only when the current time falls inside that window and
 * the banner was not dismissed within the last hour. A missing driver, bean or bound, or any
 * failure while parsing, yields false.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.util

import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.bean.PlanetNightActivityBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 时间工具类
 */
class VideoPartyTimeUtil {
    companion object{
        /**能否显示美颜和最佳助手*/
        fun canShowBeautyAndBestAssistant(nowTime: Date): Boolean {
            RingVideoPartyDriver.instance?.run {
                val planetNightActivityBean = get(PlanetNightActivityBean::class.java)
                if (planetNightActivityBean != null) {
                    val startHour = planetNightActivityBean.beautyAndBestAssistantStartHour
                    val endHour = planetNightActivityBean.beautyAndBestAssistantEndHour
                    if (endHour.isNullOrEmpty() || startHour.isNullOrEmpty()) {
                        return false
                    }
                    val simpleHour = SimpleDateFormat("HH:mm", Locale.CHINA)
                    try {
                        // Formatting to HH:mm and parsing back drops the date, so this value
                        // compares like the start and end times, which carry only hour and minute.
                        val nowTimeHH = simpleHour.parse(simpleHour.format(nowTime))
                        // The default 0 means a user who never dismissed the banner passes the
                        // one-hour check.
                        val bannerHideTime = SKVExt.getLongWithUser(
                            "PLANET_NIGHT_BANNER_DISMISS_TIME",
                            0L
                        )
                        val startTime = simpleHour.parse(startHour)
                        val endTime = simpleHour.parse(endHour)
                        // Both conditions must hold: the hour window matches, and more than
                        // 3,600,000 ms (one hour) have passed since the dismissal.
                        return (isEffectiveDate(nowTimeHH, startTime, endTime) && nowTime.time - bannerHideTime > 60 * 60 * 1000)
                    } catch (ex: Exception) {
                        // Any exception, such as a start or end string that is not in HH:mm form,
                        // hides the feature.
                        return false
                    }
                }
            }
            return false
        }

        /**
         * An exact match with either bound returns true; otherwise only hours are compared,
         * inclusive at both ends. Example: start 20:00 and end 00:30 give endHour 0, treated as
         * 24, so 23:15 (hour 23) is inside. An end of 22:30 still admits 22:45, because minutes
         * are ignored.
         */
        fun isEffectiveDate(nowTime: Date, startTime: Date, endTime: Date): Boolean {
            if (nowTime.time == startTime.time || nowTime.time == endTime.time) {
                return true
            }
            val date = Calendar.getInstance()
            date.time = nowTime
            val begin = Calendar.getInstance()
            begin.time = startTime
            val end = Calendar.getInstance()
            end.time = endTime
            val hour = date[Calendar.HOUR_OF_DAY]
            val startHour = begin[Calendar.HOUR_OF_DAY]
            val endHour = end[Calendar.HOUR_OF_DAY]
            // an end hour of 0 means midnight at the end of the day
            return hour >= startHour && hour <= if(endHour == 0){
                24
            }else{
                endHour
            }
        }
    }
}
