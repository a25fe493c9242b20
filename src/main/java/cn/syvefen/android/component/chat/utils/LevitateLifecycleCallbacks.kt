/*
 * Ties floating windows and the voice-call icon to the activity in the foreground. On resume it
 * either shows the call icon for an ongoing voice call or attaches the floating windows and the
 * queued window, and may then hand pending love messages to PlanetService; on pause it detaches
 * the windows, releases video players and hides the call icon.
 */
package cn.syvefen.android.component.chat.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import cn.melvono.lib.ring_interface.startup.IStartupService
import cn.jzvd.JZVideoPlayer
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue
import cn.syvefen.android.client.component.middle.platform.utils.im.ImHelper
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.component.chat.helper.VideoChatEngine
import cn.syvefen.android.component.chat.voicecall.VoiceCallIcon
import cn.syvefen.android.component.chat.voicecall.VoiceChatViewActivity
import cn.syvefen.android.component.planet.lovematch.service.LoveMatchService
import cn.syvefen.android.component.planet.planet.service.PlanetService

class LevitateLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Without a LoveMatchService the whole resume step is skipped, including window
        // attachment.
        val loveMatchService = RingRouter.instance().service<LoveMatchService>(LoveMatchService::class.java)
                ?: return
        loveMatchService.reAttach(activity)

        //currentStatus != -1 时，说明正在通话过程中
        if (TextUtils.isEmpty(VideoChatEngine.getInstance().userId) && VoiceRtcEngine.getInstance().getCurrentStatus() != -1
                && VoiceCallIcon.canShow && !(activity is VoiceChatViewActivity) && !activity.javaClass.name
                        .contains("cn.syvefen.android.h5.activity") && !activity.javaClass.name.contains(
                        "cn.syvefen.android.component.planet.piaxi")
                && !RingRouter.instance().service<LoveMatchService>(LoveMatchService::class.java)!!.isCallMatchActivity(activity)) {
            // The icon is shown only with no video chat user, an active voice status, canShow set,
            // and an activity that is not the call screen, an h5 or piaxi page, or a call-match
            // page; showing it returns before any window is attached.
            VoiceCallIcon.getInstance(activity).show(VoiceRtcEngine.getInstance().toUserId, VoiceRtcEngine.getInstance().channelId)
            return
        }
        LevitateWindow.instance().attachActivity(activity)
        LevitateWindow.instance3().attachActivity(activity)
        LevitateWindowTaskHelper.attachMaskFloatWindow(activity)

        WindowQueue.showCurrentWindow(activity)
        // The !! calls here and for PlanetService throw if the service is not registered.
        val start = RingRouter.instance().service<IStartupService>(IStartupService::class.java)!!
        if (start.isHeavenRunning()) {
            val annotation = activity.javaClass.getAnnotation(Router::class.java)
            // Love messages are not handled on the StoryDetail route, with the love bell switch
            // off, or while levitateStatus is 1.
            if (null != annotation && "/music/StoryDetail" == annotation.path) {
                return
            }
            if (!ImHelper.getInstance().isLoveBellSwitchState) {
                return
            }
            if (loveMatchService.levitateStatus == 1) {
                return
            }
            val planetService = RingRouter.instance().service<PlanetService>(PlanetService::class.java)!!
            planetService.handleLoveMsg()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Pause detaches instance2 as well, though resume attaches only instance and instance3.
        LevitateWindow.instance().detachFromActivity(activity)
        LevitateWindow.instance2().detachFromActivity(activity)
        LevitateWindow.instance3().detachFromActivity(activity)
        JZVideoPlayer.releaseAllVideos()

        // 切换成后台语聊，隐藏语聊icon
        if (TextUtils.isEmpty(VideoChatEngine.getInstance().userId) && VoiceRtcEngine.getInstance().getCurrentStatus() != -1) {
            // Uses the same in-call test as resume, without the activity exclusions.
            VoiceCallIcon.getInstance(activity).hide()
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
