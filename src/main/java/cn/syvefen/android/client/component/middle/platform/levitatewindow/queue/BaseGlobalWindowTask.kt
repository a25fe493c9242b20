/*
 * Decides whether a popup built from an ImMessage may still be shown and on which pages, and
 * reports its analytics events. Message values come from the push message extras when a push
 * message exists, and from the transparent command otherwise. isExpired first checks a lifetime
 * that counts from construction, then a daily "HH-mm-ss" window inside a start and end date range.
 * isInWhiteWindow matches the current activity's Router path or aliases against page configs and
 * stores the matched key in showInPage. showGlobalWindow sets hasShowed, which turns off every
 * later expiry check.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow.queue

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.imlib.msg.ImMessage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

abstract class BaseGlobalWindowTask(var message: ImMessage) : IGlobalWindowTask {
    /**
     * Reference point for GLOBAL_POPUP_EXPIRE_TIME, so the lifetime counts from task creation
     * rather than from when the message was sent.
     */
    val initTime = System.currentTimeMillis()
    /**
     * Set by showGlobalWindow; once it is true, isExpired always returns false.
     */
    var hasShowed: Boolean = false

    /**
     * Page key that isInWhiteWindow last matched (a source, an alias or a Router path); empty
     * until a match happens.
     */
    var showInPage: String = ""

    /**
     * Both bounds are strict, so a time exactly equal to begin or end does not count as inside.
     */
    private fun belongCalendar(nowTime: Date, beginTime: Date, endTime: Date): Boolean {
        val date: Calendar = Calendar.getInstance()
        date.setTime(nowTime)
        val begin: Calendar = Calendar.getInstance()
        begin.setTime(beginTime)
        val end: Calendar = Calendar.getInstance()
        end.setTime(endTime)
        return date.after(begin) && date.before(end)
    }

    /**
     * Returns true (expired) when now falls outside the start and end dates, or inside them but
     * outside the daily time window. Returns false when any field is missing or a parse fails.
     */
    private fun checkActiveTime(): Boolean {
        try {
            val activeBeginTime = getMessageValue(message, "activeShowBeginTime") ?: ""
            val activeEndTime = getMessageValue(message, "activeShowEndTime") ?: ""
            val startDate = getMessageValue(message, "activeStartDate")?.toLong() ?: -1L
            val endDate = getMessageValue(message, "activeEndDate")?.toLong() ?: -1L
            // An incomplete activity config means the popup is not limited by an active time.
            if (TextUtils.isEmpty(activeBeginTime) || TextUtils.isEmpty(activeEndTime) || startDate == -1L || endDate == -1L) {
                return false
            }
            val nowTime = System.currentTimeMillis()
            // The millisecond date range includes both ends.
            if (nowTime in startDate..endDate) {
                //间隔天数内，则再判断是否在间隔时间段内
                SimpleDateFormat("HH-mm-ss").parse(activeBeginTime)
                SimpleDateFormat("HH-mm-ss").parse(activeEndTime)
                val nowTimeStr = SimpleDateFormat("HH-mm-ss").format(Date())
                return !timeIsInRound(nowTimeStr, activeBeginTime, activeEndTime)
            }
            // Before startDate or after endDate the popup counts as expired.
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * When a push message exists, its extras are the only source, even if the key is absent there.
     */
    private fun getMessageValue(message: ImMessage, key: String): String? {
        return if (message.pushMessage == null) {
            message.transCmd?.getString(key)
        } else {
            message.pushMessage?.getExt(key)
        }
    }

    /**
     * Unlike getMessageValue, this checks both sources, and a value of "1" in either one is
     * enough.
     */
    override fun couldAbandonWindow(): Boolean {
        return message.transCmd?.getString("GLOBAL_POPUP_DISCARD_CONFLICT") == "1"
                || message.pushMessage?.getExt("GLOBAL_POPUP_DISCARD_CONFLICT") == "1"
    }

    /**
     * Parses GLOBAL_POPUP_POSITION_PARAM as a JSON map; a missing value, bad JSON or a non-map
     * gives an empty map.
     */
    open fun getLogTraceData(): HashMap<String, Any> {
        val extStr = getMessageValue(message, "GLOBAL_POPUP_POSITION_PARAM")
        val ext = runCatching {
            (GsonTool.jsonToEntity(extStr, HashMap::class.java) as? HashMap<String, Any>) ?: HashMap()
        }.getOrNull() ?: HashMap()
        return HashMap<String, Any>().apply {
            put("innerWindowSource", windowSource())
            // Added after innerWindowSource, so a key with the same name in the message overwrites
            // it.
            putAll(ext)
        }
    }

    /**
     * True only when the position param parses to a non-empty map.
     */
    fun hasTraceData(): Boolean {
        val extStr = getMessageValue(message, "GLOBAL_POPUP_POSITION_PARAM")
        val ext = runCatching {
            (GsonTool.jsonToEntity(extStr, HashMap::class.java) as? HashMap<String, Any>) ?: HashMap()
        }.getOrNull() ?: HashMap()
        return ext.isNotEmpty()
    }

    open fun isForceTrace(): Boolean {
        return true
    }

    /**
     * Each event rebuilds its data through getLogTraceData, so subclass overrides of that method
     * apply here.
     */
    val traceLogImpl: ITraceLog = object : ITraceLog {
        override fun traceExpose() {
            RingAnalyticsV2.getInstance().onEvent("exp", "Reach_Strategy_Position_Expose", getLogTraceData())
        }

        override fun traceSuccessClick() {
            RingAnalyticsV2.getInstance().onEvent("clk", "Reach_Strategy_Position_Click", getLogTraceData())
        }

        override fun traceCloseClick() {
            RingAnalyticsV2.getInstance().onEvent("clk", "Reach_Guide_Close_click", getLogTraceData())
        }
    }


    /**
     * Example: with initTime 1000, an expire time of 5000 and now 7000, 6000 < 7000 gives expired;
     * otherwise the active-time check decides.
     */
    @SuppressLint("SimpleDateFormat")
    override fun isExpired(): Boolean {
        //如果已经展示过，不检测过期
        if (hasShowed) {
            return false
        }
        try {
            // A non-numeric expire time throws here, and the catch below falls back to the
            // active-time check.
            val messageTime = if (message.pushMessage == null) {
                message.transCmd?.getString("GLOBAL_POPUP_EXPIRE_TIME")?.toLong()
                    ?: -1L
            } else {
                message.pushMessage?.getExt("GLOBAL_POPUP_EXPIRE_TIME")?.toLong()
                    ?: -1L
            }
            if (messageTime != -1L && initTime + messageTime < System.currentTimeMillis()) {
                return true
            }
            //判断是否已经过期，如果不过期，则判断生效时间与当前时间是否有差异

            return checkActiveTime()
        } catch (e: Exception) {
            e.printStackTrace()
            //消息体异常 直接返回检测是否生效时间的结果
            return checkActiveTime()
        }
    }

    override fun isInWhiteWindow(
        activity: Activity, whitePages: MutableList<PageConfig?>?,
        source: String
    ): Boolean {
        // Without a Router annotation, the homepage and alias checks are skipped.
        val router: Router? = activity.javaClass.getAnnotation(Router::class.java)
        router?.let {
            // The homepage is matched by the caller's source, not its path; if that fails,
            // matching continues with aliases and then the path.
            if (it.path == "/common/homepage") {
                //首页按 source 匹配白名单
                val pageConfig =
                    whitePages?.find { page -> source == page?.pid }
                // A page matches only if its sf list contains this task's functionName().
                if (pageConfig?.sf?.contains(functionName()) == true) {
                    showInPage = source
                    return true
                }
            }
        }

        // Aliases are tried in order, and the first one that matches wins.
        router?.alias?.forEach {
            val pageConfig =
                whitePages?.find { page -> it == page?.pid }
            if (pageConfig?.sf?.contains(functionName()) == true) {
                showInPage = it
                return true
            }
        }

        // Last resort is the Router path itself.
        val pageConfig = whitePages?.find { page -> router?.path == page?.pid }
        if (pageConfig != null && pageConfig.sf?.contains(functionName()) == true) {
            showInPage = router?.path ?: ""
            return true
        }

        return false
    }

    override fun showGlobalWindow(
        currentActivity: Activity,
        dismissBlock: GlobalWindowFinishCallback
    ): Boolean {
        // Base behaviour only marks the task as shown and reports no display; subclasses call this
        // through super.
        hasShowed = true
        return false
    }

    @SuppressLint("SimpleDateFormat")
    fun timeIsInRound(time: String, start: String, end: String): Boolean {
        // Compares times of day only, because strings without a date all parse onto the same day;
        // a range whose begin is later than its end never matches.
        val sdf = SimpleDateFormat("HH-mm-ss")
        try {
            val now = sdf.parse(time)
            val beginTime = sdf.parse(start)
            val endTime = sdf.parse(end)
            if (belongCalendar(now, beginTime, endTime)) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    interface ITraceLog {
        //曝光
        fun traceExpose()

        //点击
        fun traceSuccessClick()

        //关闭
        fun traceCloseClick()
    }

    /**
     * Empty hook that subclasses can override.
     */
    open fun onAbandon() {

    }
}
