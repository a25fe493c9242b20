/*
 * Runs the work that follows app startup. startAppCompleteTask sets a flag and starts the float
 * window on the calling thread, then hands the remaining steps to one LightExecutor runnable. That
 * runnable initializes chat, services, push, speech and screenshot hooks, registers the cold
 * check-point task with StartupBooster, sends several analytics events, and queues EventMmkvTask
 * on the IO executor. eventSys gathers device and build facts into one system_statistics event,
 * waiting up to three seconds for the OAID when it is not ready yet. eventMMKV writes marker
 * values into four key-value stores while a stored flag is unset, then reports their sizes, counts
 * and large keys.
 */
package cn.syvefen.android.startup

import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.os.Build
import cn.melvono.lib.ring_util.BaseUtils
import cn.daldedex.android.config.SConfiger
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.lib.floatwindow.FloatWindowCore
import cn.syvefen.android.PushManager
import cn.syvefen.android.audiolib.nls.AsrManager
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.app.StartupBooster
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDbHelper
import cn.syvefen.android.client.component.middle.platform.service.home.HomeService
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.ThirdAppBackUtils
import cn.syvefen.android.component.startup.R
import cn.syvefen.android.component.startup.utils.AppUserAnalyze
import cn.syvefen.android.component.startup.utils.CaptureListener
import cn.syvefen.android.component.startup.utils.ColdStartupTiming
import cn.syvefen.android.component.startup.utils.InitHelper
import cn.syvefen.android.component.startup.utils.TaskAppHelper
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.ResDownloadUtils
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.middle.hotstart.HotStartApiService
import cn.syvefen.android.middle.media.MediaControllerUtils
import cn.syvefen.android.square.utils.SquareUtils
import cn.syvefen.android.user.service.IUserService
import cn.syvefen.android.utils.pack.RingMMKV
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils
import cn.syvefen.lib.basic.utils.AppUtils
import cn.syvefen.lib.basic.utils.NetUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.screenshot.ScreenShotListener
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import cn.syvefen.lib.widget.floatlayer.TipSettings
import cn.syvefen.lib.widget.toast.MateToast
import cn.quadavan.android.oaid.DeviceID
import cn.quadavan.android.oaid.IGetter
import cn.quadavan.baseutility.Utility
import cn.brarilio.android.lib.IBrarilioService
import com.tencent.mmkv.MMKV
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import app.schedulers.RxSchedulers2
import org.json.JSONObject

