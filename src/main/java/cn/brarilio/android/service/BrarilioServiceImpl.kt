/*
 * Acts as the routed match service: it sets up, once per login, the flows that depend on the
 * user's gender when the main screen is shown, and it tracks the app moving between foreground and
 * background. For women, requestAutoMatchApi installs an auto-answer status listener and may show
 * the entrance dialog, while an activity lifecycle callback redraws the auto-answer float on each
 * started activity. For men, it asks for a cold-start guide and a one-off new-user benefits popup.
 * The last pre-check result is kept in the companion field check and passed to every float redraw.
 * The firstShow flag gates this setup, and logging out resets it.
 */
package cn.brarilio.android.service

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import cn.melvono.lib.ring_interface.setting.LogoutListener
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.syvefen.android.chat.bean.PreCheckData
import cn.syvefen.android.chat.utils.ChatControl
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.api.follow.FollowService
import cn.syvefen.android.client.component.middle.platform.api.follow.bean.AutoReceiveDialogConfig
import cn.syvefen.android.client.component.middle.platform.bean.config.UserConfig
import cn.syvefen.android.client.component.middle.platform.cons.SettingConstant
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.SoGuardUtils
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.popup.SimpleGlobalWindowTask
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.middle.FunctionCallback
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.ringnet.SNet
import cn.syvefen.android.utils.FreeVideoCallInvite
import cn.syvefen.android.utils.LogWithLine
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.basic.manager.AppLifecycleManager
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib_input.service.VideoChatService
import cn.brarilio.android.app.constants.BrarilioConstant
import cn.brarilio.android.beauty.BeautyResUtils
import cn.brarilio.android.lib.IBrarilioService
import cn.brarilio.android.match.commonView.dialog.EntranceDialog4Girl
import cn.brarilio.android.match.interface_.ColdStartApiService
import cn.brarilio.android.match.interface_.ConfigInterface
import cn.brarilio.android.match.interface_.MatchApiService
import cn.brarilio.android.match.interface_.model.ColdStartGuideBean
import cn.brarilio.android.match.interface_.model.NewUserRightsPopBean
import cn.brarilio.android.match.levitate.MatchFloatHelper
import cn.brarilio.android.match.levitate.WindowManager
import cn.brarilio.android.match.logic.MatchFlowControl
import cn.brarilio.android.match.logic.MatchStatusManager
import cn.brarilio.android.match.videoMatch.view.request
import com.quarolor.component.componentlib.service.user.cons.Gender
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Router(path = "/service/brarilio")
class BrarilioServiceImpl : IBrarilioService {
    /**
     * Created in requestAutoMatchApi and removed in leaveApp when a woman sends the app to the
     * background; it stays null for men.
     */
    private var changeListener: SettingConstant.OnAutoAnswerStatusChangeListener? = null
    /**
     * True until the first full onHeavenShow run; the logout listener sets it back to true so the
     * next login repeats the setup.
     */
    private var firstShow = true
    /**
     * One dialog instance is reused, so its config and isShowing state carry over between
     * showFemaleDialog calls.
     */
    private val entranceDialog4Girl = EntranceDialog4Girl()
    private val activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                "onActivityCreated：".plus(activity.localClassName)
            }
            override fun onActivityDestroyed(activity: Activity) {
                "onActivityDestroyed：".plus(activity.localClassName)
            }
            override fun onActivityPaused(activity: Activity) {
                "onActivityPaused：".plus(activity.localClassName)
            }
            override fun onActivityResumed(activity: Activity) {
                "onActivityResumed：".plus(activity.localClassName)
            }
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                ("onActivitySaveInstanceState：".plus(activity.localClassName))
            }

            // Only onActivityStarted does work: it logs the activity and schedules a redraw of the
            // auto-answer float.
            override fun onActivityStarted(activity: Activity) {
                LogWithLine.d(
                    "ActivityLifecycle",
                    "onActivityStarted：" + activity.localClassName
                )
                //页面启动时,展示自动接听悬浮窗
                if (Build.VERSION.SDK_INT >= 23) {
                    // The 100 ms delay on the UI thread lets the started activity settle before
                    // the float is attached to it.
                    LightExecutor.ui(100) {
                        WindowManager().showAutoWindow(
                            activity,
                            true,
                            check
                        )
                    }
                }
            }

            override fun onActivityStopped(activity: Activity) {
                "onActivityStopped：".plus(activity.localClassName)
            }
        }

    /**
     * Resetting firstShow makes the next onHeavenShow after a logout register listeners and query
     * popups again.
     */
    private val logoutListener: LogoutListener = LogoutListener { firstShow = true }
    private val appLifeListener: AppListenerHelper.ActivityLifeListener =
        object : AppListenerHelper.ActivityLifeListener {
            // Only women re-run requestAutoMatchApi, which builds a new status listener and may
            // show the dialog again; this path does not re-register activityLifecycleCallbacks.
            override fun back2App(activity: Activity?) {
                //应用从后台重新回到前台
                if (!DataCenter.isMan()) {
                    requestAutoMatchApi()
                }
            }

            // For women this undoes requestAutoMatchApi and onHeavenShow: the status listener is
            // removed and floats are no longer redrawn on activity starts until they are
            // registered again.
            override fun leaveApp(activity: Activity?) {
                //应用进入后台
                if (DataCenter.isMan()) {
                    //如果有在等待1v1的邀约的话，发送下界面消息
                    FreeVideoCallInvite.sendFreeVideoCallInvite(
                        5,
                        null
                    )
                } else {
                    changeListener?.let {
                        SettingConstant.removeOnAutoAnswerStatusChangeListener(it)
                    }
                    AppLifecycleManager.instance()
                        .unregisterActivityLifecycleCallback(activityLifecycleCallbacks)
                }
            }

            override fun onAllActivityDestory(baseActivity: Activity?) {}
        }

    //当天已展示弹框的次数
    private fun alreadyShownTimesToday(): Int {
        val alreadyShownTimes: Int
        val item =
            SKVExt.getStringWithUser("auto_answer_rights", "")
        alreadyShownTimes = if (item.isNullOrEmpty()) {
            0
        } else {
            if (item!!.contains("_")) {
                val split = item.split("_")
                if (split.size == 2 && split[0] == SettingConstant.getCurrentDateYYYYMMDD()) {
                    //date存入的是当天的日期
                    split[1].toInt()
                } else {
                    0
                }
            } else {
                0
            }
        }
        return alreadyShownTimes
    }

    /**
     * The dialog may appear only when the top activity's class name contains "MainActivity", no
     * match float is showing, the activity is not finishing, the dialog is not already open, the
     * user is logged in, the config enables the popup and today's count is below the configured
     * limit. With a limit of 3, a count of 2 passes and a count of 3 fails. When
     * popupFrequencyCount is null the limit falls back to 3, and a null config fails the popup
     * check.
     */
    private fun fitAllCondition(
        tempActivity: FragmentActivity?,
        alreadyShownTimes: Int
    ): Boolean {
        val currentName = tempActivity?.localClassName
        return if (tempActivity != null && currentName != null && currentName.contains("MainActivity")) {
            if (WindowManager().isFloatShow()) {
                //已经显示了灵魂匹配 悬浮窗
                false
            } else !(tempActivity.isFinishing
                    || entranceDialog4Girl.isShowing
                    || !DataCenter.isLogin()
                    || !(entranceDialog4Girl.config?.popup
                    ?: false)
                    || (alreadyShownTimes >= (entranceDialog4Girl.config?.popupFrequencyCount
                ?: 3)))
            //全部满足
        } else {
            false
        }
    }

    /**
     * msgGuide wins over matchGuide: a message guide queues a global say-hi window carrying the
     * recommended female list as JSON, and only otherwise is a match started. A null bean does
     * nothing.
     */
    private fun getMaleColdStartGuide() {
        ColdStartApiService().getColdStartGuide(object :
            SimpleHttpCallback<ColdStartGuideBean>() {
            override fun onNext(bean: ColdStartGuideBean?) {
                if (bean != null) {
                    if (bean.msgGuide) {
                        val message = ImMessage()
                        message.putExt(
                            "msgRecFemaleList",
                            GsonTool.entityArrayToJson(bean.msgRecFemaleList)
                        )
                        message.putExt("flutterPageId", "page_sayhi_guide_alert")
                        WindowQueue.addWindowInQueue(SimpleGlobalWindowTask(message))
                    } else if (bean.matchGuide) {
                        MatchFlowControl.startMatch("2", true)
                    }
                }
            }
        })
    }

    /**
     * Runs on the IO dispatcher after four seconds so the beauty SDK check does not compete with
     * startup; both results are ignored.
     */
    private fun initBeauty() {
        //启动4秒后，初始化美颜特效
        GlobalScope.launch(Dispatchers.IO) {
            delay(4000)
            BeautyResUtils.getInstance()
                .cvSDKCheck(
                    CornerStone.getContext(),
                    object : BeautyResUtils.FunctionCallback {
                        override fun success() {}
                        override fun fail() {}
                    })
        }
    }

    /**
     * SNet.request suspends inside the IO coroutine, and the config is saved only when the
     * response carries data, so a failed call leaves the previous global config in place.
     */
    private fun initGlobalConfig() {
        //请求全局配置并保存
        GlobalScope.launch(Dispatchers.IO) {
            val httpResult =
                SNet.request<ConfigInterface, UserConfig> { it.userGlobalConfig() }
            if (httpResult.data != null) {
                val userConfig: UserConfig = httpResult.data!!
                SettingConstant.setGlobalConfig(userConfig)
            }
        }
    }

    /**
     * On a first show in teenage mode, navigation waits one second and returns early, leaving
     * firstShow true, so every later call repeats the check. Otherwise the first show registers
     * the lifecycle callbacks and loads the global config before the second teenage check, which
     * then navigates at once.
     */
    override fun onHeavenShow() {
        "onHeavenShow" + BrarilioConstant.getBrarilioAppName()
        if (firstShow) {
            if ((SKVExt.getIntWithUser("teenage_mode", 0) == 1)) {
                GlobalScope.launch {
                    delay(1000L)
                    RingRouter.instance()
                        .build("brarilio://ul.brarilio.cn/flutter/containerCantBack?flutterPageId=page_teenage_mode")
                        .navigate()
                }
                return
            } else {
                AppLifecycleManager.instance()
                    .registerActivityLifecycleCallback(activityLifecycleCallbacks)
                initGlobalConfig()
            }
        }

        if ((SKVExt.getIntWithUser("teenage_mode", 0) == 1)) {
            RingRouter.instance()
                .build("brarilio://ul.brarilio.cn/flutter/containerCantBack?flutterPageId=page_teenage_mode")
                .navigate()
            return
        }
        // The gender branch runs only once per login, because firstShow is cleared just below.
        if (firstShow) {
            AppListenerHelper.addActivityLifeListener(appLifeListener)

            // For women, activityLifecycleCallbacks is registered here again after the
            // registration in the first firstShow block above.
            if (DataCenter.getUser().gender == Gender.FEMALE) {
                requestAutoMatchApi()
                AppLifecycleManager.instance()
                    .registerActivityLifecycleCallback(activityLifecycleCallbacks)
            } else {
                getMaleColdStartGuide()

                // The flag is set only after a popup is actually queued, so a failed request or a
                // response without free rights is retried on the next first show.
                if (!SKVExt.getBooleanWithUser("ShowedNewUserRightsPop", false)) {
                    ColdStartApiService().getNewUserRightsPop(object : IHttpCallback<NewUserRightsPopBean?> {
                        override fun onError(code: Int, msg: String?) {

                        }

                        override fun onNext(data: NewUserRightsPopBean?) {
                            if (data != null && data.hasFreeRights && data.freeRightsList!=null && !data.freeRightsList.isNullOrEmpty()) {
                                val message = ImMessage()
                                message.putExt("data", GsonTool.entityToJson(data))
                                message.putExt("flutterPageId", "page_new_user_benefits_alert")
                                SKVExt.putBooleanWithUser("ShowedNewUserRightsPop", true)
                                WindowQueue.addWindowInQueue(
                                    SimpleGlobalWindowTask(
                                        message
                                    )
                                )
                            }
                        }
                    })
                }
            }
        }

        firstShow = false

        // This is checked on every call. The flag is cleared inside the delayed UI block, so it
        // stays set if that block does not run.
        if (SKVExt.getBooleanWithUser("isShowRechargeBenefitsAlert", false)) {
            LightExecutor.ui(500) {
                SAFlutterKit.openFlutterPage("page_recharge_benefits_alert", HashMap<String, String>())
                SKVExt.putBooleanWithUser("isShowRechargeBenefitsAlert", false)
            }
            return
        }
    }

    /**
     * 获取状态信息
     */
    override fun getStatus(): Int {
        return MatchStatusManager.getStatus()
    }

    /**
     * Like the other float checks here, this delegates to a newly created WindowManager.
     */
    override fun isMatchFloatShow(): Boolean {
        return WindowManager().isMatchFloatShow()
    }

    /**
     * The early return makes this method a no-op for men, which matters because back2App and
     * onHeavenShow both call it.
     */
    private fun requestAutoMatchApi() {
        if (DataCenter.isMan()) {
            return
        }

        changeListener = object : SettingConstant.OnAutoAnswerStatusChangeListener {
            //状态变更
            override fun onAutoAnswerStatusChange(type: Int, status: Int) {
                "type = ".plus(type).plus(", status = ").plus(status)
                // Below API 23 status changes are ignored, matching the version guard on the float
                // redraw in onActivityStarted.
                if (Build.VERSION.SDK_INT < 23) {
                    return
                }
                // When 1v1 auto answer is off, the video float is closed only if the video chat
                // service is not running. If the service is missing, the safe call does nothing.
                if (!SettingConstant.isAutoAnswer1V1()) {
                    run {
                        val videoChatService: VideoChatService? =
                            RingRouter.instance().service(VideoChatService::class.java)
                        if (videoChatService == null || !videoChatService.isRunning) {
                            RingRouter.instance().service(VideoChatService::class.java)
                                ?.closeVideoFloat()
                        }
                    }
                }
                if (!SettingConstant.isAutoAnswerMatch()) { //接收到灵魂匹配状态关闭的状态变更
                    if (MatchFlowControl.femaleAutoMatch) { //是匹配自动接听中
                        MatchFloatHelper.closeMatchFloat() //关闭匹配悬浮窗
                    }
                }
                //状态变更，需要更新图标
                WindowManager().showAutoWindow(
                    AppListenerHelper.getTopActivity() as Activity,
                    false,
                    check
                )
            }

            // Does nothing when both auto-answer modes are off. Otherwise the float icon is
            // refreshed only after preCheck reports success, which also happens when the request
            // errors.
            @RequiresApi(23)
            override fun onAutoAnswerStatusResult(
                isAutoAnswerMatch: Boolean,
                isAutoAnswer1V1: Boolean
            ) {
                "isAutoAnswerMatch = ".plus(isAutoAnswerMatch)
                    .plus(", isAutoAnswer1V1 = ").plus(
                        isAutoAnswer1V1
                    )
                if (!isAutoAnswer1V1 && !isAutoAnswerMatch) {
                    return
                }
                preCheck(object : FunctionCallback {
                    override fun success() {
                        WindowManager().showAutoWindow(
                            AppListenerHelper.getTopActivity() as Activity,
                            false,
                            check
                        ) //需要更新图标
                    }

                    override fun fail() {}
                })
            }
        }
        // The listener must be in place before getAutoAnswerStatus so that the status reply
        // reaches it.
        SettingConstant.setOnAutoAnswerStatusChangeListener(changeListener!!)
        SettingConstant.registerLoginListener()
        SettingConstant.getAutoAnswerStatus()
        showFemaleDialog()
    }

    /**
     * The count is read before the request, so the value written back is that count plus one. For
     * example, 1 shown today becomes "<today>_2".
     */
    private fun showFemaleDialog() {
        //如果满足条件就展示全局弹框
        val alreadyShownTimes = alreadyShownTimesToday()

        FollowService.getAutoSwitchPopupConfig(object :
            SimpleHttpCallback<AutoReceiveDialogConfig>() {
            // A failed config request closes any open entrance dialog instead of leaving it on
            // screen.
            override fun onError(errCode: Int, errorMsg: String?) {
                super.onError(errCode, errorMsg)
                entranceDialog4Girl.dismiss()
            }

            override fun onNext(config: AutoReceiveDialogConfig?) {
                entranceDialog4Girl.setDialogConfig(config)
                // The top activity is read 100 ms later on the UI thread. A top activity that is
                // not a FragmentActivity becomes null and fails fitAllCondition.
                LightExecutor.ui(100) {
                    val tempActivity = AppListenerHelper.getTopActivity() as? FragmentActivity
                    if (fitAllCondition(tempActivity, alreadyShownTimes)) {
                        //在交友的主页面,
                        entranceDialog4Girl.show(tempActivity?.supportFragmentManager)
                        //更新下展示次数
                        SKVExt.putStringWithUser(
                            "auto_answer_rights",
                            SettingConstant.getCurrentDateYYYYMMDD().plus("_").plus(
                                alreadyShownTimes + 1
                            )
                        )
                    } else {
                        entranceDialog4Girl.dismiss()
                    }
                }
            }
        })
    }

    /**
     * An error response calls success, so redraws go ahead without a result. A response always
     * replaces the shared check field, even when it is null, before ChatControl.validate runs.
     * Success needs a non-null code that converts to 0: code 0 calls success, and any other code
     * or a null body calls fail.
     */
    fun preCheck(callback: FunctionCallback) {
        MatchApiService().preCheck(2, object : IHttpCallback<PreCheckData?> {
            override fun onError(code: Int, msg: String?) {
                callback.success()
            }

            override fun onNext(data: PreCheckData?) {
                check = data
                ChatControl.validate(data)
                if ((data != null && data.code != null) && data.code.toInt() == 0) {
                    callback.success()
                } else {
                    callback.fail()
                }
            }
        })
    }

    /**
     * The beauty check is started here, and the logout listener is registered only if the router
     * returns a login service. The RTC library check ignores both of its results.
     */
    override fun init() {
        initBeauty()

        val loginService = RingRouter.instance().service(ILoginService::class.java) as ILoginService?
        loginService?.registerLogoutListener(logoutListener)
        SoGuardUtils.rtcSoCheckAll(object : FunctionCallback {
            override fun success() {}
            override fun fail() {}
        })
    }

    /**
     * check is shared by every instance. preCheck writes it, and each showAutoWindow call in this
     * class reads it.
     */
    companion object {
        var check: PreCheckData? = null
    }
}
