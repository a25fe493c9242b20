/*
 * Collects the startup wiring and runtime checks for the app in one stateless object. It hooks the
 * config and A/B experiment layers into analytics, crash reporting and the IO executor, registers
 * the IM and live-message SDK callbacks, and pulls the chat, web, login and voice-party modules
 * out of the router. Two methods test the same four conditions (voice call, video call, floating
 * window, running audio holder) to decide whether the app should stay alive in the background, and
 * why. An activity-lifecycle listener applies a grayscale filter, updates the analytics page id
 * and, on an IO thread, replays router actions read from a cached JSON map.
 */
package cn.syvefen.android.component.startup.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.View

import cn.melvono.lib.ring_interface.h5.IWebService
import cn.melvono.lib.ring_interface.voiceparty.IVoicePartyService
import cn.melvono.lib.ring_util.env.pack.AppPackEnv
import cn.daldedex.android.config.SConfiger
import cn.daldedex.android.config.ConfigEventer
import cn.daldedex.android.config.ConfigExecutor
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.util.RouterPathCollector
import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.sa.common.kit.subkit.SALogKit
import cn.syvefen.android.SDnsAddress
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.service.chatroom.ChatRoomService
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService
import cn.syvefen.android.client.component.middle.platform.utils.ABTestHelper
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.client.component.middle.platform.utils.crash.AppCrashHandler
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.client.component.middle.platform.utils.preload.ResPreloadAllocator
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.component.startup.api.model.config.ConfigUpdate
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.utils.pack.RingMMKV
import cn.syvefen.imlib.ImStaticHolder
import cn.syvefen.imlib.config.ConnectionConfiguration
import cn.syvefen.imlib.config.EnvironmentHanlder
import cn.syvefen.imlib.listener.InitListener
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.exp.ABException
import cn.syvefen.lib.abtest_cache_library.ABDelegate
import cn.syvefen.lib.abtest_cache_library.ABShell
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import cn.syvefen.lib.widget.toast.MateToast
import cn.syvefen.lib.widget.toast.ToastDefendRule
import cn.syvefen.lib.widget.toast.ToastReport
import cn.quadavan.baseutility.Utility

import com.tencent.bugly.crashreport.CrashReport

import io.reactivex.Observable

import livemanager.LiveManager

import kotlin.jvm.JvmStatic
import kotlin.reflect.KClass

import org.json.JSONObject

object TaskAppHelper {
    /**
     * 后台保活的原因
     */
    @JvmStatic
    fun getBeatBackGroudReason(): String {
        // The checks run in a fixed priority order and the first match wins, so with both a voice
        // connection and a visible floating window the reason is voiceConnect. The four conditions
        // and their order match needBeatBackGroud.
        if (VoiceRtcEngine.getInstance().isConnect) {
            return "voiceConnect"
        }
        // The non-null assertion makes a missing ChatService registration throw instead of falling
        // through to the next check.
        if (RingRouter.instance().service(ChatService::class.java)!!.isVideoChatEngineConnect()) {
            return "videoConnect"
        }
        if (LevitateWindow.instance().isShow) {
            return "float"
        }
        val holder = AudioServiceManager.findRunningAudioHolder()
        if (holder != null && holder.isRunning()) {
            // Calling toString() on the nullable holderName turns a null name into the text
            // "null", so every path returns a non-null String.
            return AudioServiceManager.findRunningAudioHolder()?.holderName.toString()
        }
        // Fallback when none of the four keep-alive conditions hold.
        return "other"
    }

