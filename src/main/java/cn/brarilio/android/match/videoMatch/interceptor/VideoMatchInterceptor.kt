/*
 * Gates router navigation into video matching through a chain of checks that must pass in order.
 * First it asks for microphone and camera permission through a dialog. On grant, an entry from the
 * floating window continues at once; otherwise an audio conflict or a running floating auto-match
 * stops the route. Next comes a server pre-check, then a native library download check. Only after
 * these does the route continue, or, for auto-match, start matching in place and interrupt.
 */
package cn.brarilio.android.match.videoMatch.interceptor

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
import cn.brarilio.android.service.BrarilioServiceImpl

import com.talnodor.rxretrofit.interfaces.IHttpCallback

/**
 * Registered under the name "video_check" with priority 2 among the router's interceptors.
 */
@Interceptor(name = "video_check", priority = 2)
class VideoMatchInterceptor : IInterceptor() {

    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        // The click is tracked before any check, so it is recorded even when the route later
        // stops.
        MatchTrack.matchClick("2")
        // These bundle values are nullable and are later compared with == true, so a missing
        // bundle or key counts as false.
        val isFromLevitate = node?.mBundle?.getBoolean("isFromLevitate")
        val isFromAutoMatch = node?.mBundle?.getBoolean("from_auto_match")
        val matchType = node?.mBundle?.getString("matchType", MatchFlowControl.TYPE_VODEO_MATCH)
        val topActivity = AppListenerHelper.getTopActivity()
        var activity: FragmentActivity? = null
        if (topActivity is FragmentActivity) {
            activity = topActivity
        }

        // Without a FragmentActivity on top the method returns without calling onContinue or
        // onInterrupt.
        if (activity == null) return
        PermissionDialog.Builder.instance()
            .activity(activity)
            .fragmentManager(activity.supportFragmentManager)
            .title(PermissionText().titleCameraAudio)
            .content(PermissionText().contentCameraAudio)
            .addPermCallback(object : BasePermCallback() {
                // Both RECORD_AUDIO and CAMERA are requested, since a video call needs each.
                override fun preparePermissions(): Array<String> {
                    val permissionList: ArrayList<String> = ArrayList()
                    permissionList.add(Manifest.permission.RECORD_AUDIO)
                    permissionList.add(Manifest.permission.CAMERA)
                    return permissionList.toTypedArray()
                }

                override fun isInterceptBeforeApply(): Boolean {
                    // The hint toast stays for 2000 ms, and the base class still decides whether
                    // the request is intercepted.
                    ToastUtils.show("需在系统设置开启麦克风权限与相机权限才可以视频通话哦～", 2000)
                    return super.isInterceptBeforeApply()
                }

                override fun onGranted(permResult: PermResult) {
                    // An entry from the floating window skips the conflict, auto-match and
                    // pre-check steps and continues directly.
                    if (isFromLevitate == true) {
                        callback?.onContinue(node)
                        return
                    }

                    // A true result means another media session conflicts, so the route is
                    // interrupted.
                    if (AudioConflictUtil.checkMediaConflict(true)) {
                        callback?.onInterrupt(RouterException("音频冲突"))
                        return
                    }

                    // This check runs only when auto-answer matching is enabled and the device
                    // runs API 23 or higher, and it stops the route if the floating service is
                    // already matching.
                    if (SettingConstant.isAutoAnswerMatch() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (FloatingDisplayService.isServiceRunning()) {
                            callback?.onInterrupt(RouterException("小窗自动匹配中"))
                            MateToast.showToast("小窗自动匹配中,请从小窗进入匹配流程吧")
                            return
                        }
                    }

                    MatchApiService().preCheck(2,
                        object : IHttpCallback<PreCheckData?> {
                            override fun onError(code: Int, message: String?) {
                                // A network or server error interrupts the route with a null
                                // exception.
                                callback?.onInterrupt(null)
                            }

                            override fun onNext(data: PreCheckData?) {
                                // When validation fails, navigation is interrupted.
                                if (!ChatControl.validate(data, "video_match")) {
                                    callback?.onInterrupt(RouterException("pre-check validate failed"))
                                    return
                                }

                                // The block runs once the native library check allows it, and it
                                // stores the pre-check data before any later page can read it.
                                StableSolibUtils.shouldDownloadSo(activity, true) {
                                    BrarilioServiceImpl.check = data

                                    // Auto-match starts matching without opening a page and then
                                    // interrupts the route; a null matchType skips the start but
                                    // still interrupts.
                                    if (isFromAutoMatch == true) {
                                        matchType?.let {
                                            MatchFlowControl.autoStartMatch(it)
                                        }
                                        callback?.onInterrupt(RouterException("小窗匹配，不进页面"))
                                    } else {
                                        callback?.onContinue(node)
                                    }
                                }
                            }
                        })
                }

                // Denying either permission interrupts the route.
                override fun onDenied(permResult: PermResult) {
                    callback?.onInterrupt(RouterException("无权限"))
                }
            })
            .build()
            .show()
    }
}
