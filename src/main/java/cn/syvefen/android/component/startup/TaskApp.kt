/*
 * Runs app startup: a first-call-only block prepares the pack environment and the common kit, then
 * every call sets up crash reporting when isAggreRespository is true, applies a WebView
 * data-directory fix, and hands a list of named TaskRef keys paired with init tasks to
 * SAppLaunchApi.bootTaskStart. The hasInit flag is the only state shared between calls, and it
 * guards just the first block. The durations of several steps are recorded through
 * SAppLaunchApi.addMethodCostTime. initBugly adds a crash callback that attaches a map of
 * diagnostic fields to each report.
 */
package cn.syvefen.android.component.startup

import android.app.Application
import android.os.Build
import android.text.TextUtils

import cn.melvono.lib.ring_util.env.pack.AppPackEnv
import cn.daldedex.android.config.SConfiger
import cn.quarolor.insight.launchpipeline.core.SAppLaunchApi
import cn.quarolor.insight.launchpipeline.core.task.TaskRef
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.sa.common.kit.SACommonKit
import cn.quarolor.sa.common.kit.SACommonSettings
import cn.quarolor.sa.common.kit.subkit.SAApmKit
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.quarolor.sa.common.kit.subkit.flutter.hitfix.FlutterHotfixManager
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.client.component.middle.platform.utils.NativeUtil
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.crash.AppCrashHandler
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.startup.utils.CrashSlog
import cn.syvefen.android.component.startup.utils.WebViewCrashFixer
import cn.syvefen.android.lib.common.utils.CrashInfoCollectUtil
import cn.syvefen.android.lib.media.X86Util

import com.airbnb.lottie.d_2
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.tencent.smtt.sdk.WebView

import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException

import io.reactivex.plugins.RxJavaPlugins

object TaskApp {
    /**
     * Set to true on the first startUp call so that the AppPack and common-kit preparation runs
     * once, while everything after that block runs on every call.
     */
    var hasInit = false

    /**
     * Each TaskRef names one startup task for bootTaskStart. The internal ones can also be
     * referenced elsewhere in this module.
     */
    internal val UtilityTask = TaskRef("Utility")
    private val OtherTask = TaskRef("Other")
    private val LoggerTask = TaskRef("Logger")
    private val ImManagerTask = TaskRef("ImManager")
    private val LiveManagerTask = TaskRef("LiveManagerTask")
    internal val RingRouterTask = TaskRef("RingRouter")
    internal val RingNetSDKTask = TaskRef("RingNetSDK")
    private val SlogTask = TaskRef("SLog")
    private val SACommonKitTask = TaskRef("SACommonKit")
    private val MateUtilCenterTask = TaskRef("MateUtilCenter")
    private val ActivityLifeListenerTask = TaskRef("ActivityLifeListener")
    private val LoadedApkHuaWeiTask = TaskRef("LoadedApkHuaWei")
    private val StorageTask = TaskRef("Storage")
    private val RingAnalyticsV2Task = TaskRef("RingAnalyticsV2")
    internal val ABTestTask = TaskRef("ABTest")
    private val UmengTask = TaskRef("Umeng")
    private val RingAdSDKTask = TaskRef("RingAdSDKTask")
    private val SMPManagerTask = TaskRef("SMPManager")
    private val PlayerAppTask = TaskRef("PlayerApp")
    private val LevitateWindowTask = TaskRef("LevitateWindow")
    private val sDns = TaskRef("SDns")
    private val EmojiManagerTask = TaskRef("EmojiManager")
    private val DebugModuleTask = TaskRef("DebugModule")
    private val VmPolicyTask = TaskRef("VmPolicy")
    private val InitSTTask = TaskRef("initST")
    private val NightModeTask = TaskRef("NightMode")
    private val AppCrashHandlerTask = TaskRef("AppCrashHandler")
    private val InfoGatherTask = TaskRef("InfoGather")
    private val glideApp = TaskRef("GlideApp")
    internal val ResourcesTask = TaskRef("ResourcesTask")
    private val ApmTask = TaskRef("ApmTask")
    private val permissionConfigTaskRef = TaskRef("permissionConfigTaskRef")
    private val tdPreInitTaskRef = TaskRef("tdPreInitTaskRef")
    private val webViewInitTaskRef = TaskRef("webViewInitTaskRef")
    private val getuiTransInitTaskRef = TaskRef("getuiTransInitTaskRef")
    private val fixedNotifyInitTaskRef = TaskRef("fixedNotifyInitTaskRef")
    private val MMKVCheckTask = TaskRef("MMKVCheckTask")
    internal val RingAccountDb = TaskRef("RingAccountDb")
    private val BuglyExtInfoTask = TaskRef("BuglyExtInfoTask")
    private val FlutterInitTask = TaskRef("FlutterInitTask")
    private val SmSdkTask = TaskRef("SmSdkTask")