    /**
     * 初始化abTest内容
     */
    @JvmStatic
    fun initABTest(isMain: Boolean, app: Application) {
        // Routes config-layer events into analytics under the pef event id, passing the event name
        // and map through unchanged.
        SConfiger.setEventer(object : ConfigEventer { override fun event(name: String?, map: Map<String, Any?>?) {
            RingAnalyticsV2.getInstance().onEvent("pef", name, map)
        } })
        // Any IO work SConfiger requests is wrapped in a MateRunnable tagged config_get and run on
        // the shared IO pool.
        SConfiger.setExecutor(object : ConfigExecutor { override fun executeIO(runnable: Runnable) {
            LightExecutor.executeIO(object : MateRunnable("config_get") {
                override fun execute() {
                    runnable.run()
                }
            })
        } })
        // Cache loading and temp parsing run off the calling thread, so initABTest returns before
        // they finish; isMain is handed to mmCache unchanged.
        LightExecutor.executeIO(object : MateRunnable("config_init") {
            override fun execute() {
                SConfiger.mmCache(isMain)
                ABTestHelper.parseTemp()
            }
        })
        // Each experiment interface call is reported as App_ABInterfaceCall, with the plugin
        // payload as value.
        Exp.setPotPlugins {
            RingAnalyticsV2.getInstance().onEvent("pef", "App_ABInterfaceCall", mapOf("value" to it))
        }
        Exp.setToastHandler {
            MateToast.showToast(it)
        }
        // Only an ABException whose message names one of the three network exceptions is dropped.
        // Anything else goes to the crash reporter, including a non-ABException that mentions a
        // network error.
        Exp.errorHandler = { throwable ->
            var message = throwable.message
            if (message == null) {
                // Normalizing a null message to empty lets the contains checks skip null handling,
                // so an ABException with no message is always reported.
                message = ""
            }
            if (throwable is ABException
                && (message.contains("ConnectException")
                        || message.contains("SocketTimeoutException")
                        || message.contains("UnknownHostException"))
            ) {
                // 网络异常不上报
            } else {
                CrashReport.postCatchedException(throwable)
            }
        }
        // The hooks above are installed before init, so any error, toast or plugin event raised
        // during init already goes through them.
        Exp.init(app, AppBuildConfig.VERSION_CODE, Utility.getInstance().deviceId, AppPackEnv.isDebug())
        // ABShell gets a pass-through delegate in which every overload forwards to the Exp method
        // of the same name. Overloads without a default pass isIgnore by name, so Exp's own
        // default applies.
        ABShell.initDelegate(object : ABDelegate {
            override fun <T : Any> getGroupValue(key: String, clazz: KClass<T>, default: T, isIgnore: Boolean): T? =
                Exp.getGroupValue(key, clazz, default, isIgnore)

            override fun <T : Any> getGroupValue(key: String, clazz: KClass<T>, isIgnore: Boolean): T? =
                Exp.getGroupValue(key, clazz, isIgnore = isIgnore)

            override fun <T : Any> getLocalValue(key: String, clazz: KClass<T>): T = Exp.getLocalValue(key, clazz)

            override fun <T : Any> getLocalValue(key: String, clazz: KClass<T>, default: T): T = Exp.getLocalValue(key, clazz, default)

            override fun <T : Any> getShotValue(key: String, clazz: KClass<T>, isIgnore: Boolean): T =
                Exp.getShotValue(key, clazz, isIgnore = isIgnore)

            override fun <T : Any> getShotValue(key: String, clazz: KClass<T>, default: T, isIgnore: Boolean): T =
                Exp.getShotValue(key, clazz, default, isIgnore)

            override fun <T : Any> getValue(key: String, clazz: KClass<T>, isIgnore: Boolean): T =
                Exp.getValue(key, clazz, isIgnore = isIgnore)

            override fun <T : Any> getValue(key: String, clazz: KClass<T>, default: T, isIgnore: Boolean): T =
                Exp.getValue(key, clazz, default, isIgnore)

            override fun <T : Any> valueWatch(key: String, clazz: KClass<T>, isIgnore: Boolean): Observable<T> = Exp.valueWatch(key, clazz, isIgnore = isIgnore)

            override fun <T : Any> valueWatch(key: String, clazz: KClass<T>, default: T, isIgnore: Boolean): Observable<T> = Exp.valueWatch(key, clazz, default, isIgnore)
        })
    }

    @JvmStatic
    fun initChatModule(app: Application) {
        // Both lookups use safe calls, so a missing web or chat-room service is skipped silently;
        // the app parameter is not used.
        RingRouter.instance().service(IWebService::class.java)?.initGameCardModule()
        RingRouter.instance().service(ChatRoomService::class.java)?.initChatRoomPlugin()
    }

    @JvmStatic
    fun initGroupChat() {
        // Unlike initChatModule, this asserts non-null, so it throws if ChatService is not
        // registered.
        RingRouter.instance().service(ChatService::class.java)!!.initGroupChatModule()
    }

