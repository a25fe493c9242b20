/*
 * Decides which floating window to keep for a given activity: the match window backed by
 * FloatingDisplayService, the video window behind VideoChatService, or neither. showAutoWindow
 * returns early when the user is logged out, a requested pre-check failed, the device is below API
 * 23, or either window is already showing. On MatchActivity or VideoChatActivity it closes both
 * windows instead. Otherwise auto-answer matching takes priority: it closes the video window and
 * routes to the match screen in matching status. Auto-answer 1V1 on its own closes the match
 * window and shows the video one.
 */
package cn.brarilio.android.match.levitate

import android.app.Activity
import android.os.Build

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.bean.PreCheckData
import cn.syvefen.android.client.component.middle.platform.cons.SettingConstant
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.utils.LogWithLine
import cn.syvefen.lib_input.service.VideoChatService
import cn.brarilio.android.match.logic.MatchFlowControl
import cn.brarilio.android.match.logic.Status

class WindowManager {
    fun showAutoWindow(
        activity: Activity,
        callCheck: Boolean = false,
        callCheckData: PreCheckData?
    ) {
        if (!DataCenter.isLogin()) {
            return
        }
        // With callCheck set, a null callCheckData or any code other than 0 aborts; without it,
        // callCheckData is never read.
        if (callCheck) {
            if (callCheckData?.code != 0) return
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return

        val curClsName = activity.localClassName
        // This is a substring test on localClassName, so any activity whose name contains either
        // text also counts.
        if (curClsName.contains("MatchActivity") || curClsName.contains("VideoChatActivity")) {
            "当前页面是${curClsName}不展示小窗".let {
                stop2WindowService()
            }
            return
        }
        // An existing window of either kind is left as it is; only the running state of both is
        // logged.
        if (isFloatShow()) {
            LogWithLine.d(
                "VideoMatch",
                "匹配小窗${FloatingDisplayService.isServiceRunning()}接听小窗${
                    RingRouter.instance().service(VideoChatService::class.java)?.isRunning()
                }"
            )
            return
        }


        if (SettingConstant.isAutoAnswerMatch() ) {
            val videoChatService = RingRouter.instance().service(VideoChatService::class.java)
            videoChatService?.closeVideoFloat()
            RingRouter.instance().build("/match/videoMatchActivity")
                .withInt(
                    "status",
                    Status.STATUS_MATCHING.value
                )
                .withBoolean("from_auto_match", true)
                .withString(
                    "matchType",
                    MatchFlowControl.TYPE_VODEO_AND_VOICE_MATCH
                )
                .navigate()
        } else if (SettingConstant.isAutoAnswer1V1() && !SettingConstant.isAutoAnswerMatch()){
            MatchFloatHelper.closeMatchFloat()
            val videoChatService = RingRouter.instance().service(VideoChatService::class.java)
            videoChatService?.showVideoFloat(true,activity)
        } else {
            // This branch is reached only when both settings read off, so both checks normally
            // pass and both windows close.
            if (!SettingConstant.isAutoAnswer1V1()) {
                val videoChatService = RingRouter.instance().service(VideoChatService::class.java)
                videoChatService?.closeVideoFloat()
            }
            if (!SettingConstant.isAutoAnswerMatch()) {
                MatchFloatHelper.closeMatchFloat()
            }
        }
    }

    private fun stop2WindowService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MatchFloatHelper.closeMatchFloat()
            val videoChatService = RingRouter.instance().service(VideoChatService::class.java)
            videoChatService?.closeVideoFloat()
        }
    }

    /**
     * A missing VideoChatService counts as not running, and the match window counts only on API
     * 23+.
     */
    fun isFloatShow(): Boolean {
        return if (isMatchFloatShow()) {
            true
        } else {
            RingRouter.instance().service(VideoChatService::class.java)
                ?.isRunning() ?: false
        }
    }

    fun isMatchFloatShow(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FloatingDisplayService.isServiceRunning()
        } else {
            false
        }
    }
}
