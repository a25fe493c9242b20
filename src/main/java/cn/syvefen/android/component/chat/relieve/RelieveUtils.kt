/*
 * Handles accepting and rejecting a relieve request identified by qId, plus the checks made before
 * an accept. Accepting first goes through checkPermission for the microphone, then
 * isAudioConflict, then StableSolibUtils.shouldDownloadSo, and only after that reports ACCEPT
 * through RelieveApiService; rejecting reports REJECT directly. On a server error, both report
 * paths show a centered toast and call onFailed with the same text. createRelieveConversationModel
 * separately wraps a MiracleHousePreview in a ChatNoticeModel with a fixed conversation.
 */
package cn.syvefen.android.component.chat.relieve

import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.service.MiddlePlanetService
import cn.syvefen.android.client.component.middle.platform.service.MsgService
import cn.syvefen.android.client.component.middle.platform.utils.AppStatus
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.RelieveApiService
import cn.syvefen.android.component.chat.bean.RelieveReportEvent
import cn.syvefen.android.component.chat.utils.VoiceManager
import cn.syvefen.android.component.chat.widget.RowGame
import cn.syvefen.android.component.music.OriMusicManager
import cn.syvefen.android.user.api.bean.ChatNoticeModel
import cn.syvefen.android.user.api.bean.MiracleHousePreview
import cn.syvefen.android.utils.LogWithLine
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.database.ChatSessionDb
import cn.syvefen.lib.basic.utils.ResUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.permissions.PermissionDialog
import cn.syvefen.lib.permissions.PermissionText
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.RecordAudioCallback
import com.talnodor.rxretrofit.interfaces.IHttpCallback

object RelieveUtils {

    /**
     * 确定接受一触即传请求
     */
    @JvmStatic
    fun acceptRelieve(
        qId: String?,
        onSuccess: () -> Unit,
        onFailed: (code: Int, error: String) -> Unit
    ) {
        // Each early return ends the call without invoking onSuccess or onFailed, so a caller gets
        // no callback for a null or empty qId, a missing, finishing or destroyed top activity, or
        // a backgrounded app.
        if (qId.isNullOrEmpty()) return
        // A top activity that is not a FragmentActivity becomes null through as? and takes the
        // same silent return.
        val activity = AppListenerHelper.getTopActivity() as? FragmentActivity
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        if (AppListenerHelper.isRunInBackground) return
        // Denial goes straight to onFailed(-10, …) below; a grant leads to the audio check, where
        // a conflict gives onFailed(-20, …), so the network report runs only after both checks
        // pass.
        checkPermission(activity, {
            if (!isAudioConflict()) {
                // The ACCEPT report is sent from inside the block passed to shouldDownloadSo, so
                // it happens only when that call runs the block.
                StableSolibUtils.shouldDownloadSo(activity, true) {
                    RelieveApiService.reportRelieveEvent(qId, RelieveReportEvent.ACCEPT,
                        object : IHttpCallback<Any> {
                            override fun onNext(t: Any?) {
                                onSuccess()
                            }

                            override fun onError(code: Int, errorMessage: String?) {
                                // A null or empty errorMessage falls back to the network_error
                                // string, and the same text is both shown and passed to onFailed,
                                // e.g. errorMessage "" gives network_error in both places.
                                ToastUtils.showCenter(errorMessage.takeIf { !it.isNullOrEmpty() } ?: ResUtils.getString(R.string.network_error))
                                onFailed(code, errorMessage.takeIf { !it.isNullOrEmpty() } ?: ResUtils.getString(R.string.network_error))
                            }
                        })
                }
            } else {
                onFailed(-20, ResUtils.getString(R.string.c_ct_relieve_pre_check_audio))
            }
        }, {
            onFailed(-10, ResUtils.getString(R.string.c_ct_relieve_pre_check_permisson))
        })
    }

    /**
     * 拒绝一触即传请求
     */
    @JvmStatic
    fun rejectRelieve(
        qId: String?,
        onSuccess: () -> Unit,
        onFailed: (code: Int, error: String) -> Unit
    ) {
        if (qId.isNullOrEmpty()) return
        val activity = AppListenerHelper.getTopActivity() as? FragmentActivity
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        if (AppListenerHelper.isRunInBackground) return
        // Unlike acceptRelieve, no permission or audio-conflict check comes before the REJECT
        // report.
        RelieveApiService.reportRelieveEvent(qId, RelieveReportEvent.REJECT,
            object : IHttpCallback<Any> {
                override fun onNext(t: Any?) {
                    onSuccess()
                }

                override fun onError(code: Int, errorMessage: String?) {
                    ToastUtils.showCenter(errorMessage.takeIf { !it.isNullOrEmpty() } ?: ResUtils.getString(R.string.network_error))
                    onFailed(code, errorMessage.takeIf { !it.isNullOrEmpty() } ?: ResUtils.getString(R.string.network_error))
                }
            })
    }

