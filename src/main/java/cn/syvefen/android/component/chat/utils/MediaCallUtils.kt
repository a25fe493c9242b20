/*
 * Starts an outgoing voice call or video call request to a chat partner, using the shared
 * VideoChatEngine singleton as the call state. Both entry points first check any running audio
 * holder: they pause it when it allows pausing, or else show its toast and stop. The voice path
 * sets up the request user and engine in mode 2, enters the voice room and sends the call command.
 * After the StableSolibUtils.shouldDownloadSo callback it opens VideoChatActivity, unless the
 * channel was canceled in the meantime. The video path checks record-audio permission, sets up the
 * engine, and does the rest 200 ms later in mode 1.
 */
package cn.syvefen.android.component.chat.utils

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper

import cn.quarolor.android.service.audio_service.AbstractAudioServiceExt
import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.VideoChatActivity
import cn.syvefen.android.component.chat.bean.ChatChannel
import cn.syvefen.android.component.chat.helper.CallingSoundPlayer
import cn.syvefen.android.component.chat.helper.VideoChatEngine
import cn.syvefen.android.component.music.OriMusicManager
import cn.syvefen.android.component.tracks.VideoChatEventUtilsV2
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.callback.RecordAudioCallback
import cn.syvefen.lib.utils.core.MateUtilCenter
import cn.syvefen.lib.widget.toast.MateToast

