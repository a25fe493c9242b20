/*
 * Drives the main activity's startup flow as a stage machine over the numeric STAGE_ codes.
 * MainScheduler receives the activity's lifecycle callbacks and picks a starting stage in
 * onCreate, either from a cached cold check point or from MainGuard. It then moves the Puppet
 * through the welcome, profile, disk warning and heaven stages. Each move stores the stage in
 * currentStage, which later gates back presses, activity results and new intents, and publishes it
 * through StagePublisher. EventBus scheduler events can also push the flow into heaven init or
 * running, but only between the register call in onCreate and the unregister call in onDestroy.
 */
package cn.syvefen.android.component.startup.main

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import cn.melvono.lib.ring_entity.SchedulerEvent
import cn.syvefen.android.client.component.middle.platform.app.StartupBooster
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.LoginTrace
import cn.syvefen.android.component.startup.utils.InitHelper
import cn.syvefen.android.component.startup.utils.StagePublisher
import cn.syvefen.lib.basic.utils.ActivityUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * These codes are stored in currentStage and published to StagePublisher, but onNewIntent compares
 * the literals 0 to 4 and 12 instead of these names, so renumbering a stage means updating that
 * branch too.
 */
const val STAGE_PRIVACY_INIT = 0
const val STAGE_PRIVACY_UPDATE_LOGOUT = 1
const val STAGE_PRIVACY_UPDATE_LOGIN = 2
const val STAGE_WELCOME = 3
const val STAGE_LOGIN = 4
const val STAGE_CHOOSE_SEX = 5
const val STAGE_CHOOSE_BIRTHDAY = 6
const val STAGE_CHOOSE_AVATAR = 7
const val STAGE_CHOOSE_SIGNATURE = 8
const val STAGE_MEASURE = 9
const val STAGE_DISK_FULL = 10
const val STAGE_AD = 11
const val STAGE_HEAVEN_INIT = 12
const val STAGE_HEAVEN_RUNNING = 13

class MainScheduler(private val puppet: Puppet<AppCompatActivity>) {
    /**
     * Starts as STAGE_LOGIN and is overwritten in onCreate. Only STAGE_HEAVEN_RUNNING lets back
     * presses and activity results reach the puppet.
     */
    private var currentStage: Int = STAGE_LOGIN

    /**
     * Runs on the main thread. Type 0 enters heaven init and type 1 enters heaven running. Type 2
     * shows the privacy dialog on the top resumed activity with no follow-up callback, and any
     * other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: SchedulerEvent) {
        when (event.type) {
            0 -> scheduleHeavenInit()
            1 -> scheduleHeavenRunning()
            2 -> {
                InitHelper.showPrivacyDialog(AppListenerHelper.getTopResumedActivity() as AppCompatActivity, null)
            }
        }
    }

    /**
     * Every schedule method keeps the same order: return if the activity is finishing, let the
     * puppet switch its UI, then store and publish the stage. As a result, currentStage still
     * holds the previous stage while the puppet call runs.
     */
    private fun scheduleHeavenInit() {
        if (puppet.self().isFinishing) return
        puppet.doHeavenInit()
        currentStage = STAGE_HEAVEN_INIT
        StagePublisher.notifyStage(STAGE_HEAVEN_INIT)
    }

    private fun scheduleHeavenRunning() {
        if (puppet.self().isFinishing) return
        puppet.doHeavenRunning()
        currentStage = STAGE_HEAVEN_RUNNING
        StagePublisher.notifyStage(STAGE_HEAVEN_RUNNING)
    }

    private fun scheduleLogin() {
        if (puppet.self().isFinishing) return
        puppet.doLogin()
        currentStage = STAGE_LOGIN
        StagePublisher.notifyStage(STAGE_LOGIN)
    }

    private fun scheduleWelcome() {
        if (puppet.self().isFinishing) return
        puppet.doWelcome()
        currentStage = STAGE_WELCOME
        StagePublisher.notifyStage(STAGE_WELCOME)
    }

    private fun scheduleChooseSex() {
        if (puppet.self().isFinishing) return
        puppet.doChooseSex()
        currentStage = STAGE_CHOOSE_SEX
        StagePublisher.notifyStage(STAGE_CHOOSE_SEX)
    }

    private fun scheduleChooseBirthday() {
        if (puppet.self().isFinishing) return
        puppet.doChooseBirthday()
        currentStage = STAGE_CHOOSE_BIRTHDAY
        StagePublisher.notifyStage(STAGE_CHOOSE_BIRTHDAY)
    }

    private fun scheduleChooseAvatar() {
        if (puppet.self().isFinishing) return
        puppet.doChooseAvatar()
        currentStage = STAGE_CHOOSE_AVATAR
        StagePublisher.notifyStage(STAGE_CHOOSE_AVATAR)
    }

    private fun scheduleChooseSignature() {
        if (puppet.self().isFinishing) return
        puppet.doChooseSignature()
        currentStage = STAGE_CHOOSE_SIGNATURE
        StagePublisher.notifyStage(STAGE_CHOOSE_SIGNATURE)
    }