    /**
     * isAggreRespository gates crash reporting and network upload and is passed on to
     * bootTaskStart. isMain gates the SSL flag write and is passed to the crash airbag, Bugly and
     * several tasks.
     */
    @JvmStatic
    fun startUp(app: Application, isAggreRespository: Boolean, isMain: Boolean) {
        if (!hasInit) {
            hasInit = true
            val start = System.currentTimeMillis()
            val cost = System.currentTimeMillis() - start
            SAppLaunchApi.addMethodCostTime("app_mmkv", cost)
            //初始化 AppPack
            AppPackEnv.init(AppBuildConfig.DEBUG, AppBuildConfig.FLAVOR)
            val time2 = System.currentTimeMillis()
            // isOnLine is true only for non-debug builds whose flavor contains "fNormal". For
            // example, a release flavor "fNormalProd" gives true, while any debug build gives
            // false. canUseNetworkUpload follows isAggreRespository.
            SACommonKit.prepare(app, SACommonSettings.Builder().apply { appId = AppBuildConfig.APP_ID
                versionName = AppBuildConfig.VERSION_NAME; isDebug = AppBuildConfig.DEBUG
                buildNumber = AppBuildConfig.BUILD_NUMBER; canUseNetworkUpload = isAggreRespository
                isOnLine = !AppBuildConfig.DEBUG && AppBuildConfig.FLAVOR.contains("fNormal") }.build(),
                AppBuildConfig.DEBUG)
            SAApmKit.startMemoryTrace()
            // Measured from time2, so the recorded cost covers both prepare and startMemoryTrace.
            SAppLaunchApi.addMethodCostTime("app_commomkit", System.currentTimeMillis() - time2)
        }

        // The match is case-insensitive because of lowercase(), so a flavor "fSuperRelease"
        // matches. The value "b" is written again on every call in the main process.
        if (isMain && AppBuildConfig.FLAVOR.lowercase().contains("super")) {
            MMKV.defaultMMKV().putString("SP_KEY_SSL_AB", "b")
        }
        // The native crash airbag, Bugly and the RxJava error handler are all installed only when
        // isAggreRespository is true.
        if (isAggreRespository) {
            //开启 native crash airbag
            AppCrashHandler.enableNativeCrashAirBag(isMain)
            //初始化Bugly
            initBugly(isMain, app)
            // Replaces RxJava's global error handler, whose default passes undeliverable errors to
            // the thread's uncaught-exception handler. Here they are logged and printed instead.
            RxJavaPlugins.setErrorHandler { e ->
                SLogApi.e("rxError", "error : $e")
                e.printStackTrace()
                // Errors that the filter drops are still logged and printed above; they are only
                // kept out of Bugly.
                if (!isFilterErrorReport(e)) {
                    CrashReport.postCatchedException(e)
                }
            }
        }

        //fixed webview crash
        WebViewCrashFixer.fixWebviewDataDirLock(app, isMain)

        // Each task() call pairs a TaskRef with either a task object or a block that builds one.
        // When and in what order they run is decided inside SAppLaunchApi.
        SAppLaunchApi.bootTaskStart(app, AppBuildConfig.DEBUG, isAggreRespository, "") { with(it) {
            task(UtilityTask) { UtilityInitTask(app) }
            task(FlutterInitTask, SAFlutterInitTask(app))
            task(SmSdkTask, SmHelperInitTask)
            task(RingNetSDKTask, RingNetTask(app))
            task(RingRouterTask, RouterTask(app))
            task(LoggerTask, LogTask)
            task(ImManagerTask, ImSdkTask(app))
            // Written fully qualified because the private field LiveManagerTask has the same
            // simple name as the class and would shadow it here.
            task(LiveManagerTask, cn.syvefen.android.component.startup.LiveManagerTask)
            task(
                OtherTask,
                TaskAppStartUpTask(isMain, app)
            )
            task(RingAnalyticsV2Task) { AnalyticsInitTask(app) }
            task(ResourcesTask) { ResourcesInitTask(app) }
            task(SlogTask, SlogInitTask)
            task(MateUtilCenterTask) { UtilCenterInitTask(app) }
            // Qualified for the same reason: the field LevitateWindowTask shadows the class of
            // that name.
            task(LevitateWindowTask, cn.syvefen.android.component.startup.LevitateWindowTask)
            task(ABTestTask, AbTestTask(isMain, app))
            task(RingAccountDb, NewUserAccountDbTask(app))
            task(glideApp, GlideInitTask(app))
            task(SMPManagerTask, SmpInitTask(app))
            task(sDns, DnsAndTrafficStatsTask(isMain, app))
            task(UmengTask, ShareSdkInitTask(app))
            task(SACommonKitTask, CommonSdkInitTask)
            task(webViewInitTaskRef, JsBridgeSetupTask)
            task(PlayerAppTask, PlayerInitTask(app))
            task(InitSTTask, StInitTask)
            task(permissionConfigTaskRef,
                PermissionConfigTask)
            task(VmPolicyTask, VmPolicyInitTask)
            task(EmojiManagerTask, EmojiInitTask)
            task(LoadedApkHuaWeiTask, HuaweiLoadedApkHookTask(app))
            task(StorageTask, StorageInitTask)
            task(ActivityLifeListenerTask, ActivityListenerTask(app))
            task(getuiTransInitTaskRef, TransMsgTask(isMain, app))
            task(DebugModuleTask, DebugInitTask(app))
            task(BuglyExtInfoTask, CrashReportTask(app))
        } }
    }

