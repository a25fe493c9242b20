/*
 * Turns incoming call-signalling IM messages into actions on the shared VideoChatEngine singleton
 * and the chat UI. processMediaMsg reads the CallMsg inside a ChatMessage. It dispatches first on
 * its type, for mid-call switches between voice and video, and then, for types 0 and 1, on its
 * callType: incoming call, cancel, reject, hang-up or busy. When VideoChatActivity is on top, most
 * outcomes are posted as events for that screen to handle; otherwise the engine or the floating
 * window is driven directly. An incoming call goes through callUp, which drops repeats, checks
 * conflicts, fills the engine's call state after a delay and opens the chat screen.
 */
package cn.syvefen.android.component.chat.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.melvono.lib.ring_entity.NoResChatEvent;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.chat.event.CallUpEvent;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.cons.SettingConstant;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager;
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.client.component.middle.platform.utils.AppStatus;
import cn.syvefen.android.client.component.middle.platform.utils.MediaUtil;
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.audio.play.SoundManager;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.VideoChatActivity;
import cn.syvefen.android.component.chat.bean.ChatChannel;
import cn.syvefen.android.component.chat.event.BusyChatEvent;
import cn.syvefen.android.component.chat.event.CancelChatEvent;
import cn.syvefen.android.component.chat.event.PermmisionVideoEvent;
import cn.syvefen.android.component.chat.event.RefuseVideoEvent;
import cn.syvefen.android.component.chat.event.RejectChatEvent;
import cn.syvefen.android.component.chat.event.SwitchAudioEvent;
import cn.syvefen.android.component.chat.event.SwitchVideoEvent;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.android.component.chat.voicecall.Floating1V1DisplayService;
import cn.syvefen.android.component.chat.widget.RowGame;
import cn.syvefen.android.component.chat.window.VideoChatLevitate;
import cn.syvefen.android.component.tracks.VideoChatEventUtilsV2;
import cn.syvefen.imlib.msg.chat.CallMsg;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.VoiceChatMsg;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.executors.LightExecutor;
import cn.brarilio.android.lib.IBrarilioService;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ImCallHelper {

    /**
     * Entry point for one call message: userId is the peer, and msgId is passed on to callUp,
     * which uses it to drop repeats. Messages without a CallMsg or without its VoiceChatMsg are
     * ignored.
     */
    public static void processMediaMsg(final String userId, final ChatMessage chatMessage, String msgId) {

        //用户为空或悟空存活时不处理
        if (TextUtils.isEmpty(userId) || SPUtils.getBoolean("WPKAlive"))
            return;

        CallMsg callMessage = (CallMsg) chatMessage.getMsgContent();
        if (callMessage == null)
            return;
        VoiceChatMsg voiceChatMsg = callMessage.voiceChatMsg;
        if (voiceChatMsg == null)
            return;

        // Types 2 to 5 are handled here, and types 0 and 1 go to the callType switch below, so
        // each message reaches at most one of the two blocks.
        switch (callMessage.type) {
            case 2: // 邀请切换视频
                //  置状态为邀请
                ToastUtils.show(CornerStone.getContext().getResources().getString(R.string.c_ct_chat_invited_you_video), 3000);
                // waitForVideoRes is reset to 0 on an invite and set to 61 when the switch is
                // accepted or refused, in cases 4 and 5.
                VideoChatEngine.getInstance().waitForVideoRes = 0;
                // With the chat screen on top it handles the invite itself. From the floating
                // window the screen is reopened, unless the engine reports this channel as
                // canceled, in which case the chat is ended instead.
                if (AppListenerHelper.getTopActivity() instanceof VideoChatActivity) {
                    MartianEvent.post(new SwitchVideoEvent());
                } else if (VideoChatEngine.getInstance().isFloatDialog) {
                    if (VideoChatEngine.getInstance().isCanceled(voiceChatMsg.channelId)) {
                        VideoChatEngine.getInstance().endChat();
                        return;
                    }
                    VideoChatEngine.getInstance().toChatActivity(false, VideoChatEngine.getInstance().isReceiver, true, voiceChatMsg, 2);
                }
                break;
            case 3: // 切换为语音
                // Deferred 200 ms on the UI thread and applied only if the message's channel is
                // still the engine's current channel, so a switch meant for an earlier call is
                // ignored.
                AsyncHelper.runOnUiThreadDelay(200, () -> {
                    if (voiceChatMsg.channelId.equals(VideoChatEngine.getInstance().channelId)) {
                        if (AppListenerHelper.getTopActivity() instanceof VideoChatActivity) {
                            MartianEvent.post(new SwitchAudioEvent());
                        } else if (VideoChatEngine.getInstance().isFloatDialog) {
                            // curChatMode 2 is the non-video mode, since tracking treats only mode
                            // 1 as video. The speaker state is turned off and the floating window
                            // is reloaded and told to show its video view.
                            VideoChatEngine.getInstance().curChatMode = 2;
                            VideoChatEngine.getInstance().setSpeakState(false, null);
                            LevitateWindow.instance().loadLevitateProvider(VideoChatLevitate.class);
                            LevitateWindow.instance().show();
                            LevitateWindow.instance().ifCurrent(VideoChatLevitate.class, VideoChatLevitate::showVideo);
                        }
                    }
                });
                break;
            case 4: // 切换为视频
                VideoChatEngine.getInstance().waitForVideoRes = 61;
                if (AppListenerHelper.getTopActivity() instanceof VideoChatActivity) {
                    MartianEvent.post(new PermmisionVideoEvent());
                } else if (VideoChatEngine.getInstance().isFloatDialog) {
                    // Mode 1 is the mode the tracking calls report as video. The speaker state is
                    // turned on and the floating window is reloaded and shown.
                    VideoChatEngine.getInstance().curChatMode = 1;
                    VideoChatEngine.getInstance().setSpeakState(true, null);
                    LevitateWindow.instance().loadLevitateProvider(VideoChatLevitate.class);
                    LevitateWindow.instance().show();
                }
                break;
            case 5: // 拒绝切换
                // A refusal clears the pending state the same way an acceptance does, and the
                // toast is shown whether or not the chat screen is on top.
                VideoChatEngine.getInstance().waitForVideoRes = 61;
                if (AppListenerHelper.getTopActivity() instanceof VideoChatActivity) {
                    MartianEvent.post(new RefuseVideoEvent());
                }
                ToastUtils.show(CornerStone.getContext().getResources().getString(R.string.c_ct_switch_video_reject));
                break;
        }

        // Type 1 is handled as a video call and type 0 as voice, as the hang-up toasts and the
        // toChatActivity flags show.
        if (callMessage.type == 1 || callMessage.type == 0) {
            switch (callMessage.callType) {
                case 2: // 拒绝
                    // The chat screen reacts to RejectChatEvent itself; otherwise the engine ends
                    // the chat. The perf event records "2" when curChatMode is 1 and "1"
                    // otherwise.
                    if (AppListenerHelper.getTopActivity() instanceof VideoChatActivity) {
                        MartianEvent.post(new RejectChatEvent());
                    } else {
                        VideoChatEngine.getInstance().endChat();
                    }
                    LYBTrack.onPerfEvent("ChatMediaBeReject", "type", VideoChatEngine.getInstance().curChatMode == 1 ? "2" : "1", LYBTrack.GENDER, LYBTrack.getGender());

                    ToastUtils.show(MartianApp.getInstance().getString(R.string.c_ct_has_rejected), 3000);
                    break;
                case 4: // 忙线
                    // When the message ext sets notCloseFriend, a toast chosen by call type is
                    // shown and the chat closes 3000 ms later, matching the toast length, and no
                    // busy perf event is recorded.
                    if (chatMessage.getBooleanTransExt("notCloseFriend")) {
                        ToastUtils.show(MartianApp.getInstance().getString(callMessage.type == 1 ? R.string.c_ct_busy_no_friend_video : R.string.c_ct_busy_no_friend_voice), 3000);
                        AsyncHelper.runOnUiThreadDelay(3000, ImCallHelper::exitVideoChat);
                        break;
                    }
                    // 2代表视频
                    LYBTrack.onPerfEvent("ChatMediaCallBusy", "type", VideoChatEngine.getInstance().curChatMode == 1 ? "2" : "1", LYBTrack.GENDER, LYBTrack.getGender());

                    ToastUtils.show(MartianApp.getInstance().getString(R.string.c_ct_busy_rejected), 3000);
                    // Without that flag the busy event is tracked and the chat closes at once.
                    exitVideoChat();
                    break;
                case 1: // 取消呼叫
                    if (MartianApp.getInstance().getTopActivity() instanceof VideoChatActivity) {
                        MartianEvent.post(new NoResChatEvent());
                    } else {
                        VideoChatEngine.getInstance().endChat();
                    }
                    MartianEvent.post(new NoResChatEvent());
                    // The pending invite list is emptied and callCancel receives the message's
                    // VoiceChatMsg. The canceled toast appears only when the message's channel
                    // equals the engine's current channel.
                    if (VideoChatEngine.getInstance().chatMessageList != null) {
                        VideoChatEngine.getInstance().chatMessageList.clear();
                    }
                    VideoChatEngine.getInstance().callCancel(callMessage.voiceChatMsg);

                    if (callMessage.voiceChatMsg != null && !TextUtils.isEmpty(callMessage.voiceChatMsg.channelId) &&
                            callMessage.voiceChatMsg.channelId.equals(VideoChatEngine.getInstance().channelId)) {
                        ToastUtils.show(MartianApp.getInstance().getString(R.string.c_ct_has_canceled), 3000);
                    }

                    SLogKt.SLogApi.dOnlyPrint("im_call", "收到im消息，取消语音~~");
                    break;

                case 3: // 挂断
                    // A hang-up is acted on only while the engine holds a channel id. The toast is
                    // chosen from the type, and only the voice path plays the hang-up sound.
                    if (VideoChatEngine.getInstance().channelId != null) {
                        if (callMessage.type == 1) {
                            ToastUtils.show("对方已挂断，视频通话结束", 3000);
                        } else {
                            ToastUtils.show("对方已挂断，语音通话结束", 3000);
                            SoundManager.getInstance().playHangUpTipSound();
                        }
                        // Tracking separates the receiving side from the calling side by
                        // isReceiver. Both calls pass 2 for video mode and 1 otherwise.
                        if (VideoChatEngine.getInstance().isReceiver) {
                            VideoChatEventUtilsV2.trackChatMediaReceiveHangup(VideoChatEngine.getInstance().curChatMode == 1 ? 2 : 1, VideoChatEngine.getInstance().getChannelType(), VideoChatEngine.getInstance().userId, VideoChatEngine.getInstance().channelId);
                        } else {
                            VideoChatEventUtilsV2.trackChatMediaStartCallReceiveHangup(VideoChatEngine.getInstance().curChatMode == 1 ? 2 : 1, VideoChatEngine.getInstance().getChannelType(), VideoChatEngine.getInstance().userId, VideoChatEngine.getInstance().channelId);
                        }
                        Activity temp = MartianApp.getInstance().getTopActivity();
                        // The chat screen closes itself on CancelChatEvent. Without it, the engine
                        // ends the chat and a record is added to the call log.
                        if (temp instanceof VideoChatActivity) {
                            MartianEvent.post(new CancelChatEvent());
                        } else {
                            VideoChatEngine.getInstance().endChat();
                            VideoChatLog.addRecord("收到对方挂断消息");
                        }
                    }
                    break;
                case 0: // 来电
                    // For an incoming call, callUp runs on the UI thread. A video call (type 1)
                    // first goes through shouldDownloadSo, with callUp handed to it as the
                    // callback; a voice call goes straight to callUp.
                    AsyncHelper.runOnUiThread(() -> {
                        if (voiceChatMsg != null) {
                            if (callMessage.type == 1) {
                                StableSolibUtils.shouldDownloadSo(CornerStone.getContext(), true, () -> callUp(msgId, voiceChatMsg, chatMessage, callMessage, userId));
                            } else {
                                callUp(msgId, voiceChatMsg, chatMessage, callMessage, userId);
                            }

                        }
                    });
                    break;

            }
        }
    }

    /**
     * Handles an invitation in order: drop it if the engine reports its channel canceled, drop a
     * repeat of the last msgId, resolve conflicts, then store it and open the chat screen after a
     * delay.
     */
    private static void callUp(String msgId, VoiceChatMsg voiceChatMsg, ChatMessage chatMessage, CallMsg callMessage, String userId) {
        if (voiceChatMsg == null)
            return;

        if (VideoChatEngine.getInstance().isCanceled(voiceChatMsg.channelId)) {
            VideoChatEngine.getInstance().endChat();
            VideoChatLog.addRecord("通话已取消");
            return;
        }

        // The last msgId that got past this point is kept in preferences. A second delivery of the
        // same id returns here, and any other id replaces the stored one.
        if (msgId != null && msgId.equals(SPUtils.getString("sp_callup_msgid")))
            return;

        SPUtils.put("sp_callup_msgid", msgId);

        // The list is created lazily, but the invite is added to it only after the conflict checks
        // pass.
        if (VideoChatEngine.getInstance().chatMessageList == null)
            VideoChatEngine.getInstance().chatMessageList = new ArrayList<>();
        //是否正在通话中
        if (VideoChatEngine.getInstance().isConnect() && !TextUtils.isEmpty(userId) && userId.equals(VideoChatEngine.getInstance().userId)) {
            //正在通话中，收到同一个用户的邀请，自动接受。
            VideoChatEngine.getInstance().endChat();
            // After the current call with the same peer is ended, control skips the busy checks
            // and goes on to the floating-window check, so the new invitation is set up as a fresh
            // incoming call.
            VideoChatLog.addRecord("callup消息");
        } else if (VoiceRtcEngine.getInstance().checkInChatNoMsg()   //模态判冲
                || AppStatus.isInGame // pk/交友/排队中
                || RowGame.isWaitGame()
                || MediaUtil.checkConflict(false, HolderType.WereWolf)
                || MediaUtil.checkConflict(false, HolderType.VoiceMatch)
                || MediaUtil.checkConflict(false, HolderType.VideoMatch)) {
            // When the user is already busy, a male user who receives a free video call invite
            // drops it without replying. Every other case answers the caller with callType 4,
            // busy, and only the non-free path also shows the canceled toast. Example:
            // free_video_call_invite 1 for a non-male user sends busy with no toast, while 0 shows
            // the toast and sends busy.
            if (chatMessage.getIntTransExt("free_video_call_invite") > 0 && DataCenter.isMan()) {
                return;
            }
            if (!DataCenter.isMan() && chatMessage.getIntTransExt("free_video_call_invite") > 0) {
                MessageSender.sendCallMsg(callMessage.type, 4, userId);
            } else {
                ToastUtils.show(MartianApp.getInstance().getString(R.string.c_ct_has_canceled), 3000);
                //模态判冲，不弹起来电提示，同时返回也对方不能接听
                MessageSender.sendCallMsg(callMessage.type, 4, userId);
            }
            return;
        }

        //  判浮窗冲突
        if (LevitateManager.checkLevitateConflict(callMessage.type == 0 ? 1002 : 1003)) {
            // A floating-window conflict drops the invite without replying and without adding it
            // to chatMessageList. The conflict code passed to the check depends on the call type.
            return;
        }

        VideoChatEngine.getInstance().chatMessageList.add(chatMessage);
        // Other media is checked and paused before the ringing starts.
        MediaUtil.checkConflictAndPause(false);

        // The engine's call state is filled 200 ms later on the UI thread. CallUpEvent is posted
        // only after userId, channelId, channelType and mChatChannel are set.
        LightExecutor.ui(200, () -> {
            VideoChatEngine.getInstance().setAlive(true);
            VideoChatEngine.getInstance().voiceChatMsg = voiceChatMsg;
            VideoChatEngine.getInstance().userId = userId;
            VideoChatEngine.getInstance().channelId = voiceChatMsg.channelId;

            VideoChatEngine.getInstance().channelType = chatMessage.extMap.get("channelType");
            VideoChatEngine.getInstance().mChatChannel = new ChatChannel(voiceChatMsg.channelId, chatMessage.extMap.get("channelType"), 0, "");
            EventBus.getDefault().post(new CallUpEvent());

            if (callMessage.type == 1) {
                ToastUtils.show(MartianApp.getInstance().getString(R.string.c_ct_chat_invited_you_video), 3000);
            }

            // On the auto-answer path the 1v1 float is closed first. In the background, the top
            // activity's class is started again with FLAG_ACTIVITY_NEW_TASK, and the chat screen
            // opens 500 ms later. This branch returns early, so the receive tracking and ringtone
            // below are skipped, and a null top activity also stops it.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldAutoReceive()) {
                Call1V1FloatHelper.Companion.close1V1Float();
                if (AppListenerHelper.isRunInBackground) {
                    FragmentActivity topActivity = (FragmentActivity) AppListenerHelper.getTopActivity();
                    if (topActivity == null) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClassName("cn.brarilio.android", topActivity.getClass().getName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    topActivity.startActivity(intent);
                    LightExecutor.ui(500, new Runnable() {
                        @Override
                        public void run() {
                            if (callMessage.type == 1) {
                                VideoChatEngine.getInstance().toChatActivity(true, true, false, voiceChatMsg, true);
                            } else {
                                VideoChatEngine.getInstance().toChatActivity(false, true, false, voiceChatMsg, chatMessage.getBooleanTransExt("shouldOpenVideoChat"));
                            }
                        }
                    });
                    return;
                }
            }

            // On the normal path, video calls open the chat screen with its video flags set. Voice
            // calls pass shouldOpenVideoChat from the message ext as the last argument.
            if (callMessage.type == 1) {
                VideoChatEngine.getInstance().toChatActivity(true, true, false, voiceChatMsg, true);
            } else {
                VideoChatEngine.getInstance().toChatActivity(false, true, false, voiceChatMsg, chatMessage.getBooleanTransExt("shouldOpenVideoChat"));
            }

            // Tracking reports 2 for video and 1 for voice, plus 1 if the invite carried
            // free_video_call_invite and 2 if not. The ringtone starts last.
            VideoChatEventUtilsV2.trackChatMediaReceiveMessage(callMessage.type == 1 ? 2 : 1,
                    VideoChatEngine.getInstance().getChannelType(), VideoChatEngine.getInstance().userId,
                    VideoChatEngine.getInstance().channelId, chatMessage.getIntTransExt("free_video_call_invite") > 0 ? 1 : 2);
            CallingSoundPlayer.playMusic();


        });
    }


    /**
     * 退出语音/视频通话
     */
    private static void exitVideoChat() {
        // Checks the top resumed activity: the chat screen closes itself on BusyChatEvent;
        // otherwise the engine ends the call and logs it. Used at once for a busy reply and 3000
        // ms later when notCloseFriend is set.
        Activity temp = AppListenerHelper.getTopResumedActivity();
        if (temp instanceof VideoChatActivity) {
            MartianEvent.post(new BusyChatEvent());
        } else {
            VideoChatEngine.getInstance().endChat();
            VideoChatLog.addRecord("exitVideoChat");
        }
    }

    /**
     * @return 是否自动接听
     */
    private static boolean shouldAutoReceive() {
        // Returns true only on API 23+ with auto-answer enabled and either the 1v1 floating
        // service running, or the IBrarilioService match float showing with status at most 2.
        boolean isOpen = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        boolean isAutoAnswer = isOpen && SettingConstant.Companion.isAutoAnswer1V1();
        if (isOpen && isAutoAnswer) {
            //  1v1浮窗开启 - 则自动接听
            if (Floating1V1DisplayService.isServiceRunning()) {
                return true;
            } else if (RingRouter.instance().service(IBrarilioService.class) != null
                    &&
                    RingRouter.instance().service(IBrarilioService.class).isMatchFloatShow() &&
                    RingRouter.instance().service(IBrarilioService.class) != null &&
                    Objects.requireNonNull(RingRouter.instance().service(IBrarilioService.class)).getStatus() <= 2) {
                //  悟空浮窗开启 - 则自动接听
                return true;
            }
        }
        return false;
    }

}
