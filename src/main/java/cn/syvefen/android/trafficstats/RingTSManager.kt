/*
 * Measures this app's own network bytes per process UID through TrafficStats and splits them into
 * foreground and background buckets. `init` builds a Room database off the main thread and then
 * calls `stats`, which restores the in-progress `TrafficItem` from SharedPreferences. `stats` then
 * registers lifecycle callbacks and starts an endless sampling thread. The lifecycle callbacks
 * flip `isBg` and book deltas at each transition, while the thread books deltas every 30 seconds
 * and closes a window every 10 minutes. A closed window is stored only when it exceeds 10 MB, and
 * once stored rows reach 5 GB they are sent as a protobuf batch plus an analytics summary, after
 * which the table is cleared.
 */
package cn.syvefen.android.trafficstats

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.TrafficStats

import androidx.room.Room

import cn.daldedex.android.config.SConfiger
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.trafficstats.db.TrafficDao
import cn.syvefen.android.trafficstats.db.TrafficDatabase
import cn.syvefen.android.trafficstats.db.TrafficItem

import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONObject

import traffic.Traffic

object RingTSManager {

    /**
     * Single key holding the whole current `TrafficItem` as JSON in the "SP_RING_TRAFFIC" file,
     * overwritten on every save.
     */
    private const val KEY_TRAFFIC = "KEY_TRAFFIC"
    /**
     * Sleep in milliseconds between sampling passes, which is also how often the current item is
     * persisted.
     */
    private const val TIME_TO_SAVE = 30000
    /**
     * 10分钟记录一次
     */
    private const val TOTAL_TIME_TO_RECORD = 600000
    /**
     * 12小时上传一次
     */
    private const val TOTAL_TIME_TO_UPLOAD = 12 * 3600 * 1000
    /**
     * 累计10M记录一次
     */
    private const val TOTAL_COUNT_TO_RECORD = 10 * 1024 * 1024
    /**
     * 累计5G上传一次
     */
    private const val TOTAL_COUNT_TO_UPLOAD = 5 * 1024 * 1024 * 1024L

    /**
     * Set first in `init`, and every helper here reads it, so nothing may run before `init`.
     */
    private lateinit var application: Application
    private lateinit var dao: TrafficDao
    /**
     * Stays 0 until `stats` resolves it, and -1 means lookup failed and tracking never starts.
     */
    private var uid = 0
    /**
     * Started minus stopped activities, so reaching 0 marks the app going to the background.
     */
    var activityCount = 0
    /**
     * Counters from the previous sample, so each update books only the bytes since then.
     */
    private var oldReceive = 0L
    private var oldSend = 0L

    /**
     * Chooses which bucket the next delta lands in, so it must change only after pending bytes are
     * booked.
     */
    internal var isBg = false
    /**
     * Assigned in `stats` before the callbacks are registered and before the thread starts, so
     * both can rely on it.
     */
    internal lateinit var trafficItem: TrafficItem