    /**
     * 是否存在音频占用
     */
    @JvmStatic
    fun isAudioConflict(
        showToast: Boolean = true,
    ): Boolean {
        // showToast only silences the messages; the checks and the return value stay the same, so
        // isAudioConflict(false) works as a quiet probe.
        val toast: (String) -> Unit = {
            if (showToast) ToastUtils.show(it)
        }
        // The checks run in a fixed order and the first match returns true, so only one toast
        // appears; being in a game and in a video call at once shows only the game message.
        if (AppStatus.isInGame || RowGame.isWaitGame()) {
            toast("正在游戏中")
            return true
        }
        if (RingRouter.instance().service(MiddlePlanetService::class.java)?.isVideoMatchAlive() == true) {
            toast("正在脸基尼匹配中")
            return true
        }
        val service = RingRouter.instance().service(MsgService::class.java)
        if (service?.isVideoChatAlive == true) {
            // Mode 2 picks the voice-call message; any other mode gets the video-call message and
            // is also logged.
            if (service.videoChatCurChatMode == 2) {
                toast("正在语音通话中，请稍后再试")
            } else {
                toast("正在视频通话中，请稍后再试")
                LogWithLine.d("RelieveUtils", "isAudioConflict:正在视频通话中，请稍后再试")
            }
            return true
        }
        // A found audio holder counts as a conflict only while isRunning() is true, and its
        // holderType supplies the toast text.
        val runningAudioHolder = AudioServiceManager.findRunningAudioHolder()
        if (runningAudioHolder != null && runningAudioHolder.isRunning()) {
            toast(runningAudioHolder.holderType.toastDes)
            return true
        }
        return false
    }

    /**
     * 权限检查
     * 一触即传需要麦克风权限，在弹窗前需要检查是否有麦克风权限
     */
    @JvmStatic
    fun checkPermission(
        activity: FragmentActivity?,
        onGranted: () -> Unit,
        onDenied: () -> Unit = {},
    ) {
        // A null activity is passed on as is, and its fragment manager becomes null through ?.
        PermissionDialog.Builder.instance()
            .activity(activity)
            .fragmentManager(activity?.supportFragmentManager)
            .title(PermissionText().titleAudioRecord)
            .content(PermissionText().contentAudioRecord)
            .addPermCallback(object :
                RecordAudioCallback(true, ResUtils.getString(R.string.c_ct_relieve_voice_permission_tips)) {
                // Music and voice playback are paused before the caller's onGranted runs, so in
                // acceptRelieve these pauses happen before isAudioConflict is checked.
                override fun onGranted(result: PermResult) {
                    OriMusicManager.instance().pauseWithStatus()
                    VoiceManager.getInstance().systemPause()
                    onGranted()
                }

                override fun onDenied(result: PermResult) {
                    // super.onDenied runs first, keeping RecordAudioCallback's own denial
                    // handling, built with the voice-permission tips string, before the caller's
                    // onDenied, which defaults to doing nothing.
                    super.onDenied(result)
                    onDenied()
                }
            })
            .build()
            .show()
    }

    @JvmStatic
    fun createRelieveConversationModel(miracleHousePreview: MiracleHousePreview?): ChatNoticeModel? {
        // A null preview yields an empty ChatNoticeModel rather than null, so this function never
        // actually returns null.
        if (miracleHousePreview == null) {
            return ChatNoticeModel()
        }
        val chatNoticeModel = ChatNoticeModel()
        chatNoticeModel.miracleHousePreview = miracleHousePreview
        // The same fixed id "-10004" is given to both ImUserBean and Conversation, with the label
        // "Relieve", so every model built here shares one conversation identity.
        val userConversation = UserConversation(
            ImUserBean("-10004"),
            Conversation(0,
            "-10004",
            ChatSessionDb(), "Relieve")
        )
        chatNoticeModel.userConversation = userConversation
        return chatNoticeModel
    }

}
