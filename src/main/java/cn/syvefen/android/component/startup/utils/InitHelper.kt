/*
 * Runs the start-up steps that follow acceptance of the privacy terms and keeps persisted flags
 * for device sync and measurement. Accepting the dialog starts the app tasks and then syncDevice.
 * syncDevice waits up to 3 seconds for the device ID and OAID to sync, then runs initStuff and the
 * caller's callback. The device-sync flag in the default MMKV lets later syncDevice calls skip the
 * wait. initStuff pushes the new device ID into the SACommonKit settings before it starts the
 * background config work.
 */
package cn.syvefen.android.component.startup.utils

import android.app.Activity
import android.os.Build
import androidx.annotation.UiThread
import androidx.appcompat.app.AppCompatActivity
import bridge.BridgeLogger
import cn.quarolor.sa.common.kit.SACommonKit
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.app.StartupBooster
import cn.syvefen.android.client.component.middle.platform.utils.ABTestHelper
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.ThirdAppBackUtils
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.startup.R
import cn.syvefen.android.component.startup.TaskApp
import cn.syvefen.android.component.startup.privacy.PrivacyDialog
import cn.syvefen.android.component.startup.view.HeavenViewBox
import cn.syvefen.android.square.AccountService
import cn.syvefen.android.square.utils.PostPublishUtil
import cn.syvefen.android.startup.startAppCompleteTask
import cn.syvefen.android.ui.splash.updatePrivacyVersion
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils
import cn.syvefen.lib.basic.utils.AppUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.notchlib.RomUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import cn.quadavan.baseutility.Utility
import com.tencent.mmkv.MMKV
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import app.rx.MainThreadScheduler
import app.schedulers.RxSchedulers2

/**
 * Start-up steps shared by the trampoline, the main scheduler and the completion task.
 */
object InitHelper {

/**
 * 异步初始化首屏
 */
fun asyncInitMainView(act: Activity) {
    // Android 10 以上的 OPPO、Realme 机型不提前创建 HeavenViewBox
    BridgeLogger.runAsync(method = "InflateBeforeUse", priority = 10, cancel = {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && (RomUtils.isOppo() || RomUtils.isRealme())) {
        } else {
            // Registers a task under the key "HeavenViewBox" whose execute builds the view with
            // act. On Oppo or Realme above SDK Q no task is registered. This work sits in the
            // cancel lambda given to BridgeLogger.runAsync.
            StartupBooster.put("HeavenViewBox", object : StartupBooster.Task<HeavenViewBox?>() {
                override fun execute() {
                    value = HeavenViewBox(act, null)
                }
            })
        }
    })
}


fun initConfig() {
    // Runs on the IO executor, so the caller returns before activation, cache clearing and the AB
    // test fetch finish.
    LightExecutor.executeIO(object : MateRunnable("initConfig") {
        override fun execute() {
            //激活设备
            if (!SPUtils.getBoolean(R.string.sp_device_activate)) {
                AccountService.activate()
            }
            //清除Post缓存
            PostPublishUtil.clean()
            ABTestHelper.getABTestNew()
        }
    })
}

private fun initStuff() {
    updateDeviceId()
    initConfig()
    SPUtils.put("oaid", Utility.getInstance().oaid)
}

fun isDevSynced(): Boolean {
    return MMKV.defaultMMKV().getBoolean("device-sync", false)
}

fun isMeasured(): Boolean {
    // When the experiment value is 'a', the per-user SKVExt flag decides; otherwise the user-keyed
    // SharedPreferences flag decides.
    return if ((Exp.getValue("211445", Char::class, ExpUtils.default_(Char::class), false) as Char) == 'a') {
        SKVExt.getBooleanWithUser("newUserTestDone", false)
    } else {
        val key = "${DataCenter.getUserIdEcpt()}-measure"
        val measured = MMKV.defaultMMKV().getBoolean(key, false)
        // Copies the MMKV value into SharedPreferences only when the key is absent there, so
        // SharedPreferences decides from then on. For example, MMKV true with no SP entry stores
        // and returns true, while an existing SP false still returns false.
        if (!SPUtils.contains(CornerStone.getContext(), key)) {
            SPUtils.put(key, measured)
        }
        SPUtils.getBoolean(key, false)
    }
}

fun setDevSynced() {
    MMKV.defaultMMKV().putBoolean("device-sync", true)
}

