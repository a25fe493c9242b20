/*
 * Keeps the app-wide kit state: settings, foreground/background tracking and the native-memory
 * report for configured activities. prepare stores the Application and settings in top-level
 * variables, and initCommonSDK then needs that Application to register lifecycle callbacks in the
 * main process. Those callbacks count started activities to flip the front/back flags, and mark
 * configured activities so that destroying them schedules a delayed native memory report. AB
 * results are passed out to the sub-kits, and each update method rebuilds the settings and pushes
 * them to SALogKit. uploadDau posts a multipart form asynchronously and ignores the reply.
 */
package cn.quarolor.sa.common.kit

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import cn.daldedex.android.config.SConfiger
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.sa.common.kit.subkit.SAApmKit
import cn.quarolor.sa.common.kit.subkit.SALogKit
import cn.quarolor.sa.common.kit.subkit.SANetWorkKit
import cn.quarolor.sa.common.kit.utils.AppKitUtils
import cn.quarolor.sa.common.kit.utils.LogUtil
import cn.quarolor.sa.common.kit.utils.SACommonAppUtils
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.net.ab.ABResult
import cn.syvefen.android.net.utils.FinalParamUtils
import cn.quadavan.baseutility.Utility
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object SACommonKit {

    /**
     * Reads iSettings on every access, so it reflects the latest prepare or update call.
     */
    val sACommonSettings: SACommonSettings
        get() = iSettings

    /**
     * Class names of created activities that appear in the configured scene list; the whole list
     * is cleared after a report runs.
     */
    private var hasCollect: MutableList<String> = mutableListOf()

    /**
     * Incremented on each start and decremented on each stop; reaching 0 means no activity is
     * visible.
     */
    var activityCount = 0
    var isRunInBackground = false
    var isInFront = true

    internal fun goBack() {
        isInFront = false
        LogUtil.log("app进入后台")
    }

    internal fun goFront() {
        LogUtil.log("app进入前台")
        isInFront = true
    }

    /**
     * Acts only when the destroyed activity was marked at creation and is also in pathList. It
     * turns off the allocation hook at once, then after the configured delay (10000 ms when unset)
     * stops monitoring and reports; the report flag passed is false when the stored levitate type
     * equals 1101. Each destroy of a marked activity posts its own delayed report until one of
     * them clears the list.
     */
    internal fun handNativeMonitorDestroy(pathList: List<String>?, sceneName: String) {
        if (hasCollect.contains(sceneName)) {
            pathList?.let {
                if (it.contains(sceneName)) {
                    SAApmKit.isHookMemoryAlloc(false)
                    val reporLogDelay =
                        SConfiger.getLong("mem_native_so_report_delay", 10000L) ?: 10000L
                    Handler(Looper.getMainLooper()).postDelayed({
                        val disLevitate =
                            SKV.single().getInt("key_show_levitate_type", 0) == 1101
                        SLogApi.d(
                            "SAApmKit_uploadNativeLog",
                            "handNativeMonitorDestroy report，isShow = $disLevitate"
                        )
                        SAApmKit.let { apmKit ->
                            apmKit.stopNativeMemoryMonitor()
                            apmKit.reportNativeMemory(!disLevitate)
                            hasCollect.clear()
                        }
                    }, reporLogDelay)
                }
            }
        }
    }


    /**
     * Replaces the shared settings first so SALogKit and later readers see the same instance.
     */
    fun updateSACommonSettings(settings: SACommonSettings) {
        iSettings = settings
        SALogKit.updateSettings(settings)
    }

    fun initSLog() {
        // 初始化日志
        SALogKit.initSLog()
    }

    fun initUtility(iApp: Context, versionName: String, channel: String, token: String) {
        Utility.getInstance().init(iApp, "10011",  "10000003", versionName, channel, token)
    }

    /**
     * A null cnf is replaced with an empty map before any parser sees the result; each sub-kit
     * then reads its own switches from the same result.
     */
    fun initAB(result: ABResult) {
        if (result.cnf == null) {
            result.cnf = HashMap()
        }
        SALogKit.parseLogOpenAb(result)
        SANetWorkKit.parseNetMonitorOpenAb(result)
        SANetWorkKit.updateAB(result)
        SAApmKit.parseApmMethodTraceAb(result)
        SAApmKit.parseApmPageLaunchAb(result)
        SAApmKit.parseMemNotFullAb(result)
        SALogKit.parseSLogVipAb(result)
        // AD 通用点击间隔模型上报AB实验
        SAApmKit.parseCommonTrackAdAb(result)
        //图片媒体埋点开关
        SAApmKit.parseMediaAb(result)
        //客户端问题数据采集开关
        SAApmKit.parseClientErrorAb(result)
    }

    /**
     * kit 初始化的准备流程，在初始化[initCommonSDK]前必须调用
     */
    fun prepare(
        app: Application,
        settings: SACommonSettings,
        isMock: Boolean
    ) {
        iSettings = settings
        iApp = app
        iMock = isMock
    }

    /**
     * 初始化 kit
     */
    fun initCommonSDK() {
        // The logged cost covers logger init, network setup and lifecycle registration, not page
        // launch init.
        val startTimeMillis = System.currentTimeMillis()
        // iApp is set only by prepare; calling this first throws on the !!.
        LogUtil.init(iApp!!)
        initNetReceiver(iApp!!)
        initFrontBackSwitch(iApp!!)

        LogUtil.log("Kit total cost = " + (System.currentTimeMillis() - startTimeMillis))
        // 初始化 page launch
        SAApmKit.initPageLaunch()
    }

    /**
     * 初始化apm 插件
     */
    fun initApmPlugin(isEnabled:Boolean) {
        if (isEnabled) {
            SAApmKit.init()
        }
    }

    private fun initNetReceiver(application: Application) {
    }

    /**
     * Callbacks are registered only in the main process. pathList is read once here from a
     * comma-separated config value, e.g. "a.A,b.B" gives two names; a missing value leaves it
     * null, so no activity is marked or reported.
     */
    private fun initFrontBackSwitch(application: Application) {
        if (SACommonAppUtils.isMainProcess(application)) {
            val pathList =
                SConfiger.getString("mem_native_so_activity_list")?.split(",")
            application.registerActivityLifecycleCallbacks(object :
                Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    SALogKit.updateSceneType("")
                    // A configured scene is marked for collection, so its destroy schedules the report.
                    if (pathList?.contains(activity.javaClass.name) == true) hasCollect.add(activity.javaClass.name)
                }

                // The very first start does not call goFront because isRunInBackground starts
                // false; only a start after the count fell to zero does.
                override fun onActivityStarted(activity: Activity) {
                    activityCount++
                    if (isRunInBackground) {
                        isRunInBackground = false
                        goFront()
                    }
                }

                override fun onActivityResumed(activity: Activity) {
                    SALogKit.updateSceneType("")
                }

                override fun onActivityPaused(activity: Activity) {
                }

                // When B starts before A stops, the count goes 1 to 2 to 1, so switching screens
                // never counts as going to background.
                override fun onActivityStopped(activity: Activity) {
                    activityCount--
                    if (activityCount == 0) {
                        isRunInBackground = true
                        goBack()
                    }
                }


                override fun onActivitySaveInstanceState(
                    activity: Activity,
                    outState: Bundle
                ) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                    handNativeMonitorDestroy(pathList, activity.javaClass.name)
                }
            })
        }
    }


    /**
     * Each update takes the builder from the current settings, sets one field, rebuilds and
     * publishes through updateSACommonSettings.
     */
    fun updateChannel(channel: String) {
        val builder = sACommonSettings.newBuilder()
        builder.channel = channel
        updateSACommonSettings(builder.build())
    }

    fun updateUserId(userId: String) {
        val builder = sACommonSettings.newBuilder()
        builder.userId = userId
        updateSACommonSettings(builder.build())
    }

    /**
     * The log API flag is changed before the settings are republished.
     */
    fun updateCanUseNetwork(canUse: Boolean) {
        SLogApi.updateCanUseNetworkFlag(canUse)
        val builder = sACommonSettings.newBuilder()
        builder.canUseNetworkUpload = canUse
        updateSACommonSettings(builder.build())
    }

    fun updateDeviceId(deviceId: String) {
        val builder = sACommonSettings.newBuilder()
        builder.deviceId = deviceId
        updateSACommonSettings(builder.build())
        // The device id also goes to the network parameter helper, after the settings update.
        FinalParamUtils.setDeviceId(deviceId)
    }

    fun setTopActivityCallback(callback: (() -> Activity?)?) {
        topActivityCallback = callback
    }

    /**
     * Builds the form on the calling thread but sends it with enqueue, so the method returns
     * before the request completes. Any exception while building, including the !! on an unset
     * iApp, is caught and printed.
     */
    fun uploadDau(userId: String, deviceId: String, isOnLine: Boolean, lbs_longitude: String, lbs_latitude: String,lbs_province:String,lbs_city: String) {
        var source = ""
        val dau = "https://stats.example/mobile/insight/log/stat/dau"
        try {
            val client = OkHttpClient.Builder().build()
            val formBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("platform", "Android")
                .addFormDataPart("userId", userId)
                .addFormDataPart("deviceId", deviceId)
                .addFormDataPart("isOnLine", isOnLine.toString())
                .addFormDataPart("appVersionCode",AppKitUtils.getAppVersionCode(iApp!!).toString())
                .addFormDataPart("appVersion",AppKitUtils.getAppVersion(iApp!!))
                .addFormDataPart("deviceModel",AppKitUtils.getDeviceName())
                .addFormDataPart("osVersion",AppKitUtils.getOSVersion())
                .addFormDataPart("lbs_longitude", lbs_longitude)
                .addFormDataPart("lbs_latitude", lbs_latitude)
                .addFormDataPart("lbs_province",lbs_province)
                .addFormDataPart("lbs_city",lbs_city)
            // source lists each enabled collection type with a trailing bar, e.g. both flags give
            // "crash|lag|".
            if (isCollectCrashData) {
                source += "crash|"
            }

            if (isCollectLagData) {
                source += "lag|"
            }
            formBody.addFormDataPart("source", source)
            val request = Request.Builder()
                .url(dau)
                .post(formBody.build())
                .build()
            client.newCall(request).enqueue(object : Callback {
                // Failures are dropped without retry or logging.
                override fun onFailure(call: Call, e: IOException) {
                }

                override fun onResponse(call: Call, response: Response) {
                    // use closes the response; the body is read and discarded only on success.
                    response.use {
                        if (response.isSuccessful) {
                            val body = response.body()
                            body?.string()
                        }
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Only logs connection changes and holds no state.
     */
    private class NetStatusCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            LogUtil.log("网络已连接")
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            LogUtil.log("网络已断开")
        }
    }

}