fun startAppCompleteTask(app: Application) {
    // Set on the calling thread before the runnable below is queued.
    CornerStone.isStartAppCompete = true
    FloatWindowCore.init(app)
    // The remaining setup is bundled into one named runnable, and its steps run in the order
    // written.
    LightExecutor.executeImmediate(object : MateRunnable("stuff") {
        override fun execute() {
            TaskAppHelper.initSingleChat()
            TaskAppHelper.initGroupChat()
            TaskAppHelper.preLoadVoiceParty()
            // HomeService is dereferenced with !!, so a missing service throws here and every
            // later step in this runnable is skipped; the two services below use ?. and are simply
            // passed over when absent.
            RingRouter.instance().service(HomeService::class.java)!!.init()
            val brarilioService = RingRouter.instance().service(IBrarilioService::class.java)
            brarilioService?.init()
            RingRouter.instance().service(IUserService::class.java)?.requestMetaMe()
            StartupBooster.put("checkPointCold", CheckPointColdTask())
            HotStartApiService.upload(3000L)

            TaskAppHelper.initJsBridge(app)

            // isNight is the negation of the stored sp_night_mode flag, so a stored true yields
            // false here; the same value sets the mode of both toast and tip widgets.
            val isNight = !SPUtils.getBoolean(R.string.sp_night_mode)
            MateToast.setMode(isNight)
            TipSettings.setMode(isNight)

            BaseUtils.getMacAddress(app)
            ScreenShotListener.init(CaptureListener())
            ThirdAppBackUtils.thirdAppsInfo()

            InitHelper.uploadDau()
            ScreenUtils.initAllSize()
            ResDownloadUtils.startDownload(app)
            AccountDbHelper.copyUserFromObjectBox()
            // Cold-start timing is turned off when there is no network at this moment.
            if (!NetUtils.isNetworkConnected()) {
                ColdStartupTiming.disable()
            }
            // The MMKV report runs as its own IO task rather than inside this runnable.
            LightExecutor.executeIO(EventMmkvTask())

            // Example: a stored "5.1.0" with VERSION_NAME "5.1.0" sends APK_Install_Success, while
            // any other stored value sends nothing.
            val apkUpdateVersion = SKV.single().getString("apk_update_version", "")
            // The stored value must equal VERSION_NAME exactly.
            if (apkUpdateVersion == AppBuildConfig.VERSION_NAME) {
                RingAnalyticsV2.getInstance().onEvent("clk", "APK_Install_Success", HashMap())
            }
            // The key is removed whether or not it matched, so each stored value can trigger the
            // install event at most once.
            SKV.single().remove("apk_update_version")

            // The experiment value is read as a Char, and square tabs are initialized only for
            // variant 'c'.
            if ((Exp.getValue(
                    "210673",
                    Char::class,
                    ExpUtils.default_(Char::class),
                    false
                ) as Char) == 'c'
            ) {
                SquareUtils.initSquareTabs()
            }

            // 初始化个推
            PushManager.getInstance().initGsido(app)

            // Sent right after push init, reporting whatever id getGtcid returns at that point.
            RingAnalyticsV2.getInstance().onEvent(
                "pef",
                "Gtcid_Report",
                mapOf("gtcid" to PushManager.getInstance().getGtcid(app))
            )

            // The first lambda lets AsrManager read experiment values as Strings by key, and key!!
            // throws on a null key; the second forwards its events to RingAnalyticsV2.
            AsrManager.setBizzInterface({ key ->
                Exp.getValue(key!!, String::class, ExpUtils.default_(String::class), false) as String
            }) { eventTypeId, eventCode, map ->
                RingAnalyticsV2.getInstance()
                    .onEvent(eventTypeId, eventCode, map)
            }

            var audioMode: Int? = null
            var audioManager: AudioManager? = null
            // If the service is unavailable, audioManager stays null, so no listener is added and
            // audioMode stays null.
            app.getSystemService(Context.AUDIO_SERVICE)?.let { obj ->
                audioManager = obj as AudioManager
            }
            // addOnModeChangedListener exists only from API 31, hence the version check; each
            // later mode change is reported on PUBLISH_IO_EXECUTOR.
            if (Build.VERSION.SDK_INT >= 31) {
                audioManager?.addOnModeChangedListener(
                    LightExecutor.PUBLISH_IO_EXECUTOR,
                    AudioManager.OnModeChangedListener { it ->
                        val m = HashMap<String, Any>()
                        m["audioMode"] = it
                        RingAnalyticsV2.getInstance().onEvent("pef", "report_audioMode_change", m)
                    }
                )
            }
            // The mode is captured once, and a null manager passes null on to eventSys, which
            // stores it as is.
            audioMode = audioManager?.mode

            eventSys(app, audioMode)
            AppUserAnalyze.initAnalyzePage()
            MediaControllerUtils.starAudioUsageCheck()

        }
    })
}

/**
 * Sends system_statistics at most once per call: at once when the OAID is ready, otherwise after
 * the asynchronous lookup ends, fails or times out.
 */
private fun eventSys(app: Application, mode: Int?) {
    val isHarmony = AppUtils.isHarmonyOS()
    val isABI64 = DeviceUtils.isABI64()
    val map = HashMap<String, Any?>()
    map["harmony"] = if (isHarmony) "1" else "0"
    map["abi"] = if (isABI64) "64" else "32"
    // apk is chosen by flavor name alone: fNormal reports "32" and any other flavor reports "64",
    // independent of the device abi above.
    map["apk"] = if (AppBuildConfig.FLAVOR == "fNormal") "32" else "64"
    map["config"] = SConfiger.getInt("permi_applist_req_dura", 0)
    map["audioMode"] = mode
    // A null resources or configuration simply leaves fontScale out of the map.
    app.resources?.configuration?.let { config ->
        map["fontScale"] = config.fontScale
    }
    map["oldOaid"] = Utility.getInstance().oaid
    if (DeviceID.isGetComplete()) {
        map["newOaid"] = DeviceID.getOAID()
        map["isGetComplete"] = "1"
        RingAnalyticsV2.getInstance().onEvent("pef", "system_statistics", map)
    } else {
        // Wraps the callback lookup in an Observable so a three-second timeout on the timer
        // scheduler can bound the wait; a timeout arrives as an error, and the UNBOUND scope means
        // no lifecycle disposes the subscription early.
        Observable.create<String> { emitter ->
            DeviceID.getOAID(app, object : IGetter {
                override fun onOAIDGetComplete(oaid: String?) {
                    // If the getter reports a null OAID, the error path below
                    // sends the event with an "error" entry.
                    if (oaid == null) {
                        // tryOnError drops the error instead of raising it when the stream is
                        // already disposed, for example after the timeout has fired.
                        emitter.tryOnError(NullPointerException("oaid is null"))
                        return
                    }
                    emitter.onNext(oaid)
                    emitter.onComplete()
                }

                override fun onOAIDGetError(e: Exception?) {
                    // A getter error is not treated as a failure: the stream completes normally,
                    // so the event goes out through the completion path without an error entry.
                    emitter.onNext("")
                    emitter.onComplete()
                }

            })
        }
            .timeout(3, TimeUnit.SECONDS, RxSchedulers2.timerScheduler())
            .observeOn(RxSchedulers2.observeScheduler())
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe(
                {

                },
                { e ->
                    map["newOaid"] = DeviceID.getOAID()
                    // Reached on a null OAID or a timeout; newOaid is re-read from DeviceID
                    // instead of taken from the callback.
                    map["error"] = e.toString()
                    RingAnalyticsV2.getInstance().onEvent("pef", "system_statistics", map)
                },
                {
                    // onNext ignores the emitted value, and newOaid is read again from DeviceID on
                    // completion.
                    map["newOaid"] = DeviceID.getOAID()
                    RingAnalyticsV2.getInstance().onEvent("pef", "system_statistics", map)
                }
            )
    }

}