fun setMeasured() {
    // Writes both stores, so the user-keyed branch of isMeasured returns true for this user.
    val key = "${DataCenter.getUserIdEcpt()}-measure"
    MMKV.defaultMMKV().putBoolean(key, true)
    SPUtils.put(key, true)
}

fun showPrivacyDialog(activity: AppCompatActivity, function: (() -> Unit)?) {
    val privacyDialog = PrivacyDialog.newInstance()
    privacyDialog.setAgreeListener {
        //sdk允许使用网络
        SACommonKit.updateCanUseNetwork(true)
        // Network use is enabled for the SDK before the app tasks start, and device sync runs
        // after them; the privacy version is updated only when sync finishes or times out.
        val application = CornerStone.getApplication()
        TaskApp.startUp(application, true, AppUtils.isMainProcess(application))
        AsyncTaskApp.afterAgree()
        startAppCompleteTask(application)
        ThirdAppBackUtils.thirdAppsInfo()
        syncDevice {
            //设置为最新的协议版本号
            updatePrivacyVersion()
            function?.invoke()
        }

        val mmkv = MMKV.defaultMMKV()
        val lbsLongitude = mmkv.getString("lbs_longitude", "")
        val lbsLatitude = mmkv.getString("lbs_latitude", "")
        val lbsProvince = mmkv.getString("lbs_province", "")
        val lbsCity = mmkv.getString("lbs_city", "")

        // A null user ID is sent as an empty string; the flag is true only in non-debug builds
        // whose flavor starts with "fNormal".
        SACommonKit.uploadDau(
            if (DataCenter.getUserIdEcpt() == null) "" else DataCenter.getUserIdEcpt(),
            DeviceUtils.getNewDeviceId(),
            !AppBuildConfig.DEBUG && AppBuildConfig.FLAVOR?.startsWith("fNormal") == true,
            lbsLongitude!!,
            lbsLatitude!!,
            lbsProvince!!,
            lbsCity!!,
        )
    }
    privacyDialog.show(activity.supportFragmentManager, "")
}

/**
 * 等设备id和oaid同步完成后再初始化，增加3s超时
 */
@UiThread
fun syncDevice(callback: () -> Unit) {
    // Once synced, the init and the callback run immediately on the caller's thread.
    if (isDevSynced()) {
        initStuff()
        callback()
        return
    }
    ColdStartupTiming.disable()
    // Merge completes only after both sources complete. Timeout fails the stream if 3 seconds pass
    // without an emission. Either ending runs initStuff and the callback on the main thread, so
    // they run once per call.
    Observable.merge(
        Observable.create<String?> {
            Utility.getInstance().syncDeviceId { result ->
                setDevSynced()
                it.onNext(result)
                it.onComplete()
            }
        },
        Observable.create<String?> {
            Utility.getInstance().getSynOaid { result ->
                it.onNext(result)
                it.onComplete()
            }
        }
    )
        .timeout(3, TimeUnit.SECONDS, RxSchedulers2.computation())
        .observeOn(MainThreadScheduler.mainThread())
        .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
        .subscribe({
                }, {
            initStuff()
            callback()
        }, {
            initStuff()
            callback()
        })
}

fun updateDeviceId() {
    try {
        val commonSettings = SACommonKit.sACommonSettings
        val builder = commonSettings.newBuilder()
        // Only the device ID is replaced; the other settings carry over from the current ones, and
        // any exception leaves them unchanged.
        builder.deviceId = DeviceUtils.getNewDeviceId()
        SACommonKit.updateSACommonSettings(builder.build())
    } catch (e: Exception) {

    }
}


fun uploadDau() {
    val mmkv = MMKV.defaultMMKV()
    val lbsLongitude = mmkv.getString("lbs_longitude", "")
    val lbsLatitude = mmkv.getString("lbs_latitude", "")
    val lbsProvince = mmkv.getString("lbs_province", "")
    val lbsCity = mmkv.getString("lbs_city", "")

    // Sends the same payload as the privacy-agree path, but a missing location value falls back to
    // an empty string.
    SACommonKit.uploadDau(
        if (DataCenter.getUserIdEcpt() == null) "" else DataCenter.getUserIdEcpt(),
        DeviceUtils.getNewDeviceId(),
        !AppBuildConfig.DEBUG && AppBuildConfig.FLAVOR.startsWith("fNormal"),
        lbsLongitude ?: "",
        lbsLatitude ?: "",
        lbsProvince ?: "",
        lbsCity ?: "",
    )
}
}