    @JvmStatic
    fun initImSdk(app: Application) {
        // The listener gives the IM library accessors that read user id, token and device ids from
        // DataCenter and DeviceUtils each time they are called, mapping null to an empty string.
        ImStaticHolder.init(object : InitListener {
            override fun getUserId(): String {
                return DataCenter.getUserId() ?: ""
            }

            override fun getDeviceId(): String {
                return DeviceUtils.getNewDeviceId() ?: ""
            }

            // Supplies the older device id alongside the one from getNewDeviceId.
            override fun getOldDeviceId(): String {
                return DeviceUtils.getDeviceId() ?: ""
            }

            override fun getToken(): String {
                return DataCenter.getToken() ?: ""
            }

            override fun getAppName(): String {
                return AppBuildConfig.APP_NAME
            }

            override fun getIMContext(): Context {
                return app
            }

            override fun onCrashReport(throwable: Throwable?) {
                CrashReport.postCatchedException(throwable)
            }

            override fun traceLog(eventId: String?, eventName: String?, properties: MutableMap<String, Any>?) {
                RingAnalyticsV2.getInstance().onEvent(eventId, eventName, properties)
            }

        })
        // The address override is only installed on SUPER_PROD builds; other builds leave the IM
        // library's address handling untouched.
        if (AppBuildConfig.SUPER_PROD) {
            // The environment is read once here and captured by the handler, so changing
            // BUILD_CONFIG_IM_ENV in MMKV takes effect only on the next initImSdk call. A missing
            // key defaults to ONLINE.
            val imEvn = RingMMKV.getMmkv().getString("BUILD_CONFIG_IM_ENV", "ONLINE")
            ConnectionConfiguration.getInstance().setAddressHanlder(
                object : EnvironmentHanlder {
                    override fun getDefaultAddress(): SDnsAddress? {
                        // An environment string that matches no branch falls through the when and
                        // returns null.
                        when (imEvn) {
                            "ONLINE" -> {
                                return SDnsAddress("203.0.113.10", 8080)
                            }
                            "TEST" -> {
                                return SDnsAddress("10.50.0.120", 8080)
                            }
                            "SUPER" -> {
                                return SDnsAddress("10.50.0.120", 8080)
                            }
                            "LOCAL_IP" -> {
                                // LOCAL_IP reads im_local_ip from MMKV on every address request;
                                // the elvis fallback covers a stored null.
                                val ip = RingMMKV.getMmkv().getString("im_local_ip","172.16.32.228")
                                return SDnsAddress(ip ?: "172.16.32.228", 8080)
                            }
                        }
                        return null
                    }

                    override fun isOnline(): Boolean = !AppBuildConfig.SUPER_PROD

                })
        }
    }

    /**
     * 直播消息管理后台部署路径
     */
    private fun liveManagerAddress(): SDnsAddress {
        // Fixed host and port that initLiveManager hands to LiveManager on SUPER_PROD builds.
        return SDnsAddress("10.50.0.175", "8180".toInt())
    }

    fun initToastReport() {
        // Reads the toast_defend_rule config object and installs it as the toast reporting rule.
        // It is also invoked inside the ConfigUpdate.update block in preLoadVoiceParty.
        val rule = RingConfigCenter.getObj(ToastDefendRule::class.java, "toast_defend_rule")
        ToastReport.setToastRule(rule)
    }

    /**
     * 是否需要保持后台运行
     */
    @JvmStatic
    fun needBeatBackGroud(): Boolean {
        // Same four checks in the same order as getBeatBackGroudReason; returns true as soon as
        // one holds.
        if (VoiceRtcEngine.getInstance().isConnect) {
            return true
        }
        val chatService = RingRouter.instance().service(ChatService::class.java)!!
        if (chatService.isVideoChatEngineConnect()) {
            return true
        }
        if (LevitateWindow.instance().isShow) {
            return true
        }
        val holder = AudioServiceManager.findRunningAudioHolder()
        if (holder != null && holder.isRunning()) {
            return true
        }
        return false
    }

    /**
     * 开启灰色模式
     */
    @JvmStatic
    fun registerGrayAppListener(app: Application) {
        // One callback object is registered for the app's lifetime, so every activity created
        // afterwards gets the gray-filter check, the page-id update and the router replay.
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // ContentView = Activity中最上层的view
                if (SConfiger.getBoolean("common_theme_graystyle_44")) {
                    // A saturation of 0 collapses each colour to gray. Drawing the decor view's
                    // hardware layer with this paint grays the whole window, and the flag is
                    // checked per created activity.
                    val paint = Paint()
                    val cm = ColorMatrix()
                    cm.setSaturation(0f)
                    paint.setColorFilter(ColorMatrixColorFilter(cm))
                    activity.window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
                }
                // The page id is pushed here at creation and again in onActivityResumed, so
                // returning to an activity makes its id current again.
                if (activity is IPageParams) {
                    val pageId: String? = (activity as IPageParams).id()
                    if (pageId != null) {
                        SALogKit.updatePageId(pageId)
                    }
                }
                // Router replay reads MMKV and parses JSON, so it runs on the IO pool, keyed by
                // the activity's class name.
                LightExecutor.executeIO(object : MateRunnable("routerPath") {
                    override fun execute() {
                        handleRouterDispatch(activity.javaClass.name)
                    }
                })
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                if (activity is IPageParams) {
                    val pageId: String? = (activity as IPageParams).id()
                    if (pageId != null) {
                        SALogKit.updatePageId(pageId)
                    }
                }
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }

