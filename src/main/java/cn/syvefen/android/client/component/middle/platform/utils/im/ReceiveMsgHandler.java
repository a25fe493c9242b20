/*
 * Handles incoming IM pushes and system messages on the client. It responds to a rejected post,
 * routes incoming voice-call requests to a notification, a busy reply or the call screen, and
 * inserts locally created messages into conversations. The insert methods share one pattern: build
 * a ChatMessage for a user id, wrap it with ImMessage.createChatReceiveMsg so it appears as
 * received from that user, add it to the conversation and raise its unread count. Voice-request
 * handling reads and writes the shared VoiceRtcEngine singleton, and that singleton's status also
 * serves as the busy flag for later requests.
 */
package cn.syvefen.android.client.component.middle.platform.utils.im;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.cons.Constant;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.event.msg.EventPauseRecord;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.service.MiddlePlanetService;
import cn.syvefen.android.client.component.middle.platform.service.MsgService;
import cn.syvefen.android.client.component.middle.platform.service.PublishService;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ExtChatMsg;
import cn.syvefen.imlib.msg.chat.PromptMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.msg.chat.VoiceChatMsg;
import cn.syvefen.imlib.msg.push.PushMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ReceiveMsgHandler {
    public static void handlePostDeleteMessage(PushMsg msg) {
        // The toast is shown before parsing, so it appears even when postId is missing or invalid.
        ToastUtils.showCenter("您的瞬间可能违规，故发送失败");
        try {
            // A missing or non-numeric postId throws NumberFormatException, which is swallowed. In
            // that case neither the draft removal nor the delete event happens. If the removal
            // throws, the event is skipped as well.
            RingRouter.instance().service(PublishService.class).reMoveDraftPost(Long.parseLong(msg.getExt("postId")));
            MartianEvent.post(new EventMessage(EventAction.ACTION_POST_DELETE, Long.parseLong(msg.getExt("postId"))));
        } catch (Exception e) {
        }
    }

    public static void handleVoiceRequest(HashMap<String, ImMessage> sysMsgMap) {
        for (Iterator<Map.Entry<String, ImMessage>> it = sysMsgMap.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, ImMessage> entry = it.next();
            // Looking up the entry's key returns the same message as entry.getValue().
            ImMessage msg = sysMsgMap.get(entry.getKey());
            // The content must be an ExtChatMsg whose JSON text parses to a VoiceChatMsg. This
            // code is outside any try, so a bad entry throws out of the whole method.
            VoiceChatMsg voiceChatMsg = GsonUtils.jsonToEntity(((ExtChatMsg) msg.getChatMessage().getMsgContent()).content, VoiceChatMsg.class);
            // In the background, each type-2 request gets a notification and the loop continues
            // over all entries. Other types are ignored.
            if (AppListenerHelper.isRunInBackground) {
                if (voiceChatMsg.type == 2) {
                    Notifier.getNotifier(MartianApp.getInstance()).onNewMsg(msg, 0);
                }
            } else {
                if (voiceChatMsg.type == 2) {
                    // The app counts as busy when the engine status is anything other than -1, a
                    // match is running, video match is alive, or H5Helper.isWPKAlive is set. The
                    // busy reply goes to the encrypted sender id, and break stops any further
                    // entries from being handled.
                    if (VoiceRtcEngine.getInstance().getCurrentStatus()
                            != -1 || Constant.ISMATCHING || RingRouter.instance().service(MiddlePlanetService.class).isVideoMatchAlive() || H5Helper.isWPKAlive) {
                        // 当前忙碌，回复占线
                        RxUtils.runOnUiThread(b -> VoiceRtcEngine.getInstance().sendBusy(DataCenter.genUserIdEcpt(msg.getFrom())));
                        break;
                    }
                    // A channel already in cancelChannelIds is dropped. This return ends the whole
                    // method, so later entries are not looked at.
                    if (Constant.cancelChannelIds.contains(voiceChatMsg.channelId)) {
                        return;
                    }
                    // 超过30秒的请求忽略
                    if (ImManager.getInstance().getServerTime() - voiceChatMsg.firstRequestTimeStamp > 30 * 1000) {
                        return;
                    }
                    // Other playback is paused on the UI thread before the delayed start below.
                    RxUtils.runOnUiThread(b -> RingRouter.instance().service(MsgService.class).voiceSystemPause());

                    // After 200 ms on the main looper, the ringtone starts and the engine gets the
                    // caller profile, time, channel and status. All of this is set before the call
                    // activity is launched, so the activity can read it. Setting status to 0 means
                    // any later request fails the status != -1 check and gets a busy reply.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        VoiceRtcEngine.getInstance().playMusic();
                        ImUserBean userBean = new ImUserBean(DataCenter.genUserIdEcpt(msg.getFrom()));
                        userBean.signature = voiceChatMsg.signature;
                        userBean.avatarColor = voiceChatMsg.avatarColor;
                        userBean.avatarName = voiceChatMsg.avatarName;
                        VoiceRtcEngine.getInstance().setImUser(userBean);
                        VoiceRtcEngine.getInstance().setTime(String.valueOf(voiceChatMsg.firstRequestTimeStamp));
                        VoiceRtcEngine.getInstance().setChannelId(voiceChatMsg.channelId);
                        VoiceRtcEngine.getInstance().setCurrentStatus(0);
                        Intent videoIntent = RingRouter.instance().service(MsgService.class).getVoiceChatViewActivityIntent(MartianApp.getInstance());
                        videoIntent.putExtra("uid", msg.getFrom());
                        videoIntent.putExtra("channelId", voiceChatMsg.channelId);
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // the application context rather than from an Activity.
                        videoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MartianApp.getInstance().startActivity(videoIntent);
                        // The pause and stop events silence recording and the other music players,
                        // so they do not overlap the incoming-call screen.
                        MartianEvent.post(new EventPauseRecord());
                        MartianEvent.post(new EventMessage(EventAction.ACTION_STOP_LOVERING_MUSIC));
                        MartianEvent.post(new EventMessage(EventAction.ACTION_STOP_LOVERING_GUIDE_MUSIC));
                        MartianEvent.post(new EventMessage(EventAction.ACTION_STOP_PLANET_VIDEO_MUSIC));
                    }, 200);
                    // In the foreground, only the first type-2 request is acted on. The loop ends
                    // here.
                    break;
                }
            }
        }
    }

    public static void insertBirthdayLocalMessage(PushMsg msg) {
        // A null push or an empty fromUserId inserts nothing.
        if (msg == null) {
            return;
        }
        String fromUserId = msg.getExt("fromUserId");
        if (TextUtils.isEmpty(fromUserId)) {
            return;
        }
        ChatMessage chatMessage = ChatMessage.create(fromUserId);
        // Type 19 with a PromptMsg makes the birthday line a prompt rather than a chat bubble.
        chatMessage.setMsgType(19);
        chatMessage.setMsgContent(new PromptMsg("Ta今天过生日哦"));
        ImMessage imMessage = ImMessage.createChatReceiveMsg(chatMessage, fromUserId);
        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(fromUserId);
        // Unlike the call-match inserts, no conversation is created here. The message is built but
        // dropped if the user has no conversation yet.
        if (conversation == null) {
            return;
        }
        conversation.addLocalMessage(imMessage);
        conversation.addUnreadCount();
    }

    public static void insertCallMatchLocalMessage() {
        // The peer is read from VoiceRtcEngine.getToUserId on each use, so the engine must still
        // hold the call partner when this runs.
        ChatMessage chatMessage = ChatMessage.create(VoiceRtcEngine.getInstance().getToUserId());
        chatMessage.setMsgType(1);
        chatMessage.setMsgContent(new TextMsg("我不再隐藏我的身份了，还希望你可以和我保持联系呀～"));
        ImMessage imMessage = ImMessage.createChatReceiveMsg(chatMessage, VoiceRtcEngine.getInstance().getToUserId());
        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(VoiceRtcEngine.getInstance().getToUserId());
        // A missing conversation is created with type 0, so the message always lands somewhere and
        // the unread count rises by one.
        if (null == conversation) {
            conversation = ImManager.getInstance().getChatManager().createConversation(0, VoiceRtcEngine.getInstance().getToUserId());
        }
        conversation.addLocalMessage(imMessage);
        conversation.addUnreadCount();
    }

    public static void insertDrainageMessage(String uid) {
        // The conversation is checked first, so nothing is built for a user without an existing
        // conversation.
        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(uid);
        if (conversation == null) {
            return;
        }

        ChatMessage chatMessage = ChatMessage.create(uid);
        // Type 37 is inserted without content, so its display depends entirely on the message
        // type.
        chatMessage.setMsgType(37);
        ImMessage imMessage = ImMessage.createChatReceiveMsg(chatMessage, uid);
        conversation.addLocalMessage(imMessage);
        conversation.addUnreadCount();
    }

    /**
     * Works the same way as insertCallMatchLocalMessage, but for an explicit uid instead of the
     * engine's current peer. It also creates a type-0 conversation when none exists.
     */
    public static void insertVideoMatchMatchLocalMessage(String uid) {
        ChatMessage chatMessage = ChatMessage.create(uid);
        chatMessage.setMsgType(1);
        chatMessage.setMsgContent(new TextMsg("我不再隐藏我的身份了，还希望你可以和我保持联系呀～"));
        ImMessage imMessage = ImMessage.createChatReceiveMsg(chatMessage, uid);
        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(uid);
        if (null == conversation) {
            conversation = ImManager.getInstance().getChatManager().createConversation(0, uid);
        }
        conversation.addLocalMessage(imMessage);
        conversation.addUnreadCount();
    }

}