    /**
     * Returns null when nothing is stored or the JSON fails to parse, so the caller starts a fresh
     * item.
     */
    private fun getTrafficData(): TrafficItem? {
        val sp: SharedPreferences = application.getSharedPreferences("SP_RING_TRAFFIC", Context.MODE_PRIVATE)
        val json: String = sp.getString(KEY_TRAFFIC, "") ?: ""

        if (json.isNotEmpty()) {
            try {
                return Gson().fromJson(json, TrafficItem::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    private fun getUid(): Int {
        try {
            val manager = application.packageManager
            val appInfo = manager.getApplicationInfo(application.packageName, 0)
            return appInfo.uid
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
    }

    private fun isWifi(): Boolean {
        val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info: NetworkInfo? = connectivityManager.activeNetworkInfo
        return info != null && info.type == ConnectivityManager.TYPE_WIFI && info.isAvailable
    }

    /**
     * Records a page trail of created and destroyed activity names and detects foreground and
     * background switches.
     */
    private fun registerCallback() {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                trafficItem.pages.add("onCreated:" + activity.javaClass.simpleName)
            }

            override fun onActivityStarted(activity: Activity) {
                ++activityCount
                // Books the bytes spent in the background while `isBg` is still true, so they land
                // in the background bucket before the flag clears.
                if (isBg) updateTrafficData()
                isBg = false
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                --activityCount
                if (activityCount == 0) {
                    // 推到后台
                    updateTrafficData()
                    isBg = true
                    saveTrafficData(trafficItem)
                    LogUtil.log("推到后台，已保存")
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                trafficItem.pages.add("onDestroyed:" + activity.javaClass.simpleName)
            }
        })
    }

    /**
     * `apply` writes asynchronously, and concurrent saves from the thread and the main thread
     * simply overwrite each other.
     */
    internal fun saveTrafficData(item: TrafficItem) {
        val edit = application.getSharedPreferences("SP_RING_TRAFFIC", Context.MODE_PRIVATE).edit()
        edit.putString(KEY_TRAFFIC, Gson().toJson(item))
        edit.apply()
    }

    private fun stats() {
        uid = getUid()
        LogUtil.log("uid: $uid")
        if (uid == -1) {
            return
        }
        // Baseline taken at start so bytes used before tracking began are never counted.
        oldReceive = TrafficStats.getUidRxBytes(uid)
        oldSend = TrafficStats.getUidTxBytes(uid)

        // 初始化本地状态
        val t = getTrafficData()
        trafficItem = t ?: TrafficItem()
        // A zero start marks a fresh item, while a restored item keeps its window start and Wi-Fi
        // flag.
        if (trafficItem.startTimestamp == 0L) {
            trafficItem.startTimestamp = System.currentTimeMillis()
            trafficItem.isWifi = isWifi()
        }
        registerCallback()

        Thread {
            // 保存间隔
            while (true) {
                updateTrafficData()
                LogUtil.log(trafficItem.toString())

                //累计时长
                val current = System.currentTimeMillis()
                // A window closes after 600,000 ms, for example a start at 1,000,000 closes at the
                // first pass at or after 1,600,000.
                if (current - trafficItem.startTimestamp >= TOTAL_TIME_TO_RECORD) {
                    try {
                        // 清理12小时之前的记录
                        dao.deleteOutTime(current - TOTAL_TIME_TO_UPLOAD)

                        // Background and foreground totals over both directions, for example 4 MB
                        // received plus 7 MB sent gives 11 MB.
                        val total = (trafficItem.bgReceive + trafficItem.bgSend
                                + trafficItem.fgReceive + trafficItem.fgSend)
                        // 保存到数据库
                        if (total > TOTAL_COUNT_TO_RECORD) {    // 超过10M再存入数据库，否则重来
                            dao.insert(trafficItem)
                            LogUtil.log("累计${total}, 保存数据库")
                            // The sum of stored rows since the 12-hour cutoff is compared against
                            // 5,368,709,120 bytes.
                            val sum = dao.querySum(current - TOTAL_TIME_TO_UPLOAD)
                            LogUtil.log("12小时总累计${sum}")

                            // 流量数据总和达到5G的时候上报一次
                            if (sum >= TOTAL_COUNT_TO_UPLOAD) {
                                upload()
                            }
                        } else {
                            LogUtil.log("累计${total}，不超过10M，放弃保存")
                        }

                        // The window resets whether or not it was stored, but an exception skips
                        // the reset so the same window is retried on the next pass.
                        trafficItem.startTimestamp = current
                        trafficItem.bgReceive = 0
                        trafficItem.bgSend = 0
                        trafficItem.fgReceive = 0
                        trafficItem.fgSend = 0
                        trafficItem.sum = 0
                        trafficItem.isWifi = isWifi()
                        trafficItem.pages.clear()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // 每30秒进行一次保存
                saveTrafficData(trafficItem)

                // 休眠
                try {
                    // An interrupt is only printed, so the loop keeps running for the life of the
                    // process.
                    Thread.sleep(TIME_TO_SAVE.toLong())
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }.start()
    }

    /**
     * Called from both the sampling thread and the main thread under a lock; each call books
     * the delta since the previous call, e.g. rx 5,000 then 12,000 adds 7,000.
     */
    @Synchronized
    internal fun updateTrafficData() {
        val receive: Long = TrafficStats.getUidRxBytes(uid)
        val send: Long = TrafficStats.getUidTxBytes(uid)
        val diffReceive = receive - oldReceive
        val diffSend = send - oldSend
        if (isBg) {
            trafficItem.bgReceive += diffReceive
            trafficItem.bgSend += diffSend
        } else {
            trafficItem.fgReceive += diffReceive
            trafficItem.fgSend += diffSend
        }
        // `sum` adds both directions regardless of bucket, so it equals the four bucket counters
        // combined.
        trafficItem.sum += (diffReceive + diffSend)
        oldReceive = receive
        oldSend = send
    }

    private fun upload() {
        // Nothing is sent and nothing is deleted when no rows are returned.
        val array: List<TrafficItem> = dao.queryAll()

        if (array.isEmpty()) {
            return
        }

        LogUtil.log("上报数据" + array.size + "条")
        LogUtil.log("最早时间" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(array[0].startTimestamp)))

        val list: MutableList<Traffic.TrafficItem> = ArrayList()

        var sum = 0L
        var bgDown = 0L
        var bgUp = 0L
        var fgDown = 0L
        var fgUp = 0L
        // Converts each row to a protobuf item, joining its page trail with ", ", while adding up
        // totals for the summary.
        for (item in array) {
            val type: Traffic.TrafficItem =
                Traffic.TrafficItem.newBuilder()
                    .setSumBytes(item.sum)
                    .setBgReceiveBytes(item.bgReceive)
                    .setBgSendBytes(item.bgSend)
                    .setFgReceiveBytes(item.fgReceive)
                    .setFgSendBytes(item.fgSend)
                    .setIsWifi(item.isWifi)
                    .setStartTimestamp(item.startTimestamp)
                    .setScenes(item.pages.joinToString(separator=", "))
                    .build()
            list.add(type)
            sum += item.sum
            bgDown += item.bgReceive
            bgUp += item.bgSend
            fgDown += item.fgReceive
            fgUp += item.fgSend
        }

        val data = Traffic.TrafficData.newBuilder()
            .addAllData(list)
            .build()
        // The whole batch goes out as one serialized `TrafficData` byte array under the
        // "ApmTrafficStats" name.
        SLogApi.writeBytes("ApmTrafficStats", data.toByteArray())

        // Totals over every returned row, sent both as an analytics event and as a client error
        // text.
        val json = JSONObject()
        json.put("sum", sum)
        json.put("bgDownloadCount", bgDown)
        json.put("bgUploadCount", bgUp)
        json.put("fgDownloadCount", fgDown)
        json.put("fgUploadCount", fgUp)
        RingAnalyticsV2.getInstance().onEvent("pef","Traffic_upload", json)
        SLogApi.writeClientError(8000001, json.toString())
        SLogApi.proactiveUploadLog()
        // 上传完毕，一切重新开始吧
        dao.deleteAll()
    }

    /**
     *
     * @param _application 应用实例
     * @param isDebug 是否调试模式
     * @param canUpload 是否开启流量统计
     */
    fun init(_application: Application, isDebug: Boolean, canUpload: Boolean) {
        application = _application
        LogUtil.isDebug = isDebug
        // Tracking needs both the caller's flag and the remote switch, which defaults to true when
        // unset.
        if (canUpload && SConfiger.getBoolean("can_upload_trafficstats", true)) {
            Thread {
                // Any exception from building the database or from `stats` is swallowed, leaving
                // tracking silently off.
                try {
                    // 初始化数据库
                    val t = Room.databaseBuilder(_application,
                        TrafficDatabase::class.java, "trafficstats_db")
                        .build()
                    dao = t.trafficDao()
                    // 开启统计线程
                    stats()
                } catch (e: Exception) {
                }
            }.start()
        }
    }
}