    fun initJsBridge(app: Application) {
        // Both services are asserted non-null and throw if unregistered; the app parameter is
        // unused.
        RingRouter.instance().service(IWebService::class.java)!!.initJsBridge()
        RingRouter.instance().service(ILoginService::class.java)!!.initLoginModule()
    }


    fun initLiveManager() {
        // Registers the live-message SDK with the new device id, a fixed numeric string identifier
        // and the build's version name.
        LiveManager.getInstance().init(DeviceUtils.getNewDeviceId(), "10000011", AppBuildConfig.VERSION_NAME)
        if (AppBuildConfig.SUPER_PROD) {
            // The handler builds a fresh SDnsAddress from liveManagerAddress on each request.
            LiveManager.getInstance().setEnvironmentHanlder { return@setEnvironmentHanlder liveManagerAddress() }
        }
    }

    fun initSingleChat() {
        val chatService = RingRouter.instance().service(ChatService::class.java)!!
        // The IM business manager starts before the video chat engine, which is the engine the
        // keep-alive checks query.
        chatService.initImBusinessManager()
        chatService.initVideoChatEngine()
    }

    fun preLoadVoiceParty() {
        val voicePartyService = RingRouter.instance().service(
            IVoicePartyService::class.java
        )!!
        // preload runs immediately. The rest waits for the ConfigUpdate.update block, which reads
        // RingConfigCenter values such as can_download_retry (default true) and toast_defend_rule.
        voicePartyService.preload()
        ConfigUpdate.update {
            MateDownload.canRetry = RingConfigCenter.getBoolean("can_download_retry", true)
            voicePartyService.preloadRoomRes()
            initToastReport()
            // Native libraries are downloaded silently only when the camera preload slot allows it
            // and DataCenter does not report a Google Play build.
            if (ResPreloadAllocator.canPreload("camera") && !DataCenter.isGooglePlay()) {
                StableSolibUtils.silentDownloadSo()
            }
            AppCrashHandler.handleCrashConfig()
        }
    }


    /**
     * Looks up the activity class name in RouterPathCollector and splits the route on colons. For
     * each key, with any leading slash removed, it navigates to every string in
     * routerMap.<key>.actions of the cached routerPaths JSON. For example, route /a/b:/c with
     * {"routerMap":{"a/b":{"actions":["/x"]}}} navigates to /x once, and key c has no entry so it
     * is skipped.
     */
    fun handleRouterDispatch(path: String) {
        try {
            val mmkv = RingMMKV.getMmkv()
            val routerValue = mmkv.getString("routerPaths", "")
            val routerPath = RouterPathCollector.getRouterPaths()[path]?.split(":")
            // An empty or missing cache yields no actions. An unknown class name gives a null
            // routerPath, which also does nothing.
            if (!routerValue.isNullOrEmpty()) {
                val jsonObject = JSONObject(routerValue);
                val dispatchObject = jsonObject.optJSONObject("routerMap")
                routerPath?.let {
                    for (i in routerPath.indices) {
                        var routerKey: String = routerPath[i]
                        if (routerKey.startsWith("/")) {
                            routerKey = routerKey.substring(1);
                        }
                        val routerObject = dispatchObject?.optJSONObject(routerKey)
                        routerObject?.let {
                            val actionObject = routerObject.optJSONArray("actions")
                            actionObject?.let {
                                for (i in 0 until actionObject.length()) {
                                    // Non-string entries in actions fail the safe cast and are
                                    // ignored.
                                    val action = actionObject.get(i) as? String
                                    action?.let {
                                        RingRouter.instance().build(action).navigate()
                                    }
                                }
                            }

                        }
                    }
                }

            }
        } catch (e: Exception) {
            // Malformed JSON and navigation failures are caught and logged under routerPath, so a
            // bad cached value ends this IO task without propagating.
            SLogApi.e("routerPath", "exception occurs :" + e.message)
        }

    }
}