    /**
     * Matches on substrings of the message, and a null message becomes "", which never matches.
     * For example, an OnErrorNotImplementedException whose message contains
     * "java.net.UnknownHostException" returns true. An UndeliverableException with that same
     * message returns false, because only SocketTimeoutException is filtered for that type.
     */
    private fun isFilterErrorReport(e: Throwable): Boolean {
        val msg = e.message ?: ""
        if (e is OnErrorNotImplementedException) {
            if (msg.contains("java.net.SocketTimeoutException") ||
                msg.contains("java.net.UnknownHostException") ||
                msg.contains("java.net.ConnectException")) {
                return true
            }
        }

        if (e is UndeliverableException) {
            if (msg.contains("java.net.SocketTimeoutException")) {
                return true
            }
        }
        return false
    }

    /**
     * Builds a Bugly UserStrategy with a crash callback and ANR options, initializes CrashReport,
     * then sets the version and the optional native crash filter. The two phases are timed as
     * app_bugly and app_channel.
     */
    private fun initBugly(isMain: Boolean, app: Application) {
        val start = System.currentTimeMillis()
        val strategy = CrashReport.UserStrategy(app)
        strategy.setDeviceModel(Build.MODEL)
        strategy.setCrashHandleCallback(object : CrashReport.CrashHandleCallback() {
            // The returned map is attached to the crash report as extra key/value data. If any
            // collector throws, the catch returns the superclass result instead, so every extra
            // field is lost for that crash.
            override fun onCrashHandleStart(crashType: Int, errorType: String?, errorName: String?, errorMessage: String?): Map<String, String> {
                try {
                    // The active-after-crash check and the Flutter hotfix notice run only when
                    // crashType equals 2.
                    if (crashType == 2) {
                        AppCrashHandler.checkActiveAfterCrash(isMain, errorMessage)
                        FlutterHotfixManager.notifyHitException(errorMessage)
                    }
                    val map: MutableMap<String, String> = LinkedHashMap()
                    val stacks = AppListenerHelper.getActivityStacks()
                    val buffer = StringBuilder()
                    // Writes one activity class name per line, in the order getActivityStacks
                    // returns them.
                    for (activity in stacks) {
                        buffer.append(activity.javaClass.name)
                        buffer.append("\n")
                    }
                    val actStacks = buffer.toString()
                    map["actStacks"] = actStacks
                    val arch = DeviceUtils.getABI()
                    map["arch"] = arch
                    val finger = Build.FINGERPRINT
                    map["finger"] = finger
                    map["valid"] = NativeUtil.isValid(app).toString()
                    //crash用于匹配x5的日志
                    val x5crashInfo = WebView.getCrashExtraMessage(CornerStone.getApplication())
                    map["x5crashInfo"] = x5crashInfo
                    val vmSize = DeviceUtils.readVssSize()
                    map["vmSize"] = vmSize
                    //添加crash信息
                    val infoExt = CrashInfoCollectUtil.getInfo()
                    map["infoExt"] = infoExt
                    val singleExt = CrashInfoCollectUtil.getSingleInfo()
                    map["singleInfoExt"] = singleExt
                    //添加打开过的页面
                    val flutterHis = SAFlutterKit.flutterOpenRecordMap.toString()
                    map["flutterPage"] = flutterHis
                    val buildTime = AppBuildConfig.BUILDTIME
                    map["buildTime"] = buildTime
                    val before = CrashInfoCollectUtil.getFragmentHistory()
                    map["fragmentHis"] = before
                    // The lottieInfo entry is added only when the value is non-empty, so the key
                    // is absent otherwise.
                    if (!TextUtils.isEmpty(d_2.a())) {
                        val lottieInfo = d_2.a()!!
                        map["lottieInfo"] = lottieInfo
                    }
                    val channel = DataCenter.getChannel()
                    map["channel"] = channel
                    // Plain string concatenation, so a null errorName or errorMessage is written
                    // as the text "null".
                    CrashSlog.logCrash(errorName + errorMessage, app)
                    return map
                } catch (e: Exception) {
                    return super.onCrashHandleStart(crashType, errorType, errorName, errorMessage)
                }
            }
        })
        // ANR trace capture needs both the remote flag and the channel to equal "liaoyouban".
        // Either one alone leaves it off.
        strategy.setEnableCatchAnrTrace(
            SConfiger.getBoolean("enable_anr_trace", false) && DataCenter.getChannel() == "liaoyouban")
        strategy.setEnableRecordAnrMainStack(SConfiger.getBoolean("enable_anr_main_stack", false))
        // The app ID is chosen by AppPackEnv.isDebug(), which reflects the AppPackEnv.init call in
        // startUp. The Bugly debug flag comes from AppBuildConfig.DEBUG.
        CrashReport.initCrashReport(
            app,
            if (AppPackEnv.isDebug()) "BUGLY_DEBUG_APP_ID"
            else "BUGLY_RELEASE_APP_ID",
            AppBuildConfig.DEBUG,
            strategy
        )

        // All-thread stacks are toggled separately for crashes and ANRs, and both default to off.
        CrashReport.setAllThreadStackEnable(app,
            SConfiger.getBoolean("enable_crash_all_stack", false),
            SConfiger.getBoolean("enable_anr_all_stack", false))
        SAppLaunchApi.addMethodCostTime("app_bugly", (System.currentTimeMillis() - start))
        // Holds a start timestamp first and is later overwritten with the elapsed time before it
        // is recorded as app_channel.
        var channelStart = System.currentTimeMillis()
        CrashReport.setAppVersion(
            app,
            AppBuildConfig.VERSION_NAME + "-" + AppBuildConfig.VERSION_CODE
        )
        // A crash filter is set only when config_bugly_x86_enable is on. x86 devices use the x86
        // list, falling back to ".so" when it is empty. Other devices pass the native list as is,
        // which may be an empty string.
        if (SConfiger.getBoolean("config_bugly_x86_enable", false)) {
            if (X86Util.isX86(app)) {
                CrashReport.setCrashFilter(SConfiger.getString("config_bugly_x86_native_filter_list", "").let {
                    if (TextUtils.isEmpty(it)) ".so" else it
                })
            } else {
                CrashReport.setCrashFilter(SConfiger.getString("config_bugly_native_filter_list", ""))
            }
        }
        channelStart = System.currentTimeMillis() - channelStart
        SAppLaunchApi.addMethodCostTime("app_channel", channelStart)
    }
}