object MediaCallUtils {
    /**
     * Handler on the main looper, so the delayed calling sound and the deferred video setup run on
     * the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun makeVoiceCall(
        context: Activity?,
        isLoveUser: Boolean,
        imUserId: String?,
        imUser: ImUserBean?,
        channel: ChatChannel
    ) {
        // Returns without any feedback if any of the three is missing; imUserId is only checked
        // here and is not used later in this method.
        if (imUser == null || context == null || imUserId.isNullOrEmpty()) {
            return
        }
        // A running holder that is an AbstractAudioServiceExt and can pause is paused, and the
        // call goes on. Any other running holder shows its description toast and returns before
        // any engine state changes. A holder that is not running is ignored.
        AudioServiceManager.findRunningAudioHolder()?.let { holder ->
            if (holder.isRunning()) {
                if (holder is AbstractAudioServiceExt) {
                    if (holder.canPause()) {
                        holder.pause()
                    } else {
                        MateToast.showToast(holder.holderType.toastDes)
                        return
                    }
                } else {
                    MateToast.showToast(holder.holderType.toastDes)
                    return
                }
            }
        }

        // The request user stands for the local user, built from DataCenter's id. Avatar colour
        // and name are copied only when an avatar exists, and the alias comes from the target
        // imUser.
        val requestUser = ImUserBean(DataCenter.getUserIdEcpt())
        if (DataCenter.getAvatar() != null) {
            requestUser.avatarColor = DataCenter.getAvatar().color
            requestUser.avatarName = DataCenter.getAvatar().name
        }
        requestUser.targetToMeAlias = imUser.targetToMeAlias
        VoiceRtcEngine.getInstance().imUser = imUser
        VoiceRtcEngine.getInstance().setRequestUserNew(requestUser)

        // The engine is initialised with the target and channel before its userId and channelId
        // are read for tracking, room entry and the call message.
        VideoChatEngine.getInstance().initEngine(imUser, channel)
        VideoChatEngine.getInstance().isFloatDialog = true
        // Mode 2 marks this voice path (the video path uses 1); the value reaches
        // VideoChatActivity through CHAT_MODE.
        VideoChatEngine.getInstance().curChatMode = 2
        VideoChatEngine.getInstance().setAlive(true)

        // The leading 1 in each tracking call tags the voice path; sendVideoChatRequest passes 2.
        VideoChatEventUtilsV2.trackChatMediaStartCallEnterRoom(
            1,
            channel.channelType, VideoChatEngine.getInstance().userId, VideoChatEngine.getInstance().channelId
        )
        VideoChatEngine.getInstance().enterVoiceRoom(VideoChatEngine.getInstance().channelId, false)

        VideoChatEngine.getInstance().startDispose()

        VideoChatEventUtilsV2.trackChatMediaStartCallMessageSend(
            1,
            channel.channelType, VideoChatEngine.getInstance().userId, VideoChatEngine.getInstance().channelId
        )

        // The voice path passes 0 as the first argument and isLoveUser as the last; the video path
        // passes 1 and true.
        MessageSender.sendCmdCallMsg(
            0,
            0,
            VideoChatEngine.getInstance().userId,
            channel,
            isLoveUser
        )

        // The ringing tone starts 500 ms after the call message is sent.
        mainHandler.postDelayed({
            CallingSoundPlayer.playMusic()
        }, 500)

        // The screen opens only in this callback. If the call was canceled before it fires, the
        // chat is ended instead.
        StableSolibUtils.shouldDownloadSo(CornerStone.getContext(), true) {
            if (VideoChatEngine.getInstance().isCanceled(VideoChatEngine.getInstance().channelId)) {
                VideoChatEngine.getInstance().endChat()
                return@shouldDownloadSo
            }
            VideoChatEventUtilsV2.trackChatMediaStartCallEnterWaiting(
                1,
                channel.channelType, VideoChatEngine.getInstance().userId, VideoChatEngine.getInstance().channelId
            )

            // The intent uses context, but the screen is started from whichever activity is
            // top-resumed when the callback runs; if there is none, no screen opens.
            val intent = Intent(context, VideoChatActivity::class.java)
            intent.putExtra(VideoChatActivity.CHAT_MODE, VideoChatEngine.getInstance().curChatMode)
            intent.putExtra(VideoChatActivity.CHAT_RECEIVE, VideoChatEngine.getInstance().isReceiver)
            intent.putExtra(VideoChatActivity.CHAT_FROM_FLOAT, true)
            intent.putExtra(VideoChatActivity.CHAT_DATA, VideoChatEngine.getInstance().voiceChatMsg)
            // CHAT_CAN_VIDEO carries isLoveUser, the same flag that was sent in the call message.
            intent.putExtra(VideoChatActivity.CHAT_CAN_VIDEO, isLoveUser)
            val curActivity = AppListenerHelper.getTopResumedActivity()
            curActivity?.startActivity(intent)
        }
    }

    @JvmStatic
    fun sendVideoChatRequest(
        imUserId: String?,
        imUser: ImUserBean?,
        channel: ChatChannel
    ) {
        // imUserId is used only for the tracking event below.
        if (imUserId.isNullOrEmpty() || imUser == null) return
        VideoChatEventUtilsV2.trackChatDetail_PhoneCallVideo(imUserId)
        // Without record-audio permission it shows a toast and stops before pausing any playback.
        if (!Permissions.hasAllPermissions(MateUtilCenter.getApp(), RecordAudioCallback.PERMISSIONS)) {
            ToastUtils.show(CornerStone.getContext().getString(R.string.c_ct_voice_alert_permmision))
            return
        }
        // Music and voice playback are paused before the audio holder check, so they stay paused
        // even if that check then returns.
        OriMusicManager.instance().pauseWithStatus()
        VoiceManager.getInstance().systemPause()
        AudioServiceManager.findRunningAudioHolder()?.let { holder ->
            if (holder.isRunning()) {
                if (holder is AbstractAudioServiceExt) {
                    if (holder.canPause()) {
                        holder.pause()
                    } else {
                        MateToast.showToast(holder.holderType.toastDes)
                        return
                    }
                } else {
                    MateToast.showToast(holder.holderType.toastDes)
                    return
                }
            }
        }

        VideoChatEngine.getInstance().initEngine(imUser, channel)
        // After 200 ms this sets mode 1, marks the engine alive, opens the chat screen and then
        // sends the call message. The ringing tone follows 500 ms later, about 700 ms after the
        // call.
        mainHandler.postDelayed({
            VideoChatEngine.getInstance().curChatMode = 1
            VideoChatEngine.getInstance().setAlive(true)
            VideoChatEventUtilsV2.trackChatMediaStartCallEnterWaiting(
                2,
                channel.channelType,
                VideoChatEngine.getInstance().userId,
                VideoChatEngine.getInstance().channelId
            )
            VideoChatEngine.getInstance().toChatActivity(true, false, false, VideoChatEngine.getInstance().voiceChatMsg, true)
            VideoChatEventUtilsV2.trackChatMediaStartCallMessageSend(
                2,
                channel.channelType,
                VideoChatEngine.getInstance().userId,
                VideoChatEngine.getInstance().channelId
            )
            MessageSender.sendCmdCallMsg(
                1,
                0,
                VideoChatEngine.getInstance().userId,
                channel,
                true)
            mainHandler.postDelayed({
                CallingSoundPlayer.playMusic()
            }, 500)
        }, 200)
    }
}