/**
 * 检测各 mmkv 实例的容量、条目数以及体积较大的 key，并上报
 */
internal fun eventMMKV() {
    // 清除旧的写入标记
    SPUtils.remove("test_mmkv_putted2")

    // Read before the writes below, so the report from the run that first writes the markers shows
    // spValue as false.
    val spValue = SPUtils.getBoolean("test_mmkv_putted3")
    val skvSingle = SKV.single()
    val mmkvDefault = MMKV.defaultMMKV()

    // Markers are written only while the flag is unset; the flag is stored last, so an
    // interruption before that point repeats the writes on the next run.
    if (!spValue) {
        mmkvDefault.putInt("test_mmkv_default_value", 1)
        RingMMKV.getMmkv().putInt("test_mmkv_1314_value", 1)
        SKV.multi().putInt("skv_multi_value", 1)
        skvSingle.putInt("skv_single_value", 1)
        SPUtils.put("test_mmkv_putted3", true)
    }


    val map = HashMap<String, Any>()
    // Each marker is read back with default 0, so 1 means the marker is present in that store and
    // 0 means it is absent.
    map["default"] = mmkvDefault.getInt("test_mmkv_default_value", 0)
    map["id1314"] = RingMMKV.getMmkv().getInt("test_mmkv_1314_value", 0)
    map["spValue"] = spValue
    map["skvMulti1"] = SKV.multi().getInt("skv_multi_value", 0)
    map["skvSingle1"] = skvSingle.getInt("skv_single_value", 0)
    // mmkv_multi_use is only read; nothing here writes it.
    map["skvMultiUse"] = SKV.multi().getInt("mmkv_multi_use", 0)

    // In the MMKV API, actualSize is the bytes in use and totalSize the size of the backing file.
    map["defaultActualSize"] = mmkvDefault.actualSize()
    map["multiActualSize"] = SKV.multi().actualSize()
    map["singleActualSize"] = skvSingle.actualSize()
    map["ringActualSize"] = RingMMKV.getMmkv().actualSize()

    map["defaultTotalSize"] = mmkvDefault.totalSize()
    map["multiTotalSize"] = SKV.multi().totalSize()
    map["singleTotalSize"] = skvSingle.totalSize()
    map["ringTotalSize"] = RingMMKV.getMmkv().totalSize()

    map["defaultCount"] = mmkvDefault.count()
    map["multiCount"] = SKV.multi().count()
    map["singleCount"] = skvSingle.count()
    map["ringCount"] = RingMMKV.getMmkv().count()

    val valueJo = JSONObject()
    // count is shared across all four stores, and each store loop checks its own cumulative cap.
    var count = 0
    mmkvDefault.allKeys()?.forEach {
        // return@forEach only skips the current key, so every key is still visited; after 51 large
        // keys count is 51, so any later large default key is left out.
        if (count > 50) return@forEach
        val size = mmkvDefault.getValueActualSize(it)
        // Only values over 10000 bytes are recorded, named with a store prefix: d_, m_, si_ or
        // so_.
        if (size > 10000) {
            count++
            valueJo.put("d_$it", size)
        }
    }
    SKV.multi().allKeys()?.forEach {
        // The cap is cumulative: if the default store used 51 slots, count can rise to 101 here,
        // leaving room for 50 multi keys.
        if (count > 100) return@forEach
        val size = SKV.multi().getValueActualSize(it)
        if (size > 10000) {
            count++
            valueJo.put("m_$it", size)
        }
    }
    skvSingle.allKeys()?.forEach {
        if (count > 150) return@forEach
        val size = skvSingle.getValueActualSize(it)
        if (size > 10000) {
            count++
            valueJo.put("si_$it", size)
        }
    }
    RingMMKV.getMmkv().allKeys()?.forEach {
        if (count > 200) return@forEach
        val size = RingMMKV.getMmkv().getValueActualSize(it)
        if (size > 10000) {
            count++
            valueJo.put("so_$it", size)
        }
    }
    // All recorded large keys are sent as a single JSON string under valueSize.
    map["valueSize"] = valueJo.toString()

    RingAnalyticsV2.getInstance().onEvent(
        "pef",
        "MMKV_Check",
        map
    )

}
