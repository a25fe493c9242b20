/*
 * Router interceptor that gates an audio or video call route. It stops on an audio conflict, asks
 * for microphone permission (plus camera for video), and runs a server pre-check. It then waits on
 * StableSolibUtils.shouldDownloadSo before asking the server for a call channel and starting the
 * call itself. The node's bundle supplies chatMode and the callee's userIdEcpt, and chatMode "1"
 * selects video. Conflicts, missing inputs, request errors and failed pre-checks end in
 * onInterrupt. The path that starts a call never calls onContinue.
 */
package cn.syvefen.android.component.interceptor

import android.Manifest
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.component.annotation.Interceptor
import cn.quarolor.android.component.exception.RouterException
import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.syvefen.android.chat.bean.PreCheckData
import cn.syvefen.android.chat.utils.ChatControl
import cn.syvefen.android.client.component.middle.platform.event.msg.EventPauseRecord
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.AudioConflictUtil
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.chat.listener.OnGetUserListener
import cn.syvefen.android.component.chat.adapter.IMUserProvider
import cn.syvefen.android.component.chat.api.ChatApiService
import cn.syvefen.android.component.chat.bean.ChatChannel
import cn.syvefen.android.component.chat.utils.MediaCallUtils
import cn.syvefen.android.component.tracks.VideoChatEventUtilsV2
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.permissions.PermissionDialog
import cn.syvefen.lib.permissions.PermissionText
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.RecordAudioCallback
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * 视频通话验证
 */
@Interceptor(priority = 2, name = "video_check")
class AudioVideoCallInterceptor : IInterceptor() {

    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        // A true result means another audio use conflicts, so the route is interrupted with a
        // RouterException before any permission prompt.
        if (AudioConflictUtil.checkMediaConflict(true)) {
            //音频冲突
            callback?.onInterrupt(RouterException("音频冲突"))
            return
        }
        // Both values must be non-empty to go on. If either is missing or the bundle is null, the
        // route is interrupted with null below.
        val chatMode = node?.mBundle?.getString("chatMode")
        val userIdEcpt = node?.mBundle?.getString("userIdEcpt")
        if (!TextUtils.isEmpty(chatMode) && !TextUtils.isEmpty(userIdEcpt)) {
            var title: String
            var content: String
            val permissions: Array<String>
            // Video asks for RECORD_AUDIO and CAMERA with the camera-audio texts; any other
            // chatMode asks only for RECORD_AUDIO.
            if ("1" == chatMode) {
                val permissionText = PermissionText()
                title = permissionText.titleCameraAudio
                content = permissionText.contentCameraAudio
                permissions = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
            } else {
                val permissionText = PermissionText()
                title = permissionText.titleAudioRecord
                content = permissionText.contentAudioRecord
                permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
            }
            // The dialog is hosted on the top activity, which this cast requires to be a
            // FragmentActivity.
            val topActivity = AppListenerHelper.getTopActivity() as FragmentActivity
            PermissionDialog.Builder.instance()
                .activity(topActivity)
                .fragmentManager(topActivity.supportFragmentManager)
                .title(title)
                .content(content)
                .addPermCallback(object :
                    RecordAudioCallback(
                        true,
                        "需在系统设置开启麦克风权限才可以语音通话哦～"
                    ) {
                    // Hands the callback the permission array chosen above, so video prompts for
                    // the camera too.
                    override fun preparePermissions(): Array<String> {
                        return permissions
                    }

                    override fun onGranted(permResult: PermResult) {
                        // The pre-check uses its own codes: route chatMode "1" (video) becomes 2,
                        // and anything else becomes 1.
                        val preCheckChatMode = if ("1" == chatMode) 2 else 1
                        ChatApiService.preCheck(
                            preCheckChatMode,
                            userIdEcpt!!,
                            1,
                            object : SimpleHttpCallback<PreCheckData>() {
                                override fun onNext(preCheckData: PreCheckData?) {
                                    // A pre-check result rejected by ChatControl.validate for
                                    // "video_match" interrupts the route with null.
                                    if (ChatControl.validate(preCheckData,
                                            "video_match"
                                        )
                                    ) {
                                        // requestAPI runs only from inside this callback, after
                                        // shouldDownloadSo has finished with the top activity.
                                        StableSolibUtils.shouldDownloadSo(topActivity, true) {
                                            requestAPI(chatMode!!, userIdEcpt, callback)
                                        }
                                    } else {
                                        callback?.onInterrupt(null)
                                    }
                                }
                            })
                    }
                }).build().show()
        } else {
            callback?.onInterrupt(null)
        }
    }

    /**
     * 请求接口
     *
     * @param chatMode   类型 1视频 2音频
     * @param userIdEcpt 用户id
     * @param callback   回调
     */
    private fun requestAPI(
        chatMode: String?,
        userIdEcpt: String?,
        callback: InterceptorCallback?,
    ) {
        // The call type follows the same mapping as the pre-check: chatMode "1" sends "2", and any
        // other value sends "1".
        ChatApiService.makeMediaCall(
            userIdEcpt!!,
            if ("1" == chatMode) "2" else "1",
            object : IHttpCallback<ChatChannel?> {
                // A failed request is tracked with code 1 before the route is interrupted.
                override fun onError(i: Int, s: String) {
                    VideoChatEventUtilsV2.trackChatMediaStartCallFailed(1)
                    callback?.onInterrupt(null)
                }

                override fun onNext(chatChannel: ChatChannel?) {
                    // The call proceeds only when the channel is non-null and reports success.
                    if (chatChannel != null && chatChannel.isSuccess) {
                        // A one-element array serves as a mutable flag the anonymous listener can
                        // change. If onGetUser fires more than once, only the first non-null user
                        // starts a call.
                        val mediaCallTag = booleanArrayOf(false)
                        IMUserProvider.getUser(userIdEcpt,
                            object : OnGetUserListener {
                                override fun onGetUser(imUserBean: ImUserBean?, fromCache: Boolean) {
                                    // A null user leaves the flag unset, so a later non-null
                                    // delivery can still start the call.
                                    if (imUserBean != null && !mediaCallTag[0]) {
                                        mediaCallTag[0] = true
                                        // chatMode "2" places a voice call from the top resumed
                                        // activity. Any other value sends a video chat request.
                                        if (chatMode == "2") {
                                            MediaCallUtils.makeVoiceCall(
                                                AppListenerHelper.getTopResumedActivity(),
                                                false,
                                                userIdEcpt,
                                                imUserBean,
                                                chatChannel
                                            )
                                            // Posted only for voice calls, right after
                                            // makeVoiceCall.
                                            MartianEvent.post(EventPauseRecord())
                                        } else {
                                            MediaCallUtils.sendVideoChatRequest(
                                                userIdEcpt,
                                                imUserBean,
                                                chatChannel
                                            )
                                        }
                                    }
                                }
                            })
                    }
                }
            })
    }
}