    private fun scheduleDiskFullWarning() {
        if (puppet.self().isFinishing) return
        puppet.doDiskFullWarning()
        currentStage = STAGE_DISK_FULL
        StagePublisher.notifyStage(STAGE_DISK_FULL)
    }

    private fun scheduleShowAd() {
        if (puppet.self().isFinishing) return
        puppet.doShowAd()
        currentStage = STAGE_AD
        StagePublisher.notifyStage(STAGE_AD)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (currentStage == STAGE_HEAVEN_RUNNING) {
            puppet.doOnActivityResult(requestCode, resultCode, data)
        }
    }

    fun onBackPressed() {
        if (currentStage == STAGE_HEAVEN_RUNNING) {
            puppet.doOnBackPressed()
        } else {
            // 非天堂状态下，只能退到后台
            ActivityUtils.goBackground(puppet.self())
        }
    }

    fun onCreate() {
        MartianEvent.register(this)
        val puppetSelf = puppet.self()
        // Collects the instances of this activity's class in the stack. With two or more, the
        // first pass has i = 0 < size - 1, so this instance finishes before any stage is chosen;
        // with size 1, 0 < 0 fails and startup continues.
        val curList = AppListenerHelper.getActivityStacks().filter { it.javaClass == puppetSelf.javaClass }
        for (i in curList.indices) {
            if (i < curList.size - 1) {
                puppetSelf.finish()
                return
            }
        }
        // Clears the published stages before this instance picks its starting stage.
        StagePublisher.reset()
        // A check point already computed by StartupBooster wins. Otherwise MainGuard supplies the
        // cold stage through its callback.
        var checkPoint = StartupBooster.get("checkPointCold") as Int?
        if (checkPoint == null) {
            MainGuard.checkPointCold { currentStage = it }
        } else {
            currentStage = checkPoint
        }
        LoginTrace.record("onCreate $currentStage", false)
        // STAGE_AD and STAGE_HEAVEN_RUNNING have no branch, so a cold start at either of those
        // stages schedules nothing here.
        when (currentStage) {
            // (1) 从隐私初始化/隐私更新登出到欢迎页
            STAGE_PRIVACY_INIT, STAGE_PRIVACY_UPDATE_LOGOUT -> InitHelper.showPrivacyDialog(puppetSelf) { scheduleWelcome() }
            // (2) 从隐私更新登录页到天堂就绪
            STAGE_PRIVACY_UPDATE_LOGIN -> InitHelper.showPrivacyDialog(puppetSelf) { scheduleHeavenInit() }
            // (3) 从欢迎页到欢迎页
            // (4) 从登录到欢迎页
            STAGE_WELCOME, STAGE_LOGIN -> scheduleWelcome()
            // (5) 从选择性别页到选择性别页
            STAGE_CHOOSE_SEX -> scheduleChooseSex()
            // (6) 从选择生日页到选择生日页
            STAGE_CHOOSE_BIRTHDAY -> scheduleChooseBirthday()
            // (7) 从选择头像页到选择头像页
            STAGE_CHOOSE_AVATAR -> scheduleChooseAvatar()
            // (8) 从选择签名页到选择签名页
            STAGE_CHOOSE_SIGNATURE -> scheduleChooseSignature()
            // (9) Measure and heaven init both start the main view asynchronously, and they enter
            // heaven init only after device sync calls back.
            STAGE_MEASURE,
            STAGE_HEAVEN_INIT -> {
                InitHelper.asyncInitMainView(puppetSelf)
                InitHelper.syncDevice { scheduleHeavenInit() }
            }
            // (10) 从磁盘警告页到磁盘警告页
            STAGE_DISK_FULL -> scheduleDiskFullWarning()
        }
    }

    fun onDestroy() {
        MartianEvent.unregister(this)
        // With no main shell left, the next launch is a cold one again for the trampoline.
        val self = puppet.self()
        // The identity check leaves this instance out, so the reset happens only when no other
        // shell of the same class remains in the stack.
        if (AppListenerHelper.getActivityStacks().none { it !== self && it.javaClass == self.javaClass }) StagePublisher.reset()
    }

    fun onNewIntent(intent: Intent) {
        LoginTrace.record("onNewIntent0 $currentStage", false)
        // MainGuard derives the hot check point from the intent and the current stage. Stages 3
        // and 4 both reopen welcome, 12 re-enters heaven init, and every other stage outside 0 to
        // 2, such as 5 or 13, forwards the intent to the puppet.
        MainGuard.checkPointHot(intent, currentStage) {
            when {
                // 隐私阶段不做处理
                it in 0..2 -> {
                }
                it == 3 -> scheduleWelcome()
                it == 4 -> scheduleWelcome()
                it == 12 -> scheduleHeavenInit()
                else -> puppet.doOnNewIntent(intent)
            }
            LoginTrace.record("onNewIntent1 $it", false)
        }
    }
}
