/*
 * Guards navigation into the voice match screen by running a chain of checks and then either
 * continuing or interrupting the router call through the supplied callback. Entry from the
 * floating window during an active voice match skips all checks. Otherwise, media conflicts and a
 * running floating-window auto match block entry. Next comes a microphone permission dialog, then
 * a server pre-check whose result is validated and stored in BrarilioServiceImpl.check. Only after
 * StableSolibUtils.shouldDownloadSo runs its block does navigation continue, or, for auto match,
 * matching starts without opening the page.
 */
package cn.brarilio.android.match.voiceMatch.interceptor

import android.Manifest
import android.os.Build

import androidx.fragment.app.FragmentActivity

import cn.quarolor.android.component.annotation.Interceptor
import cn.quarolor.android.component.exception.RouterException
import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.syvefen.android.chat.bean.PreCheckData
import cn.syvefen.android.chat.utils.ChatControl
import cn.syvefen.android.client.component.middle.platform.cons.SettingConstant
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.AudioConflictUtil
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.permissions.PermissionDialog
import cn.syvefen.lib.permissions.PermissionText
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.BasePermCallback
import cn.syvefen.lib.widget.toast.MateToast
import cn.brarilio.android.match.MatchTrack
import cn.brarilio.android.match.interface_.MatchApiService
import cn.brarilio.android.match.levitate.FloatingDisplayService
import cn.brarilio.android.match.logic.MatchFlowControl
import cn.brarilio.android.match.logic.MatchStatusManager
import cn.brarilio.android.match.logic.Status
import cn.brarilio.android.service.BrarilioServiceImpl

import com.talnodor.rxretrofit.interfaces.IHttpCallback

@Interceptor(name = "voice_check", priority = 2)
class VoiceMatchInterceptor : IInterceptor() {
    /**
     * The checks run in order and each blocking branch calls onInterrupt and returns, so later
     * checks are not reached once one fails.
     */
    override fun process(postcard: RouterNode?, callback: InterceptorCallback?) {
        MatchTrack.matchClick("1")
        // Both flags are nullable Booleans: a null postcard or bundle gives null, while a missing
        // key gives false, hence the == true comparisons below.
        val isFromLevitate = postcard?.mBundle?.getBoolean("isFromLevitate")
        val fromAutoMatch = postcard?.mBundle?.getBoolean("from_auto_match")
        // Re-entry from the floating window is accepted without permission or pre-check only when
        // the current match type is already voice match.
        if (isFromLevitate == true &&
            MatchFlowControl.TYPE_VOICE_MATCH == MatchFlowControl.curMatchType
        ) {
            callback?.onContinue(postcard)
            return
        }
        if (AudioConflictUtil.checkMediaConflict(true)) {
            callback?.onInterrupt(RouterException("音频冲突"))
            return
        }
        // With auto-answer on, API 23 or later, and the floating service running, the user is told
        // to continue from the floating window instead of opening the page.
        if (SettingConstant.isAutoAnswerMatch() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && FloatingDisplayService.isServiceRunning()) {
            callback?.onInterrupt(RouterException("小窗自动匹配中"))
            MateToast.showToast("小窗自动匹配中,请从小窗进入匹配流程吧")
            return
        }
        // The top activity must be a FragmentActivity or null; any other non-null type makes this
        // nullable cast throw ClassCastException.
        val activity = AppListenerHelper.getTopActivity() as FragmentActivity?
        PermissionDialog.Builder.instance().activity(activity)
            .fragmentManager(activity?.supportFragmentManager)
            .title(PermissionText().titleAudioRecord)
            .content(PermissionText().contentAudioRecord)
            .addPermCallback(object : BasePermCallback() {
                // Shows a toast before the permission request and leaves the decision to the base
                // class.
                override fun isInterceptBeforeApply(): Boolean {
                    ToastUtils.show("需在系统设置开启麦克风权限与相机权限才可以视频通话哦～", 2000)
                    return super.isInterceptBeforeApply()
                }

                override fun onDenied(permResult: PermResult) {
                    callback?.onInterrupt(RouterException("permission onDenied"))
                }

                override fun onGranted(permResult: PermResult) {
                    // A floating-window entry that passed the earlier checks continues here once
                    // the permission is granted, without the server pre-check.
                    if (isFromLevitate == true) {
                        callback?.onContinue(postcard)
                        return
                    }
                    // The first argument is passed through to the API service as given.
                    MatchApiService().preCheck(
                        1,
                        object : IHttpCallback<PreCheckData?> {
                            override fun onError(code: Int, msg: String?) {
                                // The server message becomes the exception message of the
                                // interruption.
                                callback?.onInterrupt(RouterException(msg))
                            }

                            // If validation fails, navigation is interrupted.
                            override fun onNext(data: PreCheckData?) {
                                // 预校验
                                if (ChatControl.validate(
                                        data,
                                        "voice_match"
                                    )
                                ) {
                                    // The callback is answered only from inside this block, so
                                    // navigation waits for shouldDownloadSo to invoke it.
                                    StableSolibUtils.shouldDownloadSo(activity, true) {
                                        BrarilioServiceImpl.check = data
                                        // For auto match, the status is set to matching and
                                        // matching starts directly, and the route is interrupted
                                        // so that no page opens.
                                        if (fromAutoMatch == true) {
                                            MatchStatusManager.updateStatus(Status.STATUS_MATCHING.value)
                                            MatchFlowControl.autoStartMatch(
                                                MatchFlowControl.TYPE_VOICE_MATCH
                                            )
                                            callback?.onInterrupt(RouterException("小窗匹配，不进页面"))
                                        } else {
                                            callback?.onContinue(postcard)
                                        }
                                    }
                                } else {
                                    callback?.onInterrupt(RouterException("pre-check validate failed"))
                                }
                            }
                        })
                }

                // Only the audio recording permission is requested.
                override fun preparePermissions(): Array<String> {
                    return arrayOf(
                        Manifest.permission.RECORD_AUDIO
                    )
                }
            }).build().show()
    }
}
