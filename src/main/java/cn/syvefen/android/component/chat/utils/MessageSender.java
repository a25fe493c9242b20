/*
 * Builds one-to-one chat messages of many kinds (text, JSON cards, call signals, gifts, mask-game
 * notices, media) and decides for each one whether it goes through the chat manager's normal send,
 * a command send, ServerMessageSender, or only into the local conversation. Static methods take
 * the peer id as an argument and need no screen. Instance methods use the peer id and the
 * ConversationFragment given to the constructor, so they can also scroll the list and refresh that
 * fragment's conversation. Most builders wrap a payload in a ChatMessage with a numeric type, wrap
 * that in an ImMessage, dispatch it, and then often post a refresh event and recompute intimacy.
 * The static chatStateType is shared by sendOnlineState and sendCMDMessage, and the video and
 * voice paths upload the file first and act on the result in the upload callback.
 */
package cn.syvefen.android.component.chat.utils;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melvono.lib.ring_entity.chat.MetaPopChatInfo;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.chat.api.LibChatApiService;
import cn.syvefen.android.chat.bean.BuzzRobotBean;
import cn.syvefen.android.chat.bean.PreCheckData;
import cn.syvefen.android.chat.bean.RecommendMomentBean;
import cn.syvefen.android.chat.bean.ValidateMsgBean;
import cn.syvefen.android.chat.bean.WebLinkModel;
import cn.syvefen.android.chat.event.SingleRefreshChatEvent;
import cn.syvefen.android.chat.utils.ChatControl;
import cn.syvefen.android.chat.utils.ConversationRecordUtil;
import cn.syvefen.android.chat.utils.GoodGiftOrderIdMMKVUtils;
import cn.syvefen.android.chat.utils.ServerMessageSender;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.bean.BackFlowUserChatCardInfoBean;
import cn.syvefen.android.client.component.middle.platform.bean.DicePointSum;
import cn.syvefen.android.client.component.middle.platform.bean.EmojLightInteractionBean;
import cn.syvefen.android.client.component.middle.platform.bean.msg.RingmateAgreeBean;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.event.RefreshCommodityUrlEvent;
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Avatar;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtil;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.VersionUtils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.audio.play.SoundManager;
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt;
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.bubble.api.bean.BubbleBean;
import cn.syvefen.android.component.bubble.ubt.BubbleUbt;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.api.ChatApiService;
import cn.syvefen.android.component.chat.api.ChatUserService;
import cn.syvefen.android.component.chat.base.state.mask.MaskSession;
import cn.syvefen.android.component.chat.bean.BistroData;
import cn.syvefen.android.component.chat.bean.ChatChannel;
import cn.syvefen.android.component.chat.bean.ImChatUser;
import cn.syvefen.android.component.chat.bean.MaskTopicDataBean;
import cn.syvefen.android.component.chat.bean.RecognizeMusic;
import cn.syvefen.android.component.chat.bean.RecommendTopicBean;
import cn.syvefen.android.component.chat.bean.ReplyContent;
import cn.syvefen.android.component.chat.bean.RoleData;
import cn.syvefen.android.component.chat.bean.ScenarioInfo;
import cn.syvefen.android.component.chat.bean.SynFailureBean;
import cn.syvefen.android.component.chat.callback.SendMsgIdCallBack;
import cn.syvefen.android.component.chat.db.ChatImDatabaseManager;
import cn.syvefen.android.component.chat.event.ChatRefreshEvent;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.component.chat.fragment.ConversationFragment;
import cn.syvefen.android.component.chat.game.ChatGuessGameHelper;
import cn.syvefen.android.component.chat.helper.BuzzHelper;
import cn.syvefen.android.component.chat.helper.ChatAnalyticsUtils;
import cn.syvefen.android.component.chat.helper.MsgFragHelper;
import cn.syvefen.android.component.chat.helper.VideoChatEngine;
import cn.syvefen.android.component.chat.widget.AbsChatDualItem;
import cn.syvefen.android.component.helper.ChatMessageManager;
import cn.syvefen.android.component.utils.ChatMaskUtil;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.cdn.UploadToken;
import cn.syvefen.android.lib.common.callback.UploadCallBack;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.upload.UploadApiService;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.PathUtil;
import cn.syvefen.android.lib.common.utils.VideoUtils;
import cn.syvefen.android.lib.common.utils.log.SWarner;
import cn.syvefen.android.net.RingNetCallback;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.android.square.giftmoji.model.bean.Commodity;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.GlobalParams;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.business.LastMsgUtils;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.AudioMsg;
import cn.syvefen.imlib.msg.chat.CallMsg;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.DiceFingerMsg;
import cn.syvefen.imlib.msg.chat.ExpressionMsg;
import cn.syvefen.imlib.msg.chat.ExtChatMsg;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.MusicMsg;
import cn.syvefen.imlib.msg.chat.PositionMsg;
import cn.syvefen.imlib.msg.chat.RePostMsg;
import cn.syvefen.imlib.msg.chat.ShareTagMsg;
import cn.syvefen.imlib.msg.chat.StringMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.msg.chat.TopChatMsg;
import cn.syvefen.imlib.msg.chat.UserCardMsg;
import cn.syvefen.imlib.msg.chat.VideoMsg;
import cn.syvefen.imlib.msg.chat.VoiceChatMsg;
import cn.syvefen.imlib.msg.map.MapMsg;
import cn.syvefen.imlib.msg.transcmd.TransCmdMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.helper.PathHelper;
import cn.syvefen.lib_input.event.OnlineState;
import cn.syvefen.lib_input.view.IMediaKeyBoard;
import cn.quadavan.android.starringpower.StarringPowerful;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.quarolor.component.componentlib.service.common.bean.UserAppVersion;
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;
import com.syvefen.ringgift.bean.BuyProp;
import com.syvefen.ringgift.bean.GiftHeartfeltResult;
import com.syvefen.ringgift.bean.GiftInfo;
import com.syvefen.ringgift.bean.GiftShowInfo;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import app.schedulers.RxSchedulers2;

import org.json.JSONException;
import org.json.JSONObject;

@ClassExposed
public class MessageSender {
    /**
     * Key for a per-user integer store that counts inserted mock official replies.
     * officialSendMessage increments it, and sendTextMessageByOfficial reads it to decide whether
     * another mock reply is due.
     */
    public String officialMockReplyTimes = "OFFICIA_MOCK_REPLY_TIMES";
    /**
     * Cast once in the constructor; instance methods read its conversation and call its scroll and
     * empty-text helpers.
     */
    private final ConversationFragment conversationFragment;
    private final String toChatUserId;
    private String lastTextMessageContent = "";
    /**
     * lastLightInteractionType and lastLightInteractionTime together drive the one-second
     * duplicate guard in sendLightInteraction. They are updated only when a light interaction is
     * actually accepted.
     */
    private String lastLightInteractionType = "";
    private long lastLightInteractionTime = 0;
    /**
     * Static, so it is shared by every MessageSender and every static caller. It starts at -1.
     * sendOnlineState stores the last state code it sent here, and sendCMDMessage resets it to 0.
     * Both methods read it to drop repeated state commands.
     */
    public static int chatStateType = -1;

    public MessageSender(BaseConversationFragment conversationFragment, String currentChatParter) {
        // The parameter is typed as the base fragment but cast to ConversationFragment, so passing
        // any other subclass throws ClassCastException here.
        this.conversationFragment = (ConversationFragment) conversationFragment;
        this.toChatUserId = currentChatParter;
    }

    public static void addLocalBuzzMsg(Conversation conversation, BuzzRobotBean buzzRobotBean) {
        // The lookup happens before the new message is built, so a second call with the same
        // session id updates the stored message instead of adding a duplicate.
        ImMessage ifExist = conversation.getMessage(buzzRobotBean.getSessionId());

        JsonMsg jsonMsg = new JsonMsg("buzz_guidence");
        ChatMessage chatMessage = ChatMessage.create(conversation.getToUserId());
        jsonMsg.putExtObj(buzzRobotBean);
        // Type 35 is the JSON-card type used by most builders in this class, with the payload in a
        // JsonMsg.
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.setNotice("当前版本不支持该消息，请升级到最新版本");
        ImMessage message = ImMessage.createChatSendMsg(chatMessage, conversation.getToUserId());
        // Both timestamps are set to the largest long, so any ordering by time places this
        // guidance card after every real message.
        message.setLocalTime(Long.MAX_VALUE);
        message.setServerTime(Long.MAX_VALUE);
        // The message id is forced to the robot session id. This is what makes the getMessage
        // lookup above find the same card on the next call.
        message.msgId = buzzRobotBean.getSessionId();

        // When there is no card yet it goes into memory as a new message, otherwise the existing
        // one is replaced in memory. Neither branch sends anything to the peer.
        if (ifExist == null) {
            conversation.addMemoryMessage(message);
        } else {
            conversation.updateMemoryMessage(message);
        }
        // The whole bean is also kept as JSON in the conversation's ext info under
        // "buzzRobotData", next to the in-memory card.
        conversation.putExtInfo("buzzRobotData", GsonTool.entityToJson(buzzRobotBean));
    }

    public static void addLocalLittleTipMessage(String toChatUserId, String content) {
        JsonMsg jsonMsg = new JsonMsg("little_tip", content,
                "当前版本不支持该消息，请升级到最新版本");
        ChatMessage chatMessage = ChatMessage.create(toChatUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);

        ImMessage message = ImMessage.createChatSendMsg(chatMessage, toChatUserId);
        // A missing conversation is created with type 0 and a source tag, so the tip can be stored
        // even for a peer with no history.
        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(toChatUserId);
        if (conversation == null) {
            conversation = ImManager.getInstance().getChatManager().createConversation(0, toChatUserId, true, "SendLittleTip");
        }
        // The result of createConversation is checked again, so if creation also yields null the
        // tip is skipped and only the refresh event is posted.
        if (conversation != null) {
            conversation.addLocalMessage(message);
        }
        // This method posts ChatRefreshEvent, while most other builders in the class post
        // EventRefreshChat.
        MartianEvent.post(new ChatRefreshEvent());
    }

    public static void addLocalTextMsg(String content, String desUserId, boolean isReceiveMsg) {
        ChatMessage chatMessage = ChatMessage.create(desUserId);
        chatMessage.setMsgType(1);
        chatMessage.setMsgContent(new TextMsg(content));
        chatMessage.setNotice("当前版本不支持该消息，请升级到最新版本");
        // isReceiveMsg picks the direction: true stores the text as coming from desUserId, false
        // as sent to them.
        ImMessage imMessage = isReceiveMsg ? ImMessage.createChatReceiveMsg(chatMessage, desUserId) : ImMessage.createChatSendMsg(chatMessage, desUserId);
        // No conversation is created here. If none exists the text is dropped, but intimacy is
        // still recalculated below.
        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(desUserId);
        if (conversation != null) {
            conversation.addLocalMessage(imMessage);
        }
        ChatMessageManager.Companion.getInstance().calculateIntimacy(desUserId, 0);
    }

    public static void addLocalVoiceCard(boolean isReceiveMsg, String userId) {
        JsonMsg jsonMsg = new JsonMsg("voice_card", "", "");
        ChatMessage chatMessage = ChatMessage.create(userId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        // The direction flag only selects the notice string resource. The message itself is built
        // as a sent message in both cases.
        if (isReceiveMsg) {
            jsonMsg.notice = CornerStone.getContext().getString(R.string.c_ct_row_voice_card_receive_content);
        } else {
            jsonMsg.notice = CornerStone.getContext().getString(R.string.c_ct_row_voice_card_send_content);
        }
        ImMessage message = ImMessage.createChatSendMsg(chatMessage, userId);
        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(userId);
        // The created conversation is used without a null check, unlike addLocalLittleTipMessage.
        if (conversation == null) {
            conversation = ImManager.getInstance().getChatManager().createConversation(0, userId, true, "VoiceCard");
        }
        conversation.addLocalMessage(message);
        MartianEvent.post(new EventRefreshChat());
    }

    private void appendLocalMessage(ImMessage msg) {
        // A null message is ignored silently, so callers may pass a possibly null result straight
        // in.
        if (msg == null) {
            return;
        }
        // Status 3 and ack 1 are set before the message is stored, so the local copy is stored
        // with those values from the start.
        msg.setMsgStatus(3);
        msg.setIsAck(1);
        conversationFragment.getConversation().addLocalMessage(msg);
        // The send sound and the scroll-to-last happen even though nothing is transmitted; the
        // message is only added locally.
        SoundManager.getInstance().playSendMessage();
        conversationFragment.updateListViewScrollToLast();
    }

    public static ImMessage buildBubbleMsg(BubbleBean bean, String toUserId) {
        // Builds but does not send. sendBubbleMsg and sendInnerBubbleMsg both use it and then pass
        // the result to ServerMessageSender.
        JsonMsg jsonMsg = new JsonMsg("bubble_explode");
        jsonMsg.putExt("signature", bean.getSignature());
        // The sender's own signature comes from the logged-in user in DataCenter; the other fields
        // come from the bubble bean.
        jsonMsg.putExt("sendSignature", DataCenter.getUser().signature);
        jsonMsg.putExt("moodTip", bean.getMoodTip());
        jsonMsg.putExt("stateTip", bean.getStateTip());
        jsonMsg.putExt("mood", bean.getMood());
        // The repeat count is written only when it is above 1. For example, 3 becomes the string
        // "3", while 1 or 0 leaves the key out entirely.
        if (bean.getConsecutiveTimes() > 1) {
            jsonMsg.putExt("consecutiveTimes", bean.getConsecutiveTimes() + "");
        }
        jsonMsg.putExt("createStr", bean.getCreateStr());
        jsonMsg.putExt("desc", bean.getDesc());

        ChatMessage chatMessage = ChatMessage.create(toUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        // The transport extras repeat the card type and copy jsonMsg.content as it stands after
        // the putExt calls above.
        chatMessage.putTransExt("MSG_TYPE_KEY", "bubble_explode");
        chatMessage.putTransExt("MSG_TRANS_DATA", jsonMsg.content);
        return ImMessage.createChatSendMsg(chatMessage, toUserId);
    }

    /**
     * Writes a row for the peer into the local chat-user table on the background scheduler. The
     * row is written only when the current user passes DataCenter.isStar() and the message has a
     * non-null receiver. Fields come from the message (type, receiver, status, server time) and
     * from userBean (follow flags, and its signature stored as the name).
     */
    @SuppressLint("CheckResult")
    private void insertToImChatUserDb(ImMessage message, ImUserBean userBean) {
        Observable.just(message).subscribeOn(RxSchedulers2.backgroundScheduler())
                .observeOn(RxSchedulers2.backgroundScheduler())
                .subscribe(new Consumer<ImMessage>() {
                    @Override
                    public void accept(ImMessage msg) throws Exception {
                        if (DataCenter.isStar()) {
                            ImChatUser imChatUser = new ImChatUser();
                            imChatUser.msgType = msg.getMsgType();
                            imChatUser.userId = msg.getTo();
                            imChatUser.follow = userBean.follow;
                            imChatUser.followed = userBean.followed;
                            imChatUser.name = userBean.signature;
                            imChatUser.msgStatus = msg.getMsgStatus();
                            imChatUser.lastMsgTime = msg.serverTime;
                            // A null receiver id skips the insert, so the DAO never sees a row
                            // without a user id.
                            if (imChatUser.userId != null) {
                                ChatImDatabaseManager.getInstance().getImChatDatabase().chatImUserDao().insert(imChatUser);
                            }
                        }
                    }
                });
    }

    public static void sendAnswerQuestionMsg(String toUserId, int questionId, String question, String answer) {
        // The upgrade notice is passed to the JsonMsg constructor and again set on the
        // ChatMessage, so it is present on both layers.
        JsonMsg msg = new JsonMsg("question_answer", "", "当前版本不支持该消息，请升级到最新版本");
        msg.putExt("question", question);
        msg.putExt("answer", answer);
        msg.putExt("questionId", questionId);

        ChatMessage chatMessage = ChatMessage.create(toUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(msg);
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本";

        // The transport data carries only questionId (as a string) and the answer. The question
        // text travels only inside the JSON card.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("questionId", questionId + "");
        hashMap.put("answer", answer);
        chatMessage.putTransExt("MSG_TYPE_KEY", "question_answer");
        chatMessage.putTransExt("MSG_TRANS_DATA", GsonUtils.entityToJson(hashMap));
        // The user's current chat bubble is attached only when one is set. The same guard appears
        // in every builder that adds "bubble".
        String chatBubble = MsgFragHelper.getInstance().getChatBubble();
        if (!TextUtils.isEmpty(chatBubble)) {
            chatMessage.putTransExt("bubble", chatBubble);
        }

        ImMessage message = ImMessage.createChatSendMsg(chatMessage, toUserId);

        // The message goes through ServerMessageSender rather than the chat manager's sendMessage.
        ServerMessageSender.sendMsg(message);

        MartianEvent.post(new EventRefreshChat());
        ChatMessageManager.Companion.getInstance().calculateIntimacy(toUserId, 0);
    }

    public static void sendAvatarCardJsonMsg(String type, String content, ImUserBean userBean, String notice) {
        // A null user bean aborts before anything is built.
        if (userBean == null) {
            return;
        }
        JsonMsg jsonMsg = new JsonMsg(type, content);
        jsonMsg.putExt("state", 0);
        jsonMsg.putExt("notice", notice);

        // The receiver id is decoded from the encrypted id with genUserIdFromEcpt, once for the
        // ChatMessage and once for the ImMessage.
        ChatMessage chatMessage = ChatMessage.create(DataCenter.genUserIdFromEcpt(userBean.userIdEcpt));
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = notice;
        ImMessage message = ImMessage.createChatSendMsg(chatMessage, DataCenter.genUserIdFromEcpt(userBean.userIdEcpt));

        ImManager.getInstance().getChatManager().sendMessage(message);
        ChatMessageManager.Companion.getInstance().calculateIntimacy(message.to, 0);

    }

    public static void sendBubbleExtMsg(String userId) {
        // Type 29 carries an ExtChatMsg whose int marks the sub-kind. This method uses 9, while
        // sendRingMateSpeedExtMsg uses 8, sendRingMatchMsg uses 7 and sendInviteAgreeTextMessage
        // uses 1.
        ExtChatMsg extChatMsg = new ExtChatMsg("", 9);
        ChatMessage msg = ChatMessage.create(userId);
        msg.setMsgType(29);
        msg.setMsgContent(extChatMsg);
        ImMessage bubbleMessage = ImMessage.createChatSendMsg(msg, userId);
        // Sent as a command message with the extra flag false, the same as the other type-29
        // senders apart from sendInviteAgreeTextMessage.
        ImManager.getInstance().getChatManager().sendCmdMessage(bubbleMessage, false);
    }

    public static void sendBubbleMsg(BubbleBean bean, String toUserId) {
        ImMessage message = buildBubbleMsg(bean, toUserId);

        ServerMessageSender.sendMsg(message);
        BubbleUbt.INSTANCE.trackExpoChatDetail_PokeBubblesExp(toUserId);
    }

    public static void sendCallGiftHeartfeltMessage(GiftInfo giftInfo, String userIdEcpt, boolean isLight) {
        TransCmdMsg transCmdMsg = new TransCmdMsg("ONLINE_CALL_GIFT");
        // GiftShowInfo takes the gift in its second slot and a BuyProp in its third. Here the gift
        // is filled in and the prop is null. isLight is mapped to 1 or 0.
        transCmdMsg.setParams(GsonUtils.entityToJson(new GiftShowInfo(null, giftInfo, null, isLight ? 1 : 0)));
        ImMessage bubbleMessage = ImMessage.createSendTransCmd(transCmdMsg, DataCenter.genUserIdFromEcpt(userIdEcpt));
        ImManager.getInstance().getChatManager().sendCmdMessage(bubbleMessage);
    }

    public static void sendCallGuardPropJsonMsg(BuyProp buyProp, String userIdEcpt, boolean isLight) {
        TransCmdMsg transCmdMsg = new TransCmdMsg("ONLINE_CALL_GIFT");
        // The same "ONLINE_CALL_GIFT" command as the gift variant above, but with the prop in the
        // third slot and the gift null.
        transCmdMsg.setParams(GsonUtils.entityToJson(new GiftShowInfo(null, null, buyProp, isLight ? 1 : 0)));
        ImMessage bubbleMessage = ImMessage.createSendTransCmd(transCmdMsg, DataCenter.genUserIdFromEcpt(userIdEcpt));
        ImManager.getInstance().getChatManager().sendCmdMessage(bubbleMessage);
    }

    public static void sendCallInviteMessageIm(String userId) {
        // A bare transport command with no params. Only the command name tells the receiver what
        // it means.
        TransCmdMsg transCmdMsg = new TransCmdMsg("ONLINE_CALL_INVITE_PUBLIC");
        ImMessage bubbleMessage = ImMessage.createSendTransCmd(transCmdMsg, userId);
        ImManager.getInstance().getChatManager().sendCmdMessage(bubbleMessage);
    }

    public static void sendCallLoveRingMatchMessageIm(String userId) {
        TransCmdMsg transCmdMsg = new TransCmdMsg("MakeLove");
        ImMessage bubbleMessage = ImMessage.createSendTransCmd(transCmdMsg, userId);
        ImManager.getInstance().getChatManager().sendCmdMessage(bubbleMessage);
    }

    public static void sendCallMsg(int type, int callType, String userId) {
        // An empty user id ends the call before any engine or user state is read.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        ChatMessage chatMessage = ChatMessage.create(userId);
        // Type 39 is the call type, and its content is a CallMsg that wraps a VoiceChatMsg.
        chatMessage.setMsgType(39);
        String chatBubble = MsgFragHelper.getInstance().getChatBubble();
        if (!TextUtils.isEmpty(chatBubble)) {
            chatMessage.putTransExt("bubble", chatBubble);
        }
        CallMsg callMsg = new CallMsg();
        callMsg.type = type;
        callMsg.callType = callType;

        //语音聊天头像、内容与通道id
        VoiceChatMsg voiceChatMsg = new VoiceChatMsg();
        // The channel id and channel type come from the VideoChatEngine singleton here, whereas
        // sendCmdCallMsg takes them from a ChatChannel argument.
        voiceChatMsg.channelId = VideoChatEngine.getInstance().channelId;
        // channelType goes into the plain ext map via putExt, while sendCmdCallMsg puts it into
        // the transport ext.
        chatMessage.putExt("channelType", VideoChatEngine.getInstance().channelType);
        Avatar avatar = DataCenter.getAvatar();
        // The avatar fields are filled only when DataCenter has an avatar; otherwise they stay at
        // their defaults.
        if (avatar != null) {
            voiceChatMsg.avatarColor = avatar.color;
            voiceChatMsg.avatarName = avatar.name;
        }
        // Server time in milliseconds divided by 1000 gives whole seconds. For example, 12345678
        // ms becomes 12345 s, and the remainder is dropped.
        voiceChatMsg.firstRequestTimeStamp = GlobalParams.getServerTime() / 1000;
        voiceChatMsg.signature = DataCenter.getUser().signature;
        voiceChatMsg.content = VideoChatEngine.getInstance().getFormatTime();
        callMsg.voiceChatMsg = voiceChatMsg;
        chatMessage.setMsgContent(callMsg);
        //callType 为 4 时只发送指令消息，并在本地插入一条 callType 为 5 的接收消息
        if (callType == 4) {
            ImMessage cmdMessage = ImMessage.createChatSendMsg(chatMessage, userId);
            ImManager.getInstance().getChatManager().sendCmdMessage(cmdMessage);

            // The local record is a separate ChatMessage with callType 5 and no VoiceChatMsg. It
            // is stored as received from userId, so this side shows an incoming-style call entry
            // while only a command went out.
            ChatMessage chatMessage2 = ChatMessage.create(userId);
            chatMessage2.setMsgType(39);
            CallMsg callMsg2 = new CallMsg();
            callMsg2.type = type;
            callMsg2.callType = 5;
            chatMessage2.setMsgContent(callMsg2);
            Conversation conversation = ImManager.getInstance().getChatManager().getConversation(userId);
            // With no existing conversation the local record is skipped, but the command above has
            // already been sent.
            if (conversation != null) {
                conversation.addLocalMessage(ImMessage.createChatReceiveMsg(chatMessage2, userId));
            }
        } else {
            // Every other callType is delivered as a normal chat message that carries the full
            // CallMsg.
            ImMessage message = ImMessage.createChatSendMsg(chatMessage, userId);
            ImManager.getInstance().getChatManager().sendMessage(message);
        }
    }

    public static ImMessage sendCatPawMsg(String toChatUserId) {
        JsonMsg jsonMsg = new JsonMsg("cat_paw", "", "当前版本不支持该消息，请升级到最新版本");

        ChatMessage chatMessage = ChatMessage.create(toChatUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);

        ImMessage message = ImMessage.createChatSendMsg(chatMessage, toChatUserId);
        // The new message id goes into the light-interaction can-play list only when that list
        // exists. sendClappingHeadMsg, sendPokeItMsg, sendWaterGunMsg and sendLightInteraction do
        // the same.
        if (LightInteractionDataUtils.INSTANCE.getLightInteractionCanPlayList() != null) {
            LightInteractionDataUtils.INSTANCE.getLightInteractionCanPlayList().add(message.msgId);
        }
        ImManager.getInstance().getChatManager().sendMessage(message);
        MartianEvent.post(new EventRefreshChat());
        ChatMessageManager.Companion.getInstance().calculateIntimacy(toChatUserId, 0);

        // The report to the server runs 300 ms later on LightExecutor with kind 4. The sibling
        // methods use 2 for clapping head, 1 for poke, and 3 for water gun.
        LightExecutor.executeDelay(new MateRunnable("sendPoktItDesc") {
            @Override
            public void execute() {
                ChatApiService.sendPoktItDesc(DataCenter.genUserIdEcpt(toChatUserId), 4, null);
            }
        }, 300);
        // The sent message is returned so the caller can track it, for example by its msgId.
        return message;
    }

    public static ImMessage sendClappingHeadMsg(String toChatUserId) {
        JsonMsg jsonMsg = new JsonMsg("clapping_head", "", "当前版本不支持该消息，请升级到最新版本");

        ChatMessage chatMessage = ChatMessage.create(toChatUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);

        ImMessage message = ImMessage.createChatSendMsg(chatMessage, toChatUserId);
        if (LightInteractionDataUtils.INSTANCE.getLightInteractionCanPlayList() != null) {
            LightInteractionDataUtils.INSTANCE.getLightInteractionCanPlayList().add(message.msgId);
        }
        ImManager.getInstance().getChatManager().sendMessage(message);
        MartianEvent.post(new EventRefreshChat());
        ChatMessageManager.Companion.getInstance().calculateIntimacy(toChatUserId, 0);

        LightExecutor.executeDelay(new MateRunnable("sendPoktItDesc") {
            @Override
            public void execute() {
                ChatApiService.sendPoktItDesc(DataCenter.genUserIdEcpt(toChatUserId), 2, null);
            }
        }, 300);
        return message;
    }

    public static void sendCmdCallMsg(int type, int callType, String userId, ChatChannel channel, boolean shouldOpenVideoChat, int freeVideoCallInvite) {
        // Returns on an empty user id. Unlike sendCallMsg, a null channel or a missing avatar is
        // not guarded later in this method.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        ChatMessage chatMessage = ChatMessage.create(userId);
        chatMessage.setMsgType(39);
        String chatBubble = MsgFragHelper.getInstance().getChatBubble();
        if (!TextUtils.isEmpty(chatBubble)) {
            chatMessage.putTransExt("bubble", chatBubble);
        }

        CallMsg callMsg = new CallMsg();
        callMsg.type = type;
        callMsg.callType = callType;

        //语音聊天头像、内容与通道id
        VoiceChatMsg voiceChatMsg = new VoiceChatMsg();
        // The channel name from the argument becomes the VoiceChatMsg channel id.
        voiceChatMsg.channelId = channel.getChannelName();
        voiceChatMsg.avatarColor = DataCenter.getAvatar().color;
        voiceChatMsg.avatarName = DataCenter.getAvatar().name;
        voiceChatMsg.signature = DataCenter.getUser().signature;
        voiceChatMsg.firstRequestTimeStamp = GlobalParams.getServerTime() / 1000;
        voiceChatMsg.content = VideoChatEngine.getInstance().getFormatTime();
        callMsg.voiceChatMsg = voiceChatMsg;
        chatMessage.putTransExt("channelType", channel.getChannelType());
        chatMessage.setMsgContent(callMsg);

        // The open-video flag is attached only for type 0 with callType 0. For any other pair the
        // flag is dropped even if true.
        if (type == 0 && callType == 0) {
            chatMessage.putTransExt("shouldOpenVideoChat", shouldOpenVideoChat);
        }

        // The free-invite count is attached only when it is positive; the five-argument overload
        // passes 0, so it never adds the key.
        if (freeVideoCallInvite > 0) {
            chatMessage.putTransExt("free_video_call_invite", freeVideoCallInvite);
        }
        // Delivered only as a command message with flag false. Nothing is stored locally here.
        ImManager.getInstance().getChatManager().sendCmdMessage(ImMessage.createChatSendMsg(chatMessage, userId), false);
        new StringBuilder().append("sendCmdCallMsg").append(userId);

    }

    public static void sendDiceGameMsg(String point, String point1, List<DicePointSum> json, String type, String messageid, String userId, ImUserBean bean) {
        // Old-version handling applies only when a peer bean is known. With a null bean the peer
        // is treated as current and gets the normal send.
        boolean isOldVersion = bean != null && VersionUtils.lessThanTarget(bean.userAppVersion, "3.2.6", "3.8.7");
        JsonMsg jsonMsg = new JsonMsg(type, "");
        // The card starts as unseen ("0") and carries both points, the original message id and the
        // list of dice sums.
        jsonMsg.putExt("looked", "0");
        jsonMsg.putExt("point", point);
        jsonMsg.putExt("point1", point1);
        jsonMsg.putExt("messageId", messageid);
        jsonMsg.putExt("json", json);
        ChatMessage chatMessage = ChatMessage.create(userId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = "[对方向你发出了一个摇骰子游戏邀请，由于你的版本过低，快去更新版本进行游戏吧]";
        ImMessage sendMsg = ImMessage.createChatSendMsg(chatMessage, userId);
        // For an old peer, a plain text tip is sent as a command and the real card is stored
        // locally with status 3 without being transmitted. A current peer gets the card through
        // the chat manager.
        if (isOldVersion) {
            TextMsg textMsg = new TextMsg("[对方向你发出了一个摇骰子游戏邀请，由于你的版本过低，快去更新版本进行游戏吧]");
            ChatMessage tipMsg = ChatMessage.create(userId);
            tipMsg.setMsgType(1);
            tipMsg.setMsgContent(textMsg);
            ImManager.getInstance().getChatManager().sendCmdMessage(ImMessage.createChatSendMsg(tipMsg, userId));
            Conversation conversation = ImManager.getInstance().getChatManager().getConversation(userId);
            sendMsg.setMsgStatus(3);
            if (conversation != null) {
                conversation.addLocalMessage(sendMsg);
            }
        } else {
            ImManager.getInstance().getChatManager().sendMessage(sendMsg);
        }
        // On both paths the dice-sent event is posted on the UI thread 7000 ms later.
        RxUtils.runOnUiThreadDelay(aBoolean -> MartianEvent.post(new EventMessage(EventAction.ACTION_DICE_GAME_SEND)), 7000, TimeUnit.MILLISECONDS);
    }

    public static void sendDiceInviteMsg(String type, String userId, ImUserBean bean, List<DicePointSum> list) {
        // The same old-version test as sendDiceGameMsg. Here a null bean also means the
        // new-version path.
        boolean isOldVersion = bean != null && VersionUtils.lessThanTarget(bean.userAppVersion, "3.2.6", "3.8.7");
        JsonMsg jsonMsg = new JsonMsg(type, "");
        jsonMsg.putExt("json", list);
        ChatMessage chatMessage = ChatMessage.create(userId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = "[对方向你发出了一个摇骰子游戏邀请，由于你的版本过低，快去更新版本进行游戏吧]";
        ImMessage sendMsg = ImMessage.createChatSendMsg(chatMessage, userId);
        if (isOldVersion) {
            TextMsg textMsg = new TextMsg("[对方向你发出了一个摇骰子游戏邀请，由于你的版本过低，快去更新版本进行游戏吧]");
            ChatMessage tipMsg = ChatMessage.create(userId);
            tipMsg.setMsgType(1);
            tipMsg.setMsgContent(textMsg);
            ImManager.getInstance().getChatManager().sendCmdMessage(ImMessage.createChatSendMsg(tipMsg, userId));
            Conversation conversation = ImManager.getInstance().getChatManager().getConversation(userId);
            sendMsg.setMsgStatus(3);
            if (conversation != null) {
                conversation.addLocalMessage(sendMsg);
            }
        } else {
            // For a current peer, the type and the list go into the transport extras before
            // sending. The list is serialized twice: first to a JSON string stored under "json",
            // then the whole map is serialized again.
            chatMessage.putTransExt("MSG_TYPE_KEY", type);
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("json", GsonUtils.entityToJson(list));
            chatMessage.putTransExt("MSG_TRANS_DATA", GsonUtils.entityToJson(hashMap));

            // The new-version path uses ServerMessageSender, while the old-version path keeps the
            // card locally only.
            ServerMessageSender.sendMsg(sendMsg);
        }
    }

    public static void sendExtMsg(String userId, int type) {
        // A generic type-29 command with an empty body and a caller-chosen sub-kind.
        ExtChatMsg extChatMsg = new ExtChatMsg("", type);
        ChatMessage msg = ChatMessage.create(userId);
        msg.setMsgType(29);
        msg.setMsgContent(extChatMsg);
        ImMessage ringMatchMessage = ImMessage.createChatSendMsg(msg, userId);
        ImManager.getInstance().getChatManager().sendCmdMessage(ringMatchMessage, false);
    }

    public static void sendFingerMessage(String userId) {
        // nextInt(3) yields 0 to 2, so adding 1 gives a finger value from 1 to 3.
        int finger = new SecureRandom().nextInt(3) + 1;
        ChatMessage message = ChatMessage.create(userId);
        message.setMsgType(12);
        message.setMsgContent(new DiceFingerMsg(finger));
        ImManager.getInstance().getChatManager().sendMessage(ImMessage.createChatSendMsg(message, userId));
    }

    public static void sendGiftHeartfeltMessage(String userIdEcpt, GiftHeartfeltResult giftHeartfeltResult, int source) {
        // Gifts addressed to the current user's own encrypted id are ignored.
        if (userIdEcpt.equals(DataCenter.getUserIdEcpt())) return;
        JsonMsg jsonMsg = new JsonMsg("gift_notify", GsonUtils.entityToJson(giftHeartfeltResult.xdGift));
        ChatMessage chatMessage = ChatMessage.create(DataCenter.genUserIdFromEcpt(userIdEcpt));
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = giftHeartfeltResult.notice;
        ImMessage message = ImMessage.createChatSendMsg(chatMessage, DataCenter.genUserIdFromEcpt(userIdEcpt));
        // The gift card is sent only when source is neither 0 nor 8. For example, source 8 skips
        // the send but still posts ACTION_REFRESH and recalculates intimacy.
        if (source != 0 && source != 8) {
            ServerMessageSender.sendMsg(message);
        }

        MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));
        ChatMessageManager.Companion.getInstance().calculateIntimacy(message.to, 0);
    }

    public static void sendGiftHeartfeltMessageByWeb(String userId, String msgContent) {
        // Here userId is a plain id, so it is compared with the current user's id decoded from the
        // encrypted form.
        if (userId.equals(DataCenter.genUserIdFromEcpt(DataCenter.getUserIdEcpt()))) return;
        // msgContent is used as the card body as given, and the notice is a fixed success string
        // rather than one from the caller.
        JsonMsg jsonMsg = new JsonMsg("gift_notify", msgContent);
        ChatMessage chatMessage = ChatMessage.create(userId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = "赠送成功";
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, userId);
        ServerMessageSender.sendMsg(imMessage);
        MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));

    }

    public static void sendGiftSpeedMessage(String userIdEcpt, GiftHeartfeltResult giftHeartfeltResult, int source) {
        if (userIdEcpt.equals(DataCenter.getUserIdEcpt())) return;
        // The gift entity becomes the card body, and the fixed title, text and gift image URL go
        // into the extras.
        JsonMsg jsonMsg = new JsonMsg("ringmate_speed_card", GsonUtils.entityToJson(giftHeartfeltResult.xdGift));
        jsonMsg.putExt("title", "送你一张超级加速卡");
        jsonMsg.putExt("content", "点亮Ringmate我们就在一起！");
        jsonMsg.putExt("imageUrl", giftHeartfeltResult.xdGift.commodityUrl);
        ChatMessage chatMessage = ChatMessage.create(DataCenter.genUserIdFromEcpt(userIdEcpt));
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = giftHeartfeltResult.notice;
        ImMessage message = ImMessage.createChatSendMsg(chatMessage, DataCenter.genUserIdFromEcpt(userIdEcpt));

        ServerMessageSender.sendMsg(message);
        MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));
        ChatMessageManager.Companion.getInstance().calculateIntimacy(message.to, 0);
    }

    public static void sendGiftStarVipMessage(String userIdEcpt, String salesUnitValue) {
        // Same self-check as the other gift senders: the current user's own encrypted id is
        // ignored.
        if (userIdEcpt.equals(DataCenter.getUserIdEcpt())) return;
        JsonMsg jsonMsg = new JsonMsg("gift_vip_notify");
        jsonMsg.putExt("salesUnitValue", salesUnitValue);
        ChatMessage chatMessage = ChatMessage.create(DataCenter.genUserIdFromEcpt(userIdEcpt));
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = "我刚刚赠送了你超级星人大礼包哦，快升级到最新版本享超多特权吧";
        ImMessage message = ImMessage.createChatSendMsg(chatMessage, DataCenter.genUserIdFromEcpt(userIdEcpt));

        ImManager.getInstance().getChatManager().sendMessage(message);
        MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));
    }

    public static void sendGiveKneadFaceImageMsg(String type, String content, String userId, String desc) {
        // Note the argument mapping: type is the card type, desc becomes the card body, and
        // content becomes the notice.
        if (EmptyUtils.textIsEmpty(userId)) return;
        JsonMsg jsonMsg = new JsonMsg(type, desc);
        ChatMessage chatMessage = ChatMessage.create(userId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = content;
        ImMessage message = ImMessage.createChatSendMsg(chatMessage, userId);
        ImManager.getInstance().getChatManager().sendMessage(message);
    }

    //赠送道具
    public static void sendGuardPropJsonMsg(String type, String content, ImUserBean userBean, String notice) {
        // A null user bean aborts before anything is built.
        if (userBean == null) {
            return;
        }
        JsonMsg jsonMsg = new JsonMsg(type, content);
        jsonMsg.putExt("state", 0);
        // The peer's avatar name and color are copied from the bean into the card extras.
        jsonMsg.putExt("avatarName", userBean.avatarName);
        jsonMsg.putExt("avatarColor", userBean.avatarColor);

        ChatMessage chatMessage = ChatMessage.create(DataCenter.genUserIdFromEcpt(userBean.userIdEcpt));
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = notice;

        // For "guard_prop_gift" the content is parsed into a BuyProp with Gson, and only its
        // itemIdentity is placed in the transport data. Every other type is sent through the chat
        // manager.
        if ("guard_prop_gift".equals(type)) {
            BuyProp buyProp = new Gson().fromJson(jsonMsg.content, BuyProp.class);
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("itemIdentity", buyProp.itemIdentity);
            chatMessage.putTransExt("MSG_TYPE_KEY", "guard_prop_gift");
            chatMessage.putTransExt("MSG_TRANS_DATA", GsonUtils.entityToJson(hashMap));
            ImMessage message = ImMessage.createChatSendMsg(chatMessage, DataCenter.genUserIdFromEcpt(userBean.userIdEcpt));
            ChatMessageManager.Companion.getInstance().calculateIntimacy(message.to, 0);
        } else {
            ImMessage message = ImMessage.createChatSendMsg(chatMessage, DataCenter.genUserIdFromEcpt(userBean.userIdEcpt));
            ImManager.getInstance().getChatManager().sendMessage(message);
            ChatMessageManager.Companion.getInstance().calculateIntimacy(message.to, 0);
        }
    }

    public static void sendHaveAddRoundCount(String desUserId, String channelName) {
        // The command carries the channel name as its only param.
        TransCmdMsg transCmdMsg = new TransCmdMsg("HAVE_ADDED_RTC_ROUND_COUND");
        transCmdMsg.putParam("channelName", channelName);
        ImMessage messsage = ImMessage.createSendTransCmd(transCmdMsg, desUserId);
        ImManager.getInstance().getChatManager().sendCmdMessage(messsage);
    }

    public static void sendHiExpression(String toUserId, boolean hasHi) {
        if (TextUtils.isEmpty(toUserId)) {
            return;
        }
        JsonMsg jsonMsg = new JsonMsg("HI_EXPRESSION");
        // The boolean is encoded as the string "1" or "0" in the card extras.
        jsonMsg.putExt("showHi", hasHi ? "1" : "0");

        ChatMessage chatMessage = ChatMessage.create(toUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);

        ImMessage message = ImMessage.createChatSendMsg(chatMessage, toUserId);
        // Sent through ServerMessageSender, followed by a chat refresh event.
        ServerMessageSender.sendMsg(message);
        MartianEvent.post(new EventRefreshChat());
    }

    public static void sendIconRedPointMapMsg() {
        // A map message of type "pushBadge" carrying the current user's id. It is also addressed
        // to the current user, so it targets the user's own other sessions or devices, not a peer.
        MapMsg msg = new MapMsg();
        msg.type = "pushBadge";
        msg.contentMap.put("userId", DataCenter.getUserId());
        ImMessage mapMessage = ImMessage.createMapSendMsg(msg);
        mapMessage.setTo(DataCenter.getUserId());

        ImManager.getInstance().getChatManager().sendCmdMessage(mapMessage, false);
    }

    public static void sendInviteGroupMsg(String applyId, String roomId, String roomName, String groupAvatar, String memberCount, String groupCode, String userid, UserAppVersion userAppVersion) {
        JsonMsg jsonMsg = new JsonMsg("Invite_GroupChat");
        jsonMsg.notice = "当前版本不支持该消息，请升级到最新版本";
        jsonMsg.putExt("roomName", roomName);
        // applyId goes into the card only when non-empty, but the transport data below always
        // includes it, even if it is null or empty.
        if (!TextUtils.isEmpty(applyId)) {
            jsonMsg.putExt("applyId", applyId);
        }
        jsonMsg.putExt("groupAvatar", groupAvatar);
        jsonMsg.putExt("roomId", roomId);
        jsonMsg.putExt("memberCount", memberCount);
        jsonMsg.putExt("groupCode", groupCode);

        ChatMessage chatMessage = ChatMessage.create(userid);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本";

        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, userid);
        // If the peer's version can show room invites, the card goes out through
        // ServerMessageSender. Otherwise a plain text tip is sent as a command and the card is
        // kept locally with status 3.
        if (VersionUtils.canInviteRoom(userAppVersion)) {
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("roomId", roomId);
            hashMap.put("applyId", applyId);
            hashMap.put("memberCount", memberCount);
            chatMessage.putTransExt("MSG_TYPE_KEY", "Invite_GroupChat");
            chatMessage.putTransExt("MSG_TRANS_DATA", GsonUtils.entityToJson(hashMap));
            ServerMessageSender.sendMsg(imMessage);
            ChatMessageManager.Companion.getInstance().calculateIntimacy(userid, 0);
        } else {
            ChatMessage tip = ChatMessage.create(userid);
            tip.setMsgType(1);
            tip.setMsgContent(new TextMsg("当前版本不支持该消息，请升级到最新版本"));
            ImMessage imMessage1 = ImMessage.createChatSendMsg(tip, userid);
            ImManager.getInstance().getChatManager().sendCmdMessage(imMessage1);
            Conversation conversation = ImManager.getInstance().getChatManager().getConversation(userid);
            // With no existing conversation the local copy is skipped, but the fallback tip has
            // already been sent.
            if (conversation != null) {
                imMessage.setMsgStatus(3);
                conversation.addLocalMessage(imMessage);
            }
        }
    }

    public static void sendInviteRoomMsg(int shareSource, String roomId, String roomName, String roomBg, String roomAtmosphere, String ucode, String desUserId, UserAppVersion userAppVersion) {
        // Share source 8 turns the card into a generic "share_link". Any other source, including
        // the 1 used by the seven-argument overload, keeps the room-invite type.
        String chatMessageType = shareSource == 8 ? "share_link" : "Invate_ChatRoom";
        JsonMsg jsonMsg = new JsonMsg(chatMessageType);
        jsonMsg.notice = "当前版本不支持该消息，请升级到最新版本";
        jsonMsg.putExt("roomName", roomName);
        jsonMsg.putExt("title", roomName);
        jsonMsg.putExt("roomBg", roomBg);
        jsonMsg.putExt("roomId", roomId);
        // Appending "" turns a null ucode into the string "null".
        jsonMsg.putExt("ucode", ucode + "");
        jsonMsg.putExt("roomAtmosphere", roomAtmosphere);
        jsonMsg.putExt("shareSource", shareSource);

        ChatMessage chatMessage = ChatMessage.create(desUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本";

        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, desUserId);
        // The version-gated fallback is the same as in sendInviteGroupMsg, but there is no
        // transport data on the supported path.
        if (VersionUtils.canInviteRoom(userAppVersion)) {
            ServerMessageSender.sendMsg(imMessage);
            ChatMessageManager.Companion.getInstance().calculateIntimacy(desUserId, 0);
        } else {
            ChatMessage tip = ChatMessage.create(desUserId);
            tip.setMsgType(1);
            tip.setMsgContent(new TextMsg("当前版本不支持该消息，请升级到最新版本"));
            ImMessage imMessage1 = ImMessage.createChatSendMsg(tip, desUserId);
            ImManager.getInstance().getChatManager().sendCmdMessage(imMessage1);
            Conversation conversation = ImManager.getInstance().getChatManager().getConversation(desUserId);
            if (conversation != null) {
                imMessage.setMsgStatus(3);
                conversation.addLocalMessage(imMessage);
            }
        }
    }

    public static void sendJsonMsg(String type, String content, String userId, Map<String, Object> param) {
        JsonMsg jsonMsg = new JsonMsg(type, content, "当前版本不支持该消息，请升级到最新版本");

        ChatMessage chatMessage = ChatMessage.create(userId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);

        // Each param value is checked against five separate instanceof tests. Boolean, String,
        // Long and Integer values go into the transport ext and, being Serializable as well, are
        // also stored a second time with put. Other Serializable values go only through put. Null
        // or non-Serializable values are skipped.
        if (param != null) {
            for (Map.Entry<String, Object> entry : param.entrySet()) {
                if (entry.getValue() instanceof Boolean) {
                    chatMessage.putTransExt(entry.getKey(), (Boolean) entry.getValue());
                }
                if (entry.getValue() instanceof String) {
                    chatMessage.putTransExt(entry.getKey(), (String) entry.getValue());
                }
                if (entry.getValue() instanceof Long) {
                    chatMessage.putTransExt(entry.getKey(), (Long) entry.getValue());
                }
                if (entry.getValue() instanceof Integer) {
                    chatMessage.putTransExt(entry.getKey(), (Integer) entry.getValue());
                }
                if (entry.getValue() instanceof Serializable) {
                    chatMessage.put(entry.getKey(), (Serializable) entry.getValue());
                }
            }
        }

        ImMessage message = ImMessage.createChatSendMsg(chatMessage, userId);
        // Sent through the chat manager, followed by a chat refresh event.
        ImManager.getInstance().getChatManager().sendMessage(message);
        MartianEvent.post(new EventRefreshChat());
    }

    public static void sendKneadFaceImageUsedMsg(String desUserId, String avatarName) {
        // Both the receiver and the avatar name must be non-empty; otherwise nothing is sent.
        if (EmptyUtils.textIsEmpty(desUserId) || EmptyUtils.textIsEmpty(avatarName)) return;
        TransCmdMsg transCmdMsg = new TransCmdMsg("KNEAD_FACE_USED");
        transCmdMsg.putParam("avatarName", avatarName);
        ImMessage message = ImMessage.createSendTransCmd(transCmdMsg, desUserId);
        ImManager.getInstance().getChatManager().sendCmdMessage(message);
    }

    private static void sendKtvMusicShareInfoMessage(Post post, String userId) {
        // The post's bizJson is used as the card body as it is.
        JsonMsg jsonMsg = new JsonMsg("ktv_share_card", post.globalViewModel.bizJson);
        jsonMsg.putExt("postId", String.valueOf(post.id));
        jsonMsg.putExt("signature", post.signature);

        ChatMessage chatMessage = ChatMessage.create(userId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本";

        HashMap<String, String> hashMap = new HashMap<>();
        // Appending "" turns a null postIdEcpt into "null". This card sets transport data but no
        // MSG_TYPE_KEY.
        hashMap.put("postIdEcpt", post.postIdEcpt + "");
        chatMessage.putTransExt("MSG_TRANS_DATA", GsonUtils.entityToJson(hashMap));
        ImMessage message = ImMessage.createChatSendMsg(chatMessage, userId);

        ServerMessageSender.sendMsg(message);
    }

    public static void sendLimitGiftHeartfeltMessage(String userIdEcpt, GiftHeartfeltResult giftHeartfeltResult, boolean isShowVip) {
        if (userIdEcpt.equals(DataCenter.getUserIdEcpt())) return;
        JsonMsg jsonMsg = new JsonMsg("gift_notify", GsonUtils.entityToJson(giftHeartfeltResult.xdGift));
        // The limit flag is set on every card from this method, and the vip flag is added only
        // when isShowVip is true.
        jsonMsg.putExt("isLimitGift", true);
        if (isShowVip) {
            jsonMsg.putExt("vip_gift", true);
        }
        ChatMessage chatMessage = ChatMessage.create(DataCenter.genUserIdFromEcpt(userIdEcpt));
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = giftHeartfeltResult.notice;
        ImMessage message = ImMessage.createChatSendMsg(chatMessage, DataCenter.genUserIdFromEcpt(userIdEcpt));
        ServerMessageSender.sendMsg(message);

        MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));
        ChatMessageManager.Companion.getInstance().calculateIntimacy(message.to, 0);
    }

    private void sendLinkRecognizeMessage(ChatShareInfo shareInfo) {
        // Returns without feedback on an empty link or an unknown peer.
        if (TextUtils.isEmpty(shareInfo.linkUrl) || TextUtils.isEmpty(toChatUserId)) {
            return;
        }
        // Links longer than 500 characters are rejected with a toast, the same limit the text
        // senders use.
        if (shareInfo.linkUrl.length() > 500) {
            ToastUtils.show(CornerStone.getContext().getResources().getString(R.string.c_ct_square_inform_remind1));
            return;
        }
        WebLinkModel webLinkModel = new WebLinkModel();
        webLinkModel.setExternalLink(shareInfo.linkUrl);

        JsonMsg jsonMsg = new JsonMsg("webLink", GsonTool.entityToJson(webLinkModel));

        ChatMessage chatMessage = ChatMessage.create(toChatUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本";

        ImMessage message = ImMessage.createChatSendMsg(chatMessage, toChatUserId);
        // The card is only added to the fragment's conversation, never sent here. The refresh
        // event names this message's id, so only that row needs to be redrawn.
        conversationFragment.getConversation().addLocalMessage(message);
        conversationFragment.updateListViewScrollToLast();
        MartianEvent.post(new SingleRefreshChatEvent(message.msgId));
    }

    public static void sendLinkShareMessage(Map<String, Object> map) {
        // A null or empty map ends the call at once.
        if (map == null || map.isEmpty())
            return;

        String chatUserId = "";
        // The receiver is read from the "toChatUserId" entry and cast to String. A missing or
        // empty value ends the call.
        if (map.get("toChatUserId") != null) {
            chatUserId = (String) map.get("toChatUserId");
        }
        if (TextUtils.isEmpty(chatUserId))
            return;

        JsonMsg jsonMsg = new JsonMsg("share_link");
        if (map.get("thumb") != null) {
            jsonMsg.putExt("thumb", map.get("thumb"));
        }
        // linkType is examined only when thumbImage is present, and it is kept only when it equals
        // 1. The cast to int throws if the stored value is not an Integer.
        if (map.get("thumbImage") != null) {
            jsonMsg.putExt("thumbImage", map.get("thumbImage"));
            if (map.get("linkType") != null) {
                int linkType = (int) map.get("linkType");
                if (linkType == 1)
                    jsonMsg.putExt("linkType", linkType);
            }
        }
        // Each remaining key is copied to the card only when present, so absent keys do not appear
        // as nulls in the extras.
        if (map.get("url") != null) {
            jsonMsg.putExt("url", map.get("url"));
        }
        if (map.get("title") != null) {
            jsonMsg.putExt("title", map.get("title"));
        }
        if (map.get("content") != null) {
            jsonMsg.putExt("content", map.get("content"));
        }
        if (map.get("manifest") != null) {
            jsonMsg.putExt("manifest", map.get("manifest"));
        }
        if (map.get("params") != null) {
            jsonMsg.putExt("params", map.get("params"));
        }
        if (map.get("ringUrl") != null) {
            jsonMsg.putExt("ringUrl", map.get("ringUrl"));
        }

        ChatMessage chatMessage = ChatMessage.create(chatUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = "[当前版本过低，请升级版本查看新消息]";

        ImMessage message = ImMessage.createChatSendMsg(chatMessage, chatUserId);
        // Unlike the ChatShareInfo overload, this version does not recalculate intimacy.
        ImManager.getInstance().getChatManager().sendMessage(message);
        MartianEvent.post(new EventRefreshChat());
    }

    public static void sendMaskFailedMsg(String userId, SynFailureBean synFailureBean) {
        // An empty user id ends the call before any mask state is touched.
        if (TextUtils.isEmpty(userId))
            return;
        JsonMsg jsonMsg = new JsonMsg("MASK_MATCH_SYN_FAILURE", GsonTool.entityToJson(synFailureBean));

        ChatMessage chatMessage = ChatMessage.create(userId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);

        ImMessage message = ImMessage.createChatSendMsg(chatMessage, userId);
        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(userId);
        if (conversation != null) {
            // The failure card is local only and is skipped when there is no conversation, but the
            // mask bookkeeping below still runs.
            conversation.addLocalMessage(message);
        }

        // The clear call comes before the save call, so whatever the clear step acts on does not
        // yet include this message's id.
        ChatMaskUtil.updateFailedMsgSuccessAndClear();
        ChatMaskUtil.saveFailedMsgId(message.msgId);
        MartianEvent.post(new EventRefreshChat());
    }

    public static String sendMaskNoticeMsg(String toUserId, MaskSession maskSession, String type, String roundId) {
        // Shortcut that always passes isSendMsg as true.
        return sendMaskNoticeMsg(toUserId, maskSession, type, roundId, true);
    }

    public static void sendMaskPlaySelectMsg(String toUserId, ScenarioInfo scenarioInfo) {
        JsonMsg jsonMsg = new JsonMsg("mask_play_select", "", "当前版本不支持该消息，请升级到最新版本");

        ChatMessage chatMessage = ChatMessage.create(toUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        // The scenario is attached after setMsgContent. This works because the same JsonMsg
        // instance is still referenced by the ChatMessage.
        jsonMsg.putExtObj(scenarioInfo);

        ImMessage message = ImMessage.createChatSendMsg(chatMessage, toUserId);

        // When a mask session with a non-empty id exists, the message id is made predictable:
        // sessionId + gameUid + "mask_play_select". For example, "s1" with uid "7" gives
        // "s17mask_play_select". Otherwise the generated id is kept.
        if (ChatMaskUtil.getSessionConnection() != null) {
            String sessionId = ChatMaskUtil.getSessionConnection().getSessionId();
            if (!TextUtils.isEmpty(sessionId)) {
                message.msgId = sessionId + ChatMaskUtil.getGameUid() + "mask_play_select";
            }
        }

        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(toUserId);
        if (conversation != null) {
            conversation.addLocalMessage(message);
        }
        MartianEvent.post(new EventRefreshChat());
    }

    public static void sendMaskQuesionSelectMsg(String toUserId, BistroData bistroData) {
        JsonMsg jsonMsg = new JsonMsg("mask_question_select", "",
                "当前版本不支持该消息，请升级到最新版本");

        ChatMessage chatMessage = ChatMessage.create(toUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);

        //服务端未返回问题列表时，组装默认的问题列表
        if (bistroData == null || bistroData.getRecBistroTopicList() == null || bistroData.getRecBistroTopicList().size() <= 0) {
            // A null bean or a bean with no topics is replaced by the default list from
            // RecBistroTopicUtils, and the log line records which source was used.
            bistroData = RecBistroTopicUtils.assembleDebugBistroList(bistroData);
            SLogKt.SLogApi.d(ChatGuessGameHelper.getCHAT_LOG(), "我赢了，蒙面组装默认的问题列表 " + toUserId);
        } else {
            SLogKt.SLogApi.d(ChatGuessGameHelper.getCHAT_LOG(), "我赢了，蒙面组装服务端返回的问题列表 " + toUserId);
        }

        jsonMsg.putExtObj(bistroData);
        ImMessage message = ImMessage.createChatSendMsg(chatMessage, toUserId);

        // Builds the same kind of session-based id as sendMaskPlaySelectMsg, but without checking
        // that the session id is non-empty.
        if (ChatMaskUtil.getSessionConnection() != null) {
            message.msgId = ChatMaskUtil.getSessionConnection().getSessionId() + ChatMaskUtil.getGameUid() + "mask_question_select";
        }

        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(toUserId);
        if (conversation != null) {
            //延迟显示，先插入时间数据库，然后操作内存
            conversation.updateSessionTimeAndLastMsgMemory(message.getLocalTime(), LastMsgUtils.getMessageDigest(message));
            // The message is written to the database at once, but it only reaches the in-memory
            // list 2000 ms later on the UI thread. That delayed step also reports the exposure
            // event and refreshes the chat.
            ChatManager.getInstance().addLocalDb(message);
        }

        RxUtils.runOnUiThreadDelay(aVoid -> {
            if (conversation != null && message != null) {
                conversation.addMemoryMessage(message, true);
            }
            ChatAnalyticsUtils.onExposureEvent("Maskedmatching_Questionselection");
            MartianEvent.post(new EventRefreshChat());
        }, 2000, TimeUnit.MILLISECONDS);
    }

    public static void sendMaskRoleTaskMsg(String toChatUserId, RoleData roleData) {
        // An empty receiver ends the call.
        if (TextUtils.isEmpty(toChatUserId)){
            return;
        }
        JsonMsg jsonMsg = new JsonMsg("mask_role_task", "", "当前版本不支持该消息，请升级到最新版本");

        ChatMessage chatMessage = ChatMessage.create(toChatUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        // The role data is attached after the content is set, on the same JsonMsg instance.
        jsonMsg.putExtObj(roleData);
        ImMessage message = ImMessage.createChatSendMsg(chatMessage, toChatUserId);

        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(toChatUserId);
        if (conversation != null) {
            conversation.addLocalMessage(message);
        }
        MartianEvent.post(new EventRefreshChat());
    }
    public static void sendMaskTopic(String toChatUserId, MaskTopicDataBean maskTopic, boolean removeTopic) {
        // Without an active mask session nothing happens, because the message id below depends on
        // that session.
        if (ChatMaskUtil.getSessionConnection() == null) {
            return;
        }
        JsonMsg jsonMsg = new JsonMsg("mask_topic", GsonTool.entityToJson(maskTopic),
                "当前版本不支持该消息，请升级到最新版本");

        ChatMessage chatMessage = ChatMessage.create(toChatUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本";

        ImMessage message = ImMessage.createChatSendMsg(chatMessage, toChatUserId);
        if (ChatMaskUtil.getSessionConnection() != null) {
            // The id is sessionId + "mask_topic", so each session has one topic id.
            message.msgId = ChatMaskUtil.getSessionConnection().getSessionId() + "mask_topic";
        }
        // removeTopic true keeps the card local only; false sends it through the chat manager.
        if (removeTopic) {
            Conversation conversation = ImManager.getInstance().getChatManager().getConversation(toChatUserId);
            if (conversation != null) {
                conversation.addLocalMessage(message);
            }
        } else {
            ImManager.getInstance().getChatManager().sendMessage(message);
        }
    }

    public static void sendMaskedMatchTopic(String desUserId, RecommendTopicBean recommendTopicBean, boolean isLocal) {
        JsonMsg jsonMsg = new JsonMsg("topic_recommend", "", "当前版本不支持该消息，请升级到最新版本");
        jsonMsg.putExt("text", recommendTopicBean.getRecommendTopicContent());
        jsonMsg.putExt("title", recommendTopicBean.getTopicName());
        jsonMsg.putExt("recTopicType", recommendTopicBean.getRecTopicType());
        jsonMsg.putExt("targetRecommendTopicContent", recommendTopicBean.getTargetRecommendTopicContent());

        ChatMessage chatMessage = ChatMessage.create(desUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本";

        ImMessage message = ImMessage.createChatSendMsg(chatMessage, desUserId);
        // isLocal true only adds the card to an existing conversation; false sends it through the
        // chat manager.
        if (isLocal) {
            Conversation conversation = ImManager.getInstance().getChatManager().getConversation(desUserId);
            if (conversation != null) {
                conversation.addLocalMessage(message);
            }
        } else {
            ImManager.getInstance().getChatManager().sendMessage(message);
        }
    }

    public static void sendMetaPopMessage(MetaPopChatInfo info, String toChatUserId) {
        JsonMsg jsonMsg = new JsonMsg("meta_pop_message", GsonTool.entityToJson(info),
                "当前版本不支持该消息，请升级到最新版本");

        ChatMessage chatMessage = ChatMessage.create(toChatUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);

        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(toChatUserId);
        // A conversation is created when missing, so the callbacks below normally have one to
        // record into.
        if (conversation == null) {
            conversation = ImManager.getInstance().getChatManager().createConversation(0, toChatUserId, true, "Meta");
        }
        ImMessage message = ImMessage.createChatSendMsg(chatMessage, toChatUserId);
        // Copied into a final local so the lambdas below can capture it.
        Conversation finalConversation = conversation;
        // The text goes through IllegalContentFilter.sendImTextMessage, which decides which of the
        // two callbacks runs. The first one sends through the chat manager. The second only hooks,
        // records and adds the message locally without transmitting it. Both recalculate intimacy.
        IllegalContentFilter.sendImTextMessage(AppListenerHelper.getTopResumedActivity(), "", info.getContent(), toChatUserId, null, null,
                message, unit -> {
                    BuzzHelper.INSTANCE.hookSendMessage(message, finalConversation);
                    ImManager.getInstance().getChatManager().sendMessage(message);
                    ChatMessageManager.Companion.getInstance().calculateIntimacy(toChatUserId, 0);
                    if (finalConversation != null) {
                        ConversationRecordUtil.putImMessage(message, finalConversation);
                    }
                    return Unit.INSTANCE;
                }, null, unit -> {
                    BuzzHelper.INSTANCE.hookSendMessage(message, finalConversation);
                    ChatMessageManager.Companion.getInstance().calculateIntimacy(toChatUserId, 0);
                    if (finalConversation != null) {
                        ConversationRecordUtil.putImMessage(message, finalConversation);
                        finalConversation.addLocalMessage(message);
                    }
                    return Unit.INSTANCE;
                }, null
        );
    }

    public static void sendMusicStoryRecommandPostMessage(Post post, String desUserId) {
        JsonMsg jsonMsg = new JsonMsg("music_recommand_post", GsonTool.entityToJson(post));

        ChatMessage chatMessage = ChatMessage.create(desUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本";

        HashMap<String, String> hashMap = new HashMap<>();
        // Appending "" turns a null postIdEcpt into "null".
        hashMap.put("postIdEcpt", post.postIdEcpt + "");
        chatMessage.putTransExt("MSG_TYPE_KEY", "music_recommand_post");
        chatMessage.putTransExt("MSG_TRANS_DATA", GsonUtils.entityToJson(hashMap));
        ImMessage message = ImMessage.createChatSendMsg(chatMessage, desUserId);
        // The message is only written to the local database with flag false. There is no send and
        // no in-memory insert here.
        ChatManager.getInstance().addLocalDb(message, false);
    }

    public static void sendOnlineState(int stateCode, int type, String toId) {
        // Example with the last state at 2: a call with (2, 1) is sent, (3, 1) is dropped, and (3,
        // 0) is sent and records 3.
        if (type == 1 && stateCode != chatStateType) {
            //type 为 1 时，只处理与当前相同的状态
            return;
        }
        // The new state is stored before sending, so later type-1 calls compare against it.
        chatStateType = stateCode;
        TransCmdMsg transCmdMsg = new TransCmdMsg("ONLINE_STATE");
        // The state code and type are serialized with OnlineState as the command params, with the
        // bubble added on top when set.
        transCmdMsg.setParams(GsonUtils.entityToJson(new OnlineState(stateCode, type)));
        String chatBubble = MsgFragHelper.getInstance().getChatBubble();
        if (!TextUtils.isEmpty(chatBubble)) {
            transCmdMsg.putParam("bubble", chatBubble);
        }
        ImMessage message = ImMessage.createSendTransCmd(transCmdMsg, toId);
        ImManager.getInstance().getChatManager().sendCmdMessage(message);
    }

    public static void sendPokeItMsg(String toChatUserId) {
        JsonMsg jsonMsg = new JsonMsg("poke_it", "", "当前版本不支持该消息，请升级到最新版本");

        ChatMessage chatMessage = ChatMessage.create(toChatUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);

        ImMessage message = ImMessage.createChatSendMsg(chatMessage, toChatUserId);
        // Same can-play registration and delayed report as sendCatPawMsg, here with kind 1. Unlike
        // that method, no refresh event is posted.
        if (LightInteractionDataUtils.INSTANCE.getLightInteractionCanPlayList() != null) {
            LightInteractionDataUtils.INSTANCE.getLightInteractionCanPlayList().add(message.msgId);
        }
        ImManager.getInstance().getChatManager().sendMessage(message);
        ChatMessageManager.Companion.getInstance().calculateIntimacy(toChatUserId, 0);

        LightExecutor.executeDelay(new MateRunnable("sendPoktItDesc") {
            @Override
            public void execute() {
                ChatApiService.sendPoktItDesc(DataCenter.genUserIdEcpt(toChatUserId), 1, null);
            }
        }, 300);
    }

    public static void sendPositionMessage(PositionMsg positionMsg, String toUserId) {
        // The send sound plays before the message is built or sent.
        SoundManager.getInstance().playSendMessage();
        ChatMessage chatMessage = ChatMessage.create(toUserId);
        chatMessage.setNotice(CornerStone.getContext().getResources().getString(R.string.c_ct_other_send_a_position_msg));
        chatMessage.setMsgContent(positionMsg);
        // Type 33 marks a position message, and its notice is a localized string resource.
        chatMessage.setMsgType(33);
        ImMessage message = ImMessage.createChatSendMsg(chatMessage, toUserId);
        ImManager.getInstance().getChatManager().sendMessage(message);
    }

    public static void sendQuesionSelectMsg(String toUserId, BistroData bistroData) {
        JsonMsg jsonMsg = new JsonMsg("mask_question_select", "",
                "当前版本不支持该消息，请升级到最新版本");

        ChatMessage chatMessage = ChatMessage.create(toUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);

        //服务端未返回问题列表时，组装默认的问题列表
        if (bistroData == null || bistroData.getRecBistroTopicList() == null || bistroData.getRecBistroTopicList().size() <= 0) {
            bistroData = RecBistroTopicUtils.assembleDebugBistroList(bistroData);
            SLogKt.SLogApi.d(ChatGuessGameHelper.getCHAT_LOG(), "我赢了，私聊组装默认的问题列表 " + toUserId);
        } else {
            SLogKt.SLogApi.d(ChatGuessGameHelper.getCHAT_LOG(), "我赢了，私聊组装服务端返回的问题列表 " + toUserId);
        }

        jsonMsg.putExtObj(bistroData);
        ImMessage message = ImMessage.createChatSendMsg(chatMessage, toUserId);

        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(toUserId);
        if (conversation != null) {
            //延迟显示，先插入时间数据库，然后操作内存
            conversation.updateSessionTimeAndLastMsgMemory(message.getLocalTime(), LastMsgUtils.getMessageDigest(message));
            ChatManager.getInstance().addLocalDb(message);
        }

        RxUtils.runOnUiThreadDelay(aVoid -> {
            if (conversation != null && message != null) {
                conversation.addMemoryMessage(message, true);
            }
            ChatAnalyticsUtils.onExposureEvent("Maskedmatching_Questionselection");
            MartianEvent.post(new EventRefreshChat());
        }, 2000, TimeUnit.MILLISECONDS);
    }

    public static void sendRecognizeWebLinkMsg(ImMessage imMessage, JsonMsg jsonMsg) {
        // Replaces the content of an existing message with the given JsonMsg and sends that same
        // message, keeping its id.
        imMessage.getChatMessage().setMsgContent(jsonMsg);
        ImManager.getInstance().getChatManager().sendMessage(imMessage);
    }

    public static void sendRecommandPostMessage2Cache(Post post, String desUserId) {
        // Music-story posts are handed to sendMusicStoryRecommandPostMessage, which only writes to
        // the database.
        if (post.type == Media.MUSIC_STORY) {
            sendMusicStoryRecommandPostMessage(post, desUserId);
            return;
        }
        StringMsg stringMsg = new StringMsg(GsonUtils.entityToJson(post));
        ChatMessage chatMessage = ChatMessage.create(desUserId);
        chatMessage.setMsgContent(stringMsg);
        // This cache path uses type 43, while sendPostMessage sends posts as type 32.
        chatMessage.setMsgType(43);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("postIdEcpt", post.postIdEcpt);
        chatMessage.putTransExt("MSG_TYPE_KEY", "POST");
        chatMessage.putTransExt("MSG_TRANS_DATA", GsonUtils.entityToJson(hashMap));
        ImMessage msg = ImMessage.createChatSendMsg(chatMessage, desUserId);
        // The message is only added to memory, through ChatManager.getInstance(). No null check is
        // made on the conversation.
        ChatManager.getInstance().getConversation(desUserId).addMemoryMessage(msg);
    }

    /**
     * 解除奇迹屋互动，成功后在本地插入一条奇迹屋消息
     */
    public static void sendRelieveOrderMessage(String toUserId, String signedCount, String qId) {
        // The request body is a JSON object holding just qId. A put failure is printed and the
        // request still goes out.
        JSONObject js = new JSONObject();
        try {
            js.put("qId", qId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChatUserService.relieveChatInteract(DataCenter.genUserIdEcpt(toUserId), "miracle_house", DataCenter.getUserIdEcpt(), js.toString(),
                new RingNetCallback<Object>() {
                    @Override
                    public void onNext(Object object) {
                        JsonMsg jsonMsg = new JsonMsg("miracle_house", "", "当前版本不支持该消息，请升级到最新版本");
                        ChatMessage chatMessage = ChatMessage.create(toUserId);
                        chatMessage.setMsgType(35);
                        chatMessage.setMsgContent(jsonMsg);
                        jsonMsg.putExt("qId", qId);
                        // The card text embeds signedCount as given, for example "5".
                        jsonMsg.putExt("content", "请你帮我解决一个问题，我愿意送你" + signedCount + "个星星");
                        ImMessage message = ImMessage.createChatSendMsg(chatMessage, toUserId);
                        // The local record is given status 4 directly, since it is inserted only
                        // after the server call returns.
                        message.msgStatus = 4;

                        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(toUserId);
                        if (conversation != null) {
                            conversation.addLocalMessage(message);
                        }
                        MartianEvent.post(new EventRefreshChat());
                    }
                }
        );

    }

    private void sendReplyMsg(ImMessage imMessage, String content, String toUserId) {
        // Content made only of whitespace triggers the fragment's empty-text warning instead of a
        // send. A null content would throw here.
        if (TextUtils.isEmpty(content.trim())) {
            conversationFragment.showEmptyForbidden();
            return;
        }
        // Passes on to the static three-argument sendTextMessage.
        sendTextMessage(imMessage, content, toUserId);
    }

    public static void sendRingMatchMsg(String toUserId, String content) {
        ExtChatMsg extChatMsg = new ExtChatMsg(content, 7);
        ChatMessage msg = ChatMessage.create(toUserId);
        msg.setMsgType(29);
        msg.setMsgContent(extChatMsg);
        // The ChatMessage uses toUserId as given, while the ImMessage receiver is decoded from it
        // with genUserIdFromEcpt.
        ImMessage ringMatchMessage = ImMessage.createChatSendMsg(msg, DataCenter.genUserIdFromEcpt(toUserId));
        ImManager.getInstance().getChatManager().sendCmdMessage(ringMatchMessage, false);
    }

    public static void sendRingMateSpeedExtMsg(String userId) {
        ExtChatMsg extChatMsg = new ExtChatMsg("", 8);
        ChatMessage msg = ChatMessage.create(userId);
        msg.setMsgType(29);
        msg.setMsgContent(extChatMsg);
        ImMessage bubbleMessage = ImMessage.createChatSendMsg(msg, userId);
        ImManager.getInstance().getChatManager().sendCmdMessage(bubbleMessage, false);
    }

    public static <T> void sendStaticObjJsonMsg(String userId, String type, T object) {
        // The object is serialized with GsonTool as the card body.
        JsonMsg jsonMsg = new JsonMsg(type, GsonTool.entityToJson(object), "当前版本不支持该消息，请升级到最新版本");

        ChatMessage chatMessage = ChatMessage.create(userId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本";

        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, userId);
        // For recommend_moment cards with a RecommendMomentBean, the post ids and category go into
        // the transport data and the card goes through ServerMessageSender. Any other type or
        // object goes through the chat manager.
        if ("recommend_moment".equals(type) && object instanceof RecommendMomentBean) {
            RecommendMomentBean recommendMomentBean = (RecommendMomentBean) object;
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("otherPostId", recommendMomentBean.getOtherPostId());
            hashMap.put("ownPostId", recommendMomentBean.getOwnPostId());
            hashMap.put("categoryId", recommendMomentBean.getCategoryId() + "");
            chatMessage.putTransExt("MSG_TYPE_KEY", "recommend_moment");
            chatMessage.putTransExt("MSG_TRANS_DATA", GsonUtils.entityToJson(hashMap));
            ServerMessageSender.sendMsg(imMessage);
        } else {
            ImManager.getInstance().getChatManager().sendMessage(imMessage);
        }
    }

    public static void sendTagMessage(ChatShareInfo shareInfo, String toChatUserId) {
        ChatMessage message = ChatMessage.create(toChatUserId);
        // Type 31 is a tag share. The jump URL goes into the transport ext, while the display
        // counts and cover URL go into the plain ext map.
        message.setMsgType(31);
        message.putTransExt("jumpUrl", shareInfo.shareUrl);
        message.extMap.put("seeCountStr", shareInfo.shareContent);
        message.extMap.put("postCountStr", shareInfo.shareTitle);
        message.extMap.put("coverImgUrl", shareInfo.shareImgUrl);
        message.setMsgContent(new ShareTagMsg(shareInfo.tagId, shareInfo.tagName));
        ImManager.getInstance().getChatManager().sendMessage(ImMessage.createChatSendMsg(message, toChatUserId));
    }

    public static void sendTextExtrasMessage(String content, String toChatUserId, Map<String, Object> param) {
        ChatMessage chatMessage = ChatMessage.create(toChatUserId);
        chatMessage.setMsgType(1);
        chatMessage.setMsgContent(new TextMsg(content));

        // Same five-test param loop as sendJsonMsg, so the basic boxed types are stored both in
        // the transport ext and through put.
        if (param != null) {
            for (Map.Entry<String, Object> entry : param.entrySet()) {
                if (entry.getValue() instanceof Boolean) {
                    chatMessage.putTransExt(entry.getKey(), (Boolean) entry.getValue());
                }
                if (entry.getValue() instanceof String) {
                    chatMessage.putTransExt(entry.getKey(), (String) entry.getValue());
                }
                if (entry.getValue() instanceof Long) {
                    chatMessage.putTransExt(entry.getKey(), (Long) entry.getValue());
                }
                if (entry.getValue() instanceof Integer) {
                    chatMessage.putTransExt(entry.getKey(), (Integer) entry.getValue());
                }
                if (entry.getValue() instanceof Serializable) {
                    chatMessage.put(entry.getKey(), (Serializable) entry.getValue());
                }
            }
        }

        String chatBubble = MsgFragHelper.getInstance().getChatBubble();
        if (!TextUtils.isEmpty(chatBubble)) {
            chatMessage.putTransExt("bubble", chatBubble);
        }

        ImMessage message = ImMessage.createChatSendMsg(chatMessage, toChatUserId);

        // The filter decides the path. The first callback sends through the chat manager. The
        // second stores locally only. Both hook, recalculate intimacy and record the message. The
        // conversation is looked up fresh on each use instead of cached.
        IllegalContentFilter.sendImTextMessage(AppListenerHelper.getTopResumedActivity(), "", content, toChatUserId, null, null,
                message, unit -> {
                    BuzzHelper.INSTANCE.hookSendMessage(message, ImManager.getInstance().getChatManager().getConversation(toChatUserId));
                    ImManager.getInstance().getChatManager().sendMessage(message);
                    ChatMessageManager.Companion.getInstance().calculateIntimacy(toChatUserId, 0);
                    ConversationRecordUtil.putImMessage(message, ImManager.getInstance().getChatManager().getConversation(toChatUserId));
                    return Unit.INSTANCE;
                }, null, unit -> {
                    BuzzHelper.INSTANCE.hookSendMessage(message, ImManager.getInstance().getChatManager().getConversation(toChatUserId));
                    ChatMessageManager.Companion.getInstance().calculateIntimacy(toChatUserId, 0);
                    ConversationRecordUtil.putImMessage(message, ImManager.getInstance().getChatManager().getConversation(toChatUserId));
                    Conversation conversation = ImManager.getInstance().getChatManager().getConversation(toChatUserId);
                    if (conversation != null) {
                        conversation.addLocalMessage(message);
                    }
                    return Unit.INSTANCE;
                },null
                );
    }

    public static void sendTextMessageByTest(String content, String from, String otherUserId, long time, long serverTime, SendMsgIdCallBack callBack) {
        ChatMessage chatMessage = ChatMessage.create(otherUserId);
        chatMessage.setMsgType(1);
        chatMessage.setMsgContent(new TextMsg(content));
        String chatBubble = MsgFragHelper.getInstance().getChatBubble();
        if (!TextUtils.isEmpty(chatBubble)) {
            chatMessage.putTransExt("bubble", chatBubble);
        }
        // A conversation is created when missing before the message is built.
        if (ImManager.getInstance().getChatManager().getConversation(otherUserId) == null) {
            ImManager.getInstance().getChatManager().createConversation(0, otherUserId, true, "sendTextMessage");
        }
        ImMessage message = ImMessage.createChatSendMsg(chatMessage, otherUserId);
        // The caller gets the generated message id before any timestamp or sender override and
        // before the filter runs.
        if (null != callBack) {
            callBack.sendMsgId(message.msgId);
        }
        // Overrides apply only for values above 1. For example, 0 or 1 keeps the generated local
        // time, while 5000 replaces it.
        if (time > 1) {
            message.localTime = time;
        }
        if (serverTime > 1) {
            message.serverTime = serverTime;
        }
        // A non-empty from replaces the sender, so the message can pose as coming from another id.
        if (!TextUtils.isEmpty(from)) {
            message.from = from;
        }
        // Only the first filter callback is given, and it uses sendMessageByTest. With the other
        // callbacks null, the other outcome does nothing here.
        IllegalContentFilter.sendImTextMessage(AppListenerHelper.getTopResumedActivity(), "", content, otherUserId, null, null,
                message, unit -> {
                    ImManager.getInstance().getChatManager().sendMessageByTest(message);
                    return Unit.INSTANCE;
                }, null, null
                , null
        );
    }

    public static void sendTextWarn(String toChatUserId, String content, String notice) {
        ChatMessage workorderOverChatMessage = ChatMessage.create(toChatUserId);
        // An empty notice falls back to a fixed short tip string.
        workorderOverChatMessage.setMsgContent(new JsonMsg("text_warning", content, TextUtils.isEmpty(notice) ? "[提示]" : notice));
        workorderOverChatMessage.setMsgType(35);

        ImMessage message = ImMessage.createChatSendMsg(workorderOverChatMessage, toChatUserId);
        // Local only, and skipped when there is no conversation.
        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(toChatUserId);
        if (conversation != null) {
            conversation.addLocalMessage(message);
        }
    }

    public static void sendTransCmdMsg(String userId, String type, Map<String, String> params) {
        TransCmdMsg transCmdMsg = new TransCmdMsg(type);
        // Each param entry becomes a command param; a null map sends the bare command.
        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                transCmdMsg.putParam(key, params.get(key));
            }
        }
        ImMessage message = ImMessage.createSendTransCmd(transCmdMsg, userId);
        ImManager.getInstance().getChatManager().sendCmdMessage(message);
    }

    public static void sendUserBackFlowMsg(String userId, BackFlowUserChatCardInfoBean bean) {
        // A null bean or empty id ends the call.
        if (bean == null || TextUtils.isEmpty(userId)) return;
        JsonMsg jsonMsg = new JsonMsg("ring_user_back_card", GsonUtils.entityToJson(bean));

        ChatMessage chatMessage = ChatMessage.create(userId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        // The session text of the friend card becomes the notice only when the friend card is
        // present.
        if (bean.friendCard != null) {
            chatMessage.notice = bean.friendCard.sessionText;
        }
        ImMessage message = ImMessage.createChatSendMsg(chatMessage, userId);
        ImManager.getInstance().getChatManager().sendMessage(message);
    }

    public static void sendVoiceRemoteMessage(String path, String otherUserId, int duration, Map extMap) {
        ChatMessage chatMessage = ChatMessage.create(otherUserId);
        // The given path goes in the first AudioMsg slot. sendVoiceMessage passes "" there and
        // puts its local path in the second slot.
        chatMessage.setMsgContent(new AudioMsg(path, "", duration, ""));
        // The caller's map replaces the transport ext map, and the bubble is then added to it.
        chatMessage.setTransExtMap(extMap);
        chatMessage.setMsgType(5);
        ImMessage message = ImMessage.createChatSendMsg(chatMessage, otherUserId);
        String chatBubble = MsgFragHelper.getInstance().getChatBubble();
        if (!TextUtils.isEmpty(chatBubble)) {
            chatMessage.putTransExt("bubble", chatBubble);
        }
        ImManager.getInstance().getChatManager().sendMessage(message);
    }

    public static ImMessage sendWaterGunMsg(String toChatUserId) {
        JsonMsg jsonMsg = new JsonMsg("water_gun", "", "当前版本不支持该消息，请升级到最新版本");

        ChatMessage chatMessage = ChatMessage.create(toChatUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);

        ImMessage message = ImMessage.createChatSendMsg(chatMessage, toChatUserId);
        // Same can-play registration and delayed report as sendCatPawMsg, here with kind 3.
        if (LightInteractionDataUtils.INSTANCE.getLightInteractionCanPlayList() != null) {
            LightInteractionDataUtils.INSTANCE.getLightInteractionCanPlayList().add(message.msgId);
        }
        ImManager.getInstance().getChatManager().sendMessage(message);
        MartianEvent.post(new EventRefreshChat());
        ChatMessageManager.Companion.getInstance().calculateIntimacy(toChatUserId, 0);

        LightExecutor.executeDelay(new MateRunnable("sendPoktItDesc") {
            @Override
            public void execute() {
                ChatApiService.sendPoktItDesc(DataCenter.genUserIdEcpt(toChatUserId), 3, null);
            }
        }, 300);
        return message;
    }

    public String addLocalAiHelloMsg(BuzzRobotBean buzzBean, Conversation conversation) {
        JsonMsg jsonMsg = new JsonMsg("ai_hello");

        ChatMessage chatMessage = ChatMessage.create(toChatUserId);
        // The robot bean goes into the extras of a type 35 "ai_hello" card.
        jsonMsg.putExtObj(buzzBean);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.setNotice("当前版本不支持该消息，请升级到最新版本");

        ImMessage message = ImMessage.createChatSendMsg(chatMessage, toChatUserId);
        // Added only to the given conversation's memory. Its id is returned so the caller can find
        // it later.
        conversation.addMemoryMessage(message);
        conversationFragment.sendTextScrollToLast();
        return message.msgId;
    }

    /**
     * The toChatUserId parameter hides the field of the same name; this method uses the parameter.
     */
    public String addLocalJsonMessage(String toChatUserId, String type, String content, String notice, Conversation conversation) {
        JsonMsg jsonMsg = new JsonMsg(type);

        ChatMessage chatMessage = ChatMessage.create(toChatUserId);
        jsonMsg.content = content;
        jsonMsg.notice = notice;
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.setNotice("当前版本不支持该消息，请升级到最新版本");

        ImMessage message = ImMessage.createChatSendMsg(chatMessage, toChatUserId);

        // The hook receives the fragment's conversation, while the message is added to the
        // conversation passed in.
        BuzzHelper.INSTANCE.hookSendMessage(message, conversationFragment.getConversation());

        conversation.addLocalMessage(message);
        conversationFragment.sendTextScrollToLast();
        return message.msgId;
    }

    public void addLocalTextMessage(String content, String toUserId, boolean isIp) {
        ChatMessage chatMessage = ChatMessage.create(toUserId);
        chatMessage.setMsgType(1);
        chatMessage.setMsgContent(new TextMsg(content));
        ImMessage message;
        // isIp true stores the text as received from toUserId; false stores it as sent.
        if (isIp) {
            message = ImMessage.createChatReceiveMsg(chatMessage, toUserId);
        } else {
            message = ImMessage.createChatSendMsg(chatMessage, toUserId);
        }
        conversationFragment.getConversation().addLocalMessage(message);
        conversationFragment.updateListViewScrollToLast();
    }

    public void getVoiceUploadToken(String desUserId, String audioPath, String type, QiNiuHelper.NetCallback callback) {

        // First asks for an upload token with the "chatNew" scene, then uploads the file with that
        // token. The callback receives the upload result, or false with a network message when the
        // token request fails.
        UploadApiService.getNewUploadToken("chatNew", audioPath, type, desUserId, new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onNext(UploadToken uploadToken) {
                QiNiuHelper.uploadFile(uploadToken, audioPath, callback);
            }

            @Override
            public void onError(int errCode, String errMessage) {
                callback.onCallback(false, null, "上传失败，请检查网络后再试");
            }
        });
    }

    /**
     * 模拟官方客服回复，sort 为 getOfficialMockMessage 中回复的序号
     */
    public void officialSendMessage(int sort, String desUserId) {
        // Sort 0 and any value other than 1 to 3 give empty text, so nothing is inserted and the
        // counter is not incremented.
        if (getOfficialMockMessage(sort).isEmpty()) return;
        ChatMessage chatMessage = ChatMessage.create(desUserId);
        chatMessage.setMsgType(1);
        chatMessage.setMsgContent(new TextMsg(getOfficialMockMessage(sort)));
        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(desUserId);
        // A conversation is created when missing, but the local insert below only happens when one
        // was found before that.
        if (conversation == null) {
            ImManager.getInstance().getChatManager().createConversation(0, desUserId, true, "sendTextMessage");
        }
        // The sender of the inserted receive message is the field toChatUserId, not desUserId.
        ImMessage message = ImMessage.createChatReceiveMsg(chatMessage, toChatUserId);
        if (conversation != null) {
            conversation.addLocalMessage(message);
        }
        conversationFragment.updateListViewScrollToLast();
        //更新官方自动回复次数
        SKVExt.putIntWithUser(officialMockReplyTimes, SKVExt.getIntWithUser(officialMockReplyTimes, 0) + 1);
    }

    public void sendCMDMessage(int type) {
        // Type 23 is sent only while chatStateType is 0. For example, after sendOnlineState stored
        // 2, a type 23 call is dropped. Any other type resets the state to 0 and is sent.
        if (23 == type && chatStateType != 0) {
            return;
        }
        chatStateType = 0;

        ChatMessage msg = ChatMessage.create(toChatUserId);
        msg.setMsgType(type);
        String chatBubble = MsgFragHelper.getInstance().getChatBubble();
        if (!TextUtils.isEmpty(chatBubble)) {
            msg.putTransExt("bubble", chatBubble);
        }
        ImMessage message = ImMessage.createChatSendMsg(msg, toChatUserId);
        // Sent as a command message with flag false; nothing is stored locally.
        ImManager.getInstance().getChatManager().sendCmdMessage(message, false);
    }

    public void sendCampaignInviteMsg(String toChatUserId, String title) {
        JsonMsg jsonMsg = new JsonMsg("campaign_invite", "", "当前版本不支持该消息，请升级到最新版本");
        // Every "#" is removed from the title before it becomes the card content.
        jsonMsg.putExt("content", title.replace("#", ""));

        ChatMessage chatMessage = ChatMessage.create(toChatUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本";

        ImMessage message = ImMessage.createChatSendMsg(chatMessage, toChatUserId);
        ImManager.getInstance().getChatManager().sendMessage(message);
        MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));
        ChatMessageManager.Companion.getInstance().calculateIntimacy(message.to, 0);
    }

    /**
     * custom message
     *
     * @param expressionIconId   icon id
     * @param expressionIconType 表情回复类型
     * @param expressionWidth    图片回复宽
     * @param expressionUrl      回复表情url(大)
     * @param expressionHeight   图片回复高
     */
    public void sendCustomExpressionMessage(int expressionIconId, int expressionIconType, int expressionWidth, String expressionUrl, int expressionHeight) {
        // The expression goes through ServerMessageSender, and sendMessage with false then only
        // updates the local session time and digest and records it. The chat manager does not send
        // it again.
        ChatMessage msg = ChatMessage.create(toChatUserId);
        msg.setMsgType(8);
        msg.setMsgContent(new ExpressionMsg(expressionUrl, expressionWidth, expressionHeight));
        // The transport data holds the icon id as a string and the reply type as an int.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("expressionId", expressionIconId + "");
        hashMap.put("type", expressionIconType);
        msg.putTransExt("MSG_TYPE_KEY", "emotion");
        msg.putTransExt("MSG_TRANS_DATA", GsonUtils.entityToJson(hashMap));

        ImMessage message = ImMessage.createChatSendMsg(msg, toChatUserId);
        ServerMessageSender.sendMsg(message);
        sendMessage(message, false);
    }

    public void sendDiceMessage() {
        // nextInt(6) plus 1 gives a point from 1 to 6. Type 13 is the dice message.
        int point = new SecureRandom().nextInt(6) + 1;
        ChatMessage message = ChatMessage.create(toChatUserId);
        message.setMsgType(13);
        message.setMsgContent(new DiceFingerMsg(point));
        sendMessage(ImMessage.createChatSendMsg(message, toChatUserId));
    }

    public void sendFlashReadAction(int count, String from) {
        ChatMessage conversationTop = ChatMessage.create(toChatUserId);
        conversationTop.setMsgType(26);
        TopChatMsg mag = new TopChatMsg();
        // The count becomes TopChatMsg.mark. The message uses the three-argument factory so the
        // caller's from is set.
        mag.mark = count;
        conversationTop.setMsgContent(mag);
        ImMessage msg = ImMessage.createChatSendMsg(conversationTop, toChatUserId, from);

        ImManager.getInstance().getChatManager().sendCmdMessage(msg);
    }

    public void sendGiftmojiMsg(String toChatUserId, Commodity commodity) {
        JsonMsg giftmoji = new JsonMsg("gift_moji_goods", "", "当前版本不支持该消息，请升级到最新版本");
        giftmoji.putExt("json", GsonUtils.entityToJson(commodity));
        ChatMessage giftmojiMessage = ChatMessage.create(toChatUserId);
        giftmojiMessage.setMsgType(35);
        giftmojiMessage.setMsgContent(giftmoji);
        giftmojiMessage.notice = "当前版本不支持该消息，请升级到最新版本";
        ImMessage message = ImMessage.createChatSendMsg(giftmojiMessage, toChatUserId);
        // The commodity order number is mapped to the new message id before the send.
        GoodGiftOrderIdMMKVUtils.putOrderId(commodity.getOrderNo(), message.getMsgId());
        ImManager.getInstance().getChatManager().sendMessage(message);
        ChatMessageManager.Companion.getInstance().calculateIntimacy(message.to, 0);
    }

    public void sendImageMessage(String imagePath, boolean isSnapChat, boolean showQualitySelect, boolean autoSaveToAlbum) {
        List<Uri> list = new ArrayList<>();
        // Content URIs are parsed as they are; any other string is treated as a file path.
        if (PathHelper.isContentUri(imagePath))
            list.add(Uri.parse(imagePath));
        else
            list.add(Uri.fromFile(new File(imagePath)));
        sendImagesMessage(list, isSnapChat, showQualitySelect, autoSaveToAlbum, null);
    }

    public void sendImagesMessage(List<Uri> uriList, boolean isSnapChat,
                                  boolean showQualitySelect, boolean autoSaveToAlbum, ImMessage resendMsg) {
        // A new ImageSendHandler is created for each call, bound to this fragment and peer. It is
        // given the URIs, the snap flag, the resend message and the album flag.
        new ImageSendHandler(conversationFragment, toChatUserId).sendImages(uriList, isSnapChat, resendMsg, autoSaveToAlbum);
    }

    public void sendInnerBubbleMsg(BubbleBean bean, String toUserId) {
        ImMessage message = buildBubbleMsg(bean, toUserId);
        // Same bubble card as sendBubbleMsg. After the server send, sendMessage with false updates
        // the fragment's session and records it.
        ServerMessageSender.sendMsg(message);
        sendMessage(message, false);
    }

    public void sendInviteAgreeTextMessage(String text) {
        // An empty text or unknown peer ends the call.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(this.toChatUserId)) {
            return;
        }

        ChatMessage tipMsg = ChatMessage.create(toChatUserId);
        tipMsg.setMsgType(29);

        // Any text that contains the fixed keyword maps to 0, and all other text maps to 1.
        int type = text.contains("同意") ? 0 : 1;
        RingmateAgreeBean ringmateAgreeBean = new RingmateAgreeBean(type, text);
        String content = GsonUtils.entityToJson(ringmateAgreeBean);
        ExtChatMsg extChatMsg = new ExtChatMsg(content, 1);
        tipMsg.setMsgContent(extChatMsg);

        ImMessage tipsMsg = ImMessage.createChatSendMsg(tipMsg, toChatUserId);
        ImManager.getInstance().getChatManager().sendCmdMessage(tipsMsg);
    }

    public void sendInviteFollowMsg(String userId) {
        JsonMsg jsonMsg = new JsonMsg("invite_follow", "", "当前版本不支持该消息，请升级到最新版本");

        ChatMessage chatMessage = ChatMessage.create(userId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本";

        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, userId);

        // The invite card is sent as a command message, not a normal chat message.
        ImManager.getInstance().getChatManager().sendCmdMessage(imMessage);
    }

    public void sendLightInteraction(String toChatUserId, String LIType) {
        //同一类型两次点击时间少于1秒的不发送
        if (!TextUtils.isEmpty(lastLightInteractionType) && lastLightInteractionType.equals(LIType) && (System.currentTimeMillis() - lastLightInteractionTime < 1000)) {
            // A type is accepted again once the previous accepted call of the same type is at
            // least 1000 ms old. For example, the same type at 0 ms, 600 ms and 1200 ms sends at 0
            // and 1200. Blocked calls do not move the timestamp.
            return;
        }
        lastLightInteractionType = LIType;
        lastLightInteractionTime = System.currentTimeMillis();

        JsonMsg jsonMsg = new JsonMsg(LIType, "", "当前版本不支持该消息，请升级到最新版本");

        ChatMessage chatMessage = ChatMessage.create(toChatUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本";

        ImMessage message = ImMessage.createChatSendMsg(chatMessage, toChatUserId);
        if (LightInteractionDataUtils.INSTANCE.getLightInteractionCanPlayList() != null) {
            LightInteractionDataUtils.INSTANCE.getLightInteractionCanPlayList().add(message.msgId);
        }
        sendMessage(message);

        // The interaction type is mapped to a report kind. Only values above -1 are reported,
        // after 300 ms.
        int lightInActEmojiType = EmojLightInteractionBean.getLightEmojiType(LIType);
        //存在对应的轻互动表情类型时，延迟上报
        if (lightInActEmojiType > -1) {
            LightExecutor.executeDelay(new MateRunnable("sendPoktItDesc") {
                @Override
                public void execute() {
                    ChatApiService.sendPoktItDesc(DataCenter.genUserIdEcpt(toChatUserId), lightInActEmojiType, null);
                }
            }, 300);
        }
    }

    public void sendLightInteractionExpressionMessage(String type, int expressionId, int width, String url, int height) {
        ChatMessage msg = ChatMessage.create(toChatUserId);
        msg.setMsgType(8);
        msg.setMsgContent(new ExpressionMsg(url, width, height));
        // The expression id goes into the transport data, and the interaction type goes into the
        // transport ext under "type".
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("expressionId", expressionId + "");
        msg.putTransExt("MSG_TYPE_KEY", "emotion");
        msg.putTransExt("MSG_TRANS_DATA", GsonUtils.entityToJson(hashMap));
        msg.putTransExt("type", type);

        ImMessage message = ImMessage.createChatSendMsg(msg, toChatUserId);

        sendMessage(message);
    }

    public void sendMaskFingerMessage() {
        // Finger 1 to 3, sent through the instance sendMessage, so the buzz hook and fragment
        // scroll apply.
        int finger = new SecureRandom().nextInt(3) + 1;
        ChatMessage message = ChatMessage.create(toChatUserId);
        message.setMsgType(12);
        message.setMsgContent(new DiceFingerMsg(finger));
        sendMessage(ImMessage.createChatSendMsg(message, toChatUserId));
    }

    public void sendMessage(int msgType, TopChatMsg mag, String sessionId) {
        ChatMessage conversationTop = ChatMessage.create(toChatUserId);
        // The sessionId argument is stored as the notice. sendMusciMessage uses this slot for a
        // localized string.
        conversationTop.setNotice(sessionId);
        conversationTop.setMsgContent(mag);
        conversationTop.setMsgType(msgType);

        sendMessage(ImMessage.createChatSendMsg(conversationTop, toChatUserId));
    }

    public void sendMusciMessage(RecognizeMusic data) {
        MusicMsg musicMsg = new MusicMsg();
        // A null recognition result still sends, with an empty MusicMsg.
        if (data != null) {
            musicMsg = new MusicMsg(data.cover, data.author, data.name, data.url, data.platform);
        }
        // MusicMsg is passed where a TopChatMsg is expected, so it must be a TopChatMsg subtype.
        // Type 34 is used.
        sendMessage(34, musicMsg, CornerStone.getContext().getResources().getString(R.string.c_ct_other_send_a_link_msg));
    }

    public void sendMusicStoryPostMessage(String desUserId, Post post) {
        JsonMsg jsonMsg = new JsonMsg("share_music_post", GsonTool.entityToJson(post));

        ChatMessage chatMessage = ChatMessage.create(desUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本";

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("postIdEcpt", post.postIdEcpt + "");
        chatMessage.putTransExt("MSG_TYPE_KEY", "share_music_post");
        chatMessage.putTransExt("MSG_TRANS_DATA", GsonUtils.entityToJson(hashMap));

        ImMessage msg = ImMessage.createChatSendMsg(chatMessage, desUserId);
        // Sent through the chat manager by the instance sendMessage, with no ServerMessageSender
        // step.
        sendMessage(msg);
    }

    public void sendMusicStoryPostMessageNew(String desUserId, ChatShareInfo shareInfo) {
        JsonMsg jsonMsg = new JsonMsg("share_musicstory_post", GsonTool.entityToJson(shareInfo));

        ChatMessage chatMessage = ChatMessage.create(desUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本";

        HashMap<String, String> hashMap = new HashMap<>();
        // The song id and song mid form the transport data.
        hashMap.put("songId", shareInfo.songId + "");
        hashMap.put("songMid", shareInfo.songMid);
        chatMessage.putTransExt("MSG_TYPE_KEY", "share_musicstory_post");
        chatMessage.putTransExt("MSG_TRANS_DATA", GsonUtils.entityToJson(hashMap));

         ImMessage msg = ImMessage.createChatSendMsg(chatMessage, desUserId);
        // Updates the local session first, then sends through ServerMessageSender.
        sendMessage(msg, false);
        ServerMessageSender.sendMsg(msg);

    }

    public <T> void sendObjJsonMsg(String userId, String type, T object) {
        JsonMsg jsonMsg = new JsonMsg(type, GsonTool.entityToJson(object), "当前版本不支持该消息，请升级到最新版本");

        ChatMessage chatMessage = ChatMessage.create(userId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本";

        // Same recommend_moment split as sendStaticObjJsonMsg, but through the instance
        // sendMessage: false plus ServerMessageSender for moments, and true for everything else.
        if ("recommend_moment".equals(type) && object instanceof RecommendMomentBean) {
            RecommendMomentBean recommendMomentBean = (RecommendMomentBean) object;
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("otherPostId", recommendMomentBean.getOtherPostId());
            hashMap.put("ownPostId", recommendMomentBean.getOwnPostId());
            hashMap.put("categoryId", recommendMomentBean.getCategoryId() + "");
            chatMessage.putTransExt("MSG_TYPE_KEY", "recommend_moment");
            chatMessage.putTransExt("MSG_TRANS_DATA", GsonUtils.entityToJson(hashMap));
            ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, userId);
            sendMessage(imMessage, false);
            ServerMessageSender.sendMsg(imMessage);
        } else {
            ImMessage message = ImMessage.createChatSendMsg(chatMessage, userId);
            sendMessage(message);
        }
    }

    public void sendPatIt(final ImUserBean imUserBean, boolean local) {
        JsonMsg jsonMsg;
        // local true builds a card with null content and only adds it to the fragment's
        // conversation. local false adds both signatures and sends it with an intimacy update.
        if (local) {
            jsonMsg = new JsonMsg("pat_it", null);
        } else {
            jsonMsg = new JsonMsg("pat_it");
            jsonMsg.putExt("content", DataCenter.getUser().signature);
            jsonMsg.putExt("notice", imUserBean.signature);
        }

        ChatMessage chatMessage = ChatMessage.create(toChatUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);

        ImMessage message = ImMessage.createChatSendMsg(chatMessage, toChatUserId);

        if (!local) {
            ImManager.getInstance().getChatManager().sendMessage(message);
            ChatMessageManager.Companion.getInstance().calculateIntimacy(message.to, 0);
        } else {
            conversationFragment.conversation.addLocalMessage(message);
        }
        // The refresh event is posted on both paths.
        MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));
    }

    public void sendPlanetBActionMsg(String type, String sentence, String desUserId) {
        if (EmptyUtils.textIsEmpty(desUserId)) return;
        JsonMsg jsonMsg = new JsonMsg(type, sentence);
        jsonMsg.notice = "当前版本不支持该消息，请升级到最新版本";

        ChatMessage chatMessage = ChatMessage.create(desUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        // The JsonMsg keeps the upgrade notice while the ChatMessage notice is set to an empty
        // string.
        chatMessage.notice = "";
        ImMessage message = ImMessage.createChatSendMsg(chatMessage, desUserId);

        ImManager.getInstance().getChatManager().sendMessage(message);
        ChatMessageManager.Companion.getInstance().calculateIntimacy(message.to, 0);

    }

    public void sendPopUpIt(ImUserBean imUserBean) {
        JsonMsg jsonMsg = new JsonMsg("popup_it");
        // Both signatures are placed the same way as in the non-local pat_it path.
        jsonMsg.putExt("content", DataCenter.getUser().signature);
        jsonMsg.putExt("notice", imUserBean.signature);

        ChatMessage chatMessage = ChatMessage.create(toChatUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);

        ImMessage message = ImMessage.createChatSendMsg(chatMessage, toChatUserId);
        ImManager.getInstance().getChatManager().sendMessage(message);
        MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));
        ChatMessageManager.Companion.getInstance().calculateIntimacy(message.to, 0);
    }

    public void sendPostMessage(Post post) {
        // Music-story posts go to sendMusicStoryPostMessage, which sends through the chat manager.
        if (post.type == Media.MUSIC_STORY) {
            sendMusicStoryPostMessage(toChatUserId, post);
            return;
        }
        StringMsg stringMsg = new StringMsg(GsonUtils.entityToJson(post));
        ChatMessage chatMessage = ChatMessage.create(toChatUserId);
        chatMessage.setMsgContent(stringMsg);
        chatMessage.setMsgType(32);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("postIdEcpt", post.postIdEcpt);
        chatMessage.putTransExt("MSG_TYPE_KEY", "POST");
        chatMessage.putTransExt("MSG_TRANS_DATA", GsonUtils.entityToJson(hashMap));
        ImMessage message = ImMessage.createChatSendMsg(chatMessage, toChatUserId);
        // Server send first, then a local session update through sendMessage with false.
        ServerMessageSender.sendMsg(message);
        sendMessage(message, false);
    }


    public void sendQQMusic(String desUserId, SongInfoModel songInfoModel) {
        JsonMsg jsonMsg = new JsonMsg("qq_music", GsonTool.entityToJson(songInfoModel));

        ChatMessage chatMessage = ChatMessage.create(desUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本";

        HashMap<String, String> hashMap = new HashMap<>();
        // The song mid is the only transport field.
        hashMap.put("songMId", songInfoModel.songMId);
        chatMessage.putTransExt("MSG_TYPE_KEY", "qq_music");
        chatMessage.putTransExt("MSG_TRANS_DATA", GsonUtils.entityToJson(hashMap));
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, desUserId);
        // Sent through ServerMessageSender with no local session update.
        ServerMessageSender.sendMsg(imMessage);
        ChatMessageManager.Companion.getInstance().calculateIntimacy(imMessage.to, 0);
    }

    public ImMessage sendRecommendMessage(String toChatUserId, Conversation conversation) {
        ChatMessage rec = ChatMessage.create(toChatUserId);
        rec.setMsgType(1);
        rec.setMsgContent(new TextMsg(CornerStone.getContext().getResources().getString(R.string.c_ct_can_you_renmember_me)));
        ImMessage recMessage = ImMessage.createChatReceiveMsg(rec, toChatUserId);
        // A fixed message id, so repeated calls produce messages with the same id. It is marked
        // acked and placed only in memory.
        recMessage.setMsgId("RECOMMEND_CHAT_USER_TIP");
        recMessage.setIsAck(1);
        conversation.addMemoryMessage(recMessage);
        return recMessage;
    }

    public void sendShareMessage(ChatShareInfo info, ImUserBean toUser) {
        // shareType selects the message kind: 0 repost, 1 user card, 2 media or link, 3 tag, 4
        // invite card, 5 recognized link, 6 share-link card. Any other value does nothing.
        switch (info.shareType) {
            case 0:
                ChatMessage chatMessage = ChatMessage.create(toChatUserId);
                chatMessage.setMsgType(6);
                RePostMsg repostMsg = new RePostMsg();
                // Empty content becomes "". Otherwise the officialTag start and end markers are
                // removed and the text between them is kept.
                repostMsg.content = TextUtils.isEmpty(info.content) ? "" : info.content.replaceAll("<officialTag>", "").replaceAll("</officialTag>", "");
                repostMsg.userSignature = info.userSignature;
                repostMsg.userAvatarColor = info.userAvatarColor;
                repostMsg.userAvatarName = info.userAvatarName;
                // A null media type becomes an empty string instead of an enum name.
                repostMsg.type = info.type != null ? info.type.name() : "";
                repostMsg.url = info.url;
                repostMsg.postId = info.postId;
                repostMsg.officialTag = info.officialTag;
                chatMessage.setMsgContent(repostMsg);
                sendMessage(ImMessage.createChatSendMsg(chatMessage, toChatUserId));
                break;
            case 1:
                ChatMessage message = ChatMessage.create(toChatUserId);
                message.setMsgType(10);
                UserCardMsg userCardMsg = new UserCardMsg();
                userCardMsg.postCount = info.postCount;
                userCardMsg.useDayNum = info.userDayTime;
                userCardMsg.userAvatarColor = info.userAvatarColor;
                userCardMsg.userAvatarName = info.userAvatarName;
                // The shared user's id is decoded from its encrypted form for the card.
                userCardMsg.userId = DataCenter.genUserIdFromEcpt(info.userIdEcpt);
                userCardMsg.userSignature = info.userSignature;
                message.setMsgContent(userCardMsg);
                sendMessage(ImMessage.createChatSendMsg(message, toChatUserId));
                break;
            case 2:
                if (info.type == MediaType.IMAGE) {
                    // An image share with no URL is skipped without feedback.
                    if (info.url == null) break;
                    if (info.url.startsWith("http")) {
                        // Remote images are first downloaded to a file with Glide. The send
                        // happens later in onResourceReady, so if the download fails nothing is
                        // sent.
                        Glide.with(conversationFragment.getContext()).asFile().load(info.url).into(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                sendImageMessage(Uri.fromFile(resource), info.isFlash, false, false);
                            }
                        });
                    } else {
                        // Local URLs are either content URIs or file paths, so the same check as
                        // sendImageMessage(String) is used.
                        if(PathHelper.isContentUri(info.url)){
                            sendImageMessage(Uri.parse(info.url), info.isFlash, false, false);
                        }else {
                        sendImageMessage(Uri.fromFile(new File(info.url)), info.isFlash, false, false);
                        }
                    }
                } else if (info.type == MediaType.LINK) {
                    // Link shares use the ten-argument sendLinkShareMessage with empty manifest
                    // and params.
                    sendLinkShareMessage(info.title, info.desc, info.thumbUrl, info.linkUrl, toChatUserId, "", "", info.linkType, info.businessType,
                            info.shareOutContent);
                } else {
                    //相互关注才可以发送小视频
                    if (!toUser.mutualFollow) {
                        ToastUtils.show(CornerStone.getContext().getResources().getString(R.string.c_ct_be_best_friend_can_to_send_video));
                        return;
                    }
                    // Videos go through sendVideoMessage with needSaveLocal false and no resend
                    // message.
                    sendVideoMessage(info.url, info.isFlash, false, null);
                }
                break;
            case 3:
                ChatMessage tag = ChatMessage.create(toChatUserId);
                tag.setMsgType(31);
                // Same tag layout as sendTagMessage.
                tag.putTransExt("jumpUrl", info.shareUrl);
                tag.extMap.put("seeCountStr", info.shareContent);
                tag.extMap.put("postCountStr", info.shareTitle);
                tag.extMap.put("coverImgUrl", info.shareImgUrl);
                tag.setMsgContent(new ShareTagMsg(info.tagId, info.tagName));
                sendMessage(ImMessage.createChatSendMsg(tag, toChatUserId));
                break;
            case 4:
                // The one thumb URL is written under three keys: thumb, thumbImage and thumbUrl.
                JsonMsg jsonMsg = new JsonMsg("glitter_invite_gift");
                jsonMsg.putExt("thumb", info.thumbUrl);
                jsonMsg.putExt("thumbImage", info.thumbUrl);
                jsonMsg.putExt("thumbUrl", info.thumbUrl);
                jsonMsg.putExt("title", info.title);
                jsonMsg.putExt("content", info.content);
                ChatMessage chatMessage1 = ChatMessage.create(toChatUserId);
                chatMessage1.setMsgType(35);
                chatMessage1.setMsgContent(jsonMsg);
                chatMessage1.notice = "[当前版本过低，请升级版本查看新消息]";
                ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage1, toChatUserId);
                ImManager.getInstance().getChatManager().sendMessage(imMessage);
                MartianEvent.post(new EventRefreshChat());
                break;
            case 5:
                sendLinkRecognizeMessage(info);
                break;
            case 6:
                sendLinkShareMessage(info, toChatUserId);
                break;
            default:
                break;
        }
    }

    public void sendShiningTextMsg(String toChatUserId, String notice, String content) {
        // The notice is set both on the JsonMsg and on the ChatMessage.
        JsonMsg msg = new JsonMsg("sochat_vibrate_words", content, notice);
        ChatMessage shiningChatMessage = ChatMessage.create(toChatUserId);
        shiningChatMessage.setMsgType(35);
        shiningChatMessage.setMsgContent(msg);
        shiningChatMessage.notice = notice;

        ImMessage message = ImMessage.createChatSendMsg(shiningChatMessage, toChatUserId);
        ImManager.getInstance().getChatManager().sendMessage(message);
        ChatMessageManager.Companion.getInstance().calculateIntimacy(message.to, 0);

    }

    public void sendTextMessage(String content, IMediaKeyBoard kbv_bottom, ImUserBean userBean) {
        // An empty text or unknown peer ends the call.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(toChatUserId)) {
            return;
        }
        // Texts longer than 500 characters are refused with a toast; exactly 500 passes.
        if (content.length() > 500) {
            ToastUtils.show(CornerStone.getContext().getResources().getString(R.string.c_ct_square_inform_remind1));
            return;
        }
        // The text is sent by a new TextSendHandler bound to this fragment and peer.
        new TextSendHandler(conversationFragment, toChatUserId).sendText(content, null);
    }

    public void sendTextMessageByOfficial(String content, String userId, boolean isMock) {
        ChatMessage chatMessage = ChatMessage.create(userId);
        chatMessage.setMsgType(1);
        chatMessage.setMsgContent(new TextMsg(content));
        // A conversation is created when missing.
        if (ImManager.getInstance().getChatManager().getConversation(userId) == null) {
            ImManager.getInstance().getChatManager().createConversation(0, userId, true, "sendTextMessage");
        }

        ImMessage message = ImMessage.createChatSendMsg(chatMessage, userId);
        // Local and server time are both set to the device clock, and the sender is forced to the
        // current user.
        message.serverTime = message.localTime = System.currentTimeMillis();
        message.from = DataCenter.getUserId();

        ImManager.getInstance().getChatManager().sendMessage(message);
        // The scroll is posted to the UI thread with zero delay.
        LightExecutor.ui(0, conversationFragment::updateListViewScrollToLast);

        //如果不是模拟人回复不主动回复了
        if (!isMock) {
            return;
        }
        //已回复次数大于2次，则不再回复
        if (SKVExt.getIntWithUser(officialMockReplyTimes, 0) > 2) {
            return;
        }

        // The first mock reply waits a random 3000 to 10000 ms. A stored count of 1 sends reply 2,
        // and then after another random delay reply 3 if the count is by then 2. A stored count of
        // 2 sends reply 3 directly. A count of 0 sends nothing.
        LightExecutor.ui((long) (Math.random() * 7000 + 3000), () -> {
            if (SKVExt.getIntWithUser(officialMockReplyTimes, 0) == 1) {
                officialSendMessage(2, userId);
                LightExecutor.ui((long) (Math.random() * 7000 + 3000), () -> {
                    if (SKVExt.getIntWithUser(officialMockReplyTimes, 0) == 2) {
                        officialSendMessage(3, userId);
                    }
                });
            } else if (SKVExt.getIntWithUser(officialMockReplyTimes, 0) == 2) {
                officialSendMessage(3, userId);
            }
        });
    }

    public void sendTextMsgReplyContent(ReplyContent inputReplyContent, String content, String toChatUserId) {
        // A reply that refers to an existing message is sent as ordinary text. Otherwise a reply
        // card is built from the reply content.
        if (inputReplyContent != null && inputReplyContent.getImMsg() != null) {
            sendReplyMsg(inputReplyContent.getImMsg(), content, toChatUserId);
            return;
        }
        final String questionType = "refer_reply_card";
        JsonMsg jsonMsg = new JsonMsg(questionType);
        ChatMessage chatMessage = ChatMessage.create(toChatUserId);
        String fullContent = inputReplyContent.getFullContent();
        // The quoted question uses the full content and falls back to the shown content when that
        // is empty.
        jsonMsg.putExt("question", TextUtils.isEmpty(fullContent) ? inputReplyContent.getShowContent() : fullContent);
        jsonMsg.putExt("answer", content);
        jsonMsg.putExt("desc", inputReplyContent.getContent());
        jsonMsg.putExt("signature", inputReplyContent.getOriginSignature());
        jsonMsg.putExt("mood", inputReplyContent.getExt());
        jsonMsg.putExt("isMeta", inputReplyContent.isMeta());
        jsonMsg.notice = "当前版本不支持该消息，请升级到最新版本";
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.setNotice("当前版本不支持该消息，请升级到最新版本");

        chatMessage.putTransExt("MSG_TYPE_KEY", questionType);
        // The transport data copies the card content as it stands after the putExt calls.
        chatMessage.putTransExt("MSG_TRANS_DATA", jsonMsg.content);
        ImMessage message = ImMessage.createChatSendMsg(chatMessage, toChatUserId);
        // Server send first, then a local session update through sendMessage with false.
        ServerMessageSender.sendMsg(message);
        sendMessage(message, false);
    }

    public void sendVideoChatVersion(String toChatUserId) {
        // The version tip is plain text sent as a command message.
        TextMsg textMsg = new TextMsg("对方向你发出了一个视频聊天邀请，由于你的版本过低，更新版本后才可以进行视频聊天");
        ChatMessage chatMessage = ChatMessage.create(toChatUserId);
        chatMessage.setMsgType(1);
        chatMessage.setMsgContent(textMsg);
        ImManager.getInstance().getChatManager().sendCmdMessage(ImMessage.createChatSendMsg(chatMessage, toChatUserId));
    }

    public void sendVideoMessage(String videoPath, boolean isSnapChat, boolean needSaveLocal, ImMessage resendMsg) {
        // A null resendMsg means a new video: the message is built, given the snap flag and added
        // locally. A given resendMsg is set back to status 1 and reused.
        if (resendMsg == null) {
            ChatMessage chatMessage = ChatMessage.create(toChatUserId);
            int[] wh = VideoUtils.getWH_Q(CornerStone.getContext(), videoPath);
            chatMessage.setMsgContent(new VideoMsg("", videoPath, wh[0], wh[1]));
            chatMessage.setMsgType(4);
            chatMessage.setSnapChat(isSnapChat ? 1 : 0);
            resendMsg = ImMessage.createChatSendMsg(chatMessage, toChatUserId);
            conversationFragment.getConversation().addLocalMessage(resendMsg);
            ChatAnalyticsUtils.onEventOnlyLog("新发视频：" + toChatUserId + "===" + videoPath + "==" + isSnapChat);
        } else {
            resendMsg.setMsgStatus(1);
            ChatAnalyticsUtils.onEventOnlyLog("重发视频：" + toChatUserId + "===" + videoPath + "==" + isSnapChat);
        }

        conversationFragment.updateListViewScrollToLast();
        // Media path with the extension of ".mp4". It is passed to the upload-token call below.
        String filePath = PathUtil.getMediaPath(FileUtil.getExtensionName(".mp4"));
        if (MediaHelper.checkAndroid_Q() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaHelper.insertVideoQ(CornerStone.getContext(), System.currentTimeMillis() + ".mp4", 0, Environment.DIRECTORY_DCIM
                    + "/Video").toString();

        }

        // The size is read again and the content rebuilt, so a reused resend message also gets
        // fresh dimensions before the update.
        int[] wh = VideoUtils.getWH_Q(CornerStone.getContext(), videoPath);
        resendMsg.getChatMessage().setMsgContent(new VideoMsg("", videoPath, wh[0], wh[1]));
        conversationFragment.getConversation().updateMessage(resendMsg);

        // Copied into a final local so the upload callbacks can capture it.
        ImMessage finalResendMsg = resendMsg;
        QiNiuHelper.getChatUploadToken("chatNew", filePath, videoPath, Media.VIDEO.name(), DataCenter.genUserIdEcpt(toChatUserId),
                (success, videoUrl, msg) -> {
                    // On upload failure the message is set to status 5, the send result is
                    // reported as failed, the row is updated and scrolled, and a network warning
                    // is logged.
                    if (!success) {
                        ToastUtils.show(msg);
                        finalResendMsg.setMsgStatus(5);
                        ChatManager.getInstance().notifyMsgSendResult(false, finalResendMsg, "视频上传失败");
                        conversationFragment.getConversation().updateMessage(finalResendMsg);
                        conversationFragment.updateListViewScrollToLast();
                        SWarner.warnForNet(10001, 100604003, "私聊发送视频上传文件失败 filePath：" + videoPath + " ，msg： " + msg);
                        ChatAnalyticsUtils.onEventOnlyLog("视频发送失败：文件上传失败" + toChatUserId + "===" + videoPath + "===" + msg);
                        return;
                    }

                    // The uploaded URL is written into the message's existing VideoMsg. A null
                    // content ends the callback without changes.
                    VideoMsg videoMsg = (VideoMsg) finalResendMsg.getChatMessage().getMsgContent();
                    if (videoMsg == null) {
                        return;
                    }
                    videoMsg.url = videoUrl;

                    // The message is sent only if its sender is still the current user. Otherwise
                    // it is marked status 5 and reported as a failed user check.
                    if (finalResendMsg.from.equals(DataCenter.getUserId())) {
                        this.sendMessage(finalResendMsg);
                        ChatAnalyticsUtils.onEventOnlyLog("视频发送：文件上传成功" + toChatUserId + "===" + videoUrl);
                    } else {
                        finalResendMsg.setMsgStatus(5);
                        conversationFragment.getConversation().updateMessage(finalResendMsg);
                        ChatManager.getInstance().notifyMsgSendResult(false, finalResendMsg, "用户检验失败");
                        ChatAnalyticsUtils.onEventOnlyLog("视频发送失败：用户检验失败" + finalResendMsg.from + "===" + DataCenter.getUserId() + "===" + videoUrl);
                    }
                }, new UploadCallBack() {
                    @Override
                    public void onProgress(float progress) {
                        // Upload progress is forwarded to the row callback registered for this
                        // message id, if there is one.
                        if (AbsChatDualItem.uploadCallBackMap.get(finalResendMsg.getMsgId()) != null) {
                            AbsChatDualItem.uploadCallBackMap.get(finalResendMsg.getMsgId()).onProgress(progress);
                        }
                    }
                });

    }

    public void sendVoiceChatVersion(String toChatUserId) {
        // Same as sendVideoChatVersion, with the voice-call tip text.
        TextMsg textMsg = new TextMsg("对方向你发出了一个语音聊天邀请，由于你的版本过低，更新版本后才可以进行语音聊天");
        ChatMessage chatMessage = ChatMessage.create(toChatUserId);
        chatMessage.setMsgType(1);
        chatMessage.setMsgContent(textMsg);
        ImManager.getInstance().getChatManager().sendCmdMessage(ImMessage.createChatSendMsg(chatMessage, toChatUserId));
    }

    public void sendVoiceMessage(String voicePath, int voiceDuration, ImMessage resendMsg) {
        // A null resendMsg means a new recording: it is built with the local path, given the
        // bubble and added locally. A given resendMsg is set back to status 1.
        if (resendMsg == null) {
            ChatMessage voiceChatMessage = ChatMessage.create(toChatUserId);
            voiceChatMessage.setMsgContent(new AudioMsg("", voicePath, voiceDuration, ""));
            voiceChatMessage.setMsgType(5);
            resendMsg = ImMessage.createChatSendMsg(voiceChatMessage, toChatUserId);
            String chatBubble = MsgFragHelper.getInstance().getChatBubble();
            if (!TextUtils.isEmpty(chatBubble)) {
                voiceChatMessage.putTransExt("bubble", chatBubble);
            }
            conversationFragment.getConversation().addLocalMessage(resendMsg);
            String audioFileSign = "";
            // The file bytes and the current time feed the signature. If the file cannot be read
            // the signature stays "", and a null result is also stored as "".
            byte[] audioContent = cn.syvefen.lib.basic.utils.FileUtil.fileConvertToByteArray(voicePath);
            long audioTime = System.currentTimeMillis();
            if (audioContent != null) {
                audioFileSign = StarringPowerful.gen04Sign(audioContent, audioTime);//生成声音文件的验证签名
            }
            voiceChatMessage.putTransExt("audioMsgTime", audioTime);
            voiceChatMessage.putTransExt("audioFileSign", audioFileSign != null ? audioFileSign : "");
        } else {
            resendMsg.setMsgStatus(1);
        }
        // A performance event is recorded for both new and resent voice messages.
        LYBTrack.onPerfEvent("im_sendMsg", "tUid", resendMsg.to, "type", "voice", "source", "1V1MSG");
        conversationFragment.updateListViewScrollToLast();
        ImMessage finalResendMsg = resendMsg;
        getVoiceUploadToken(DataCenter.genUserIdEcpt(toChatUserId), voicePath, Media.AUDIO.name(), (success, audioMusic, msg) -> {
            // On upload failure the message is marked status 5, updated and scrolled, and a
            // network warning is logged.
            if (!success) {
                ToastUtils.show(msg);
                finalResendMsg.setMsgStatus(5);
                conversationFragment.getConversation().updateMessage(finalResendMsg);
                conversationFragment.updateListViewScrollToLast();
                SWarner.warnForNet(10001, 100604001, "私聊发送语音上传文件失败 filePath：" + voicePath + " ，msg： " + msg);
                return;
            }
            AudioMsg audioMsg = (AudioMsg) finalResendMsg.getChatMessage().getMsgContent();
            if (audioMsg == null) {
                return;
            }
            // The uploaded URL replaces the message's audio url before validation.
            audioMsg.url = audioMusic;
            try {
                Thread.currentThread().getStackTrace()[1].getMethodName();
            } catch (Exception e) {

                e.printStackTrace();
            }
            // Only a message whose sender is still the current user is validated. Any other sender
            // is marked failed with status 5.
            if (finalResendMsg.from.equals(DataCenter.getUserId())) {
                new StringBuilder().append("onNext: ").append(finalResendMsg);
                // The validation item carries the message id, the uploaded URL and the duration.
                // The other fields are null.
                ValidateMsgBean item = new ValidateMsgBean(finalResendMsg.msgId, audioMusic, null, null, null, audioMsg.duration);
                new StringBuilder().append("onNext: ").append(item);
                LibChatApiService.asyncValidateMessage(0, DataCenter.genUserIdEcpt(finalResendMsg.to), item, "", 4, new SimpleHttpCallback<PreCheckData>() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        // A validation request error marks the message failed with status 5.
                        new StringBuilder().append("onError: ").append(errorMsg);
                        finalResendMsg.setMsgStatus(5);
                        conversationFragment.getConversation().updateMessage(finalResendMsg);
                    }

                    @Override
                    public void onNext(PreCheckData data) {
                        // Status 4 is set only when validation of type msg_voice passes; otherwise
                        // the message is marked failed (status 5).
                        if (ChatControl.validate(data, "msg_voice")) {
                            finalResendMsg.setMsgStatus(4);
                            conversationFragment.getConversation().updateMessage(finalResendMsg);
                            MartianEvent.post(new EventRefreshChat());
                            new StringBuilder().append("onNext: ").append(data);
                            // After a passing validation and refresh, the post-send processing
                            // runs for the receiver.
                            MsgSendSuccessProcess.processMsgSendSuccess(finalResendMsg.to);
                        } else {
                            new StringBuilder().append("onNextError: ").append(data);
                            finalResendMsg.setMsgStatus(5);
                            conversationFragment.getConversation().updateMessage(finalResendMsg);
                        }

                    }
                });
            } else {
                finalResendMsg.setMsgStatus(5);
                conversationFragment.getConversation().updateMessage(finalResendMsg);
            }
        });
    }

    public static String sendMaskNoticeMsg(String toUserId, MaskSession msgContent, String type, String roundId, boolean isSendMsg) {
        JsonMsg jsonMsg = new JsonMsg("mask_notice");

        // The card is built before the null check, so a null session still builds a JsonMsg but
        // then returns "" without storing or sending anything.
        jsonMsg.putExtObj(msgContent);
        jsonMsg.putExt("roundId", roundId);
        jsonMsg.putExt("session_type", type);

        ChatMessage chatMessage = ChatMessage.create(toUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);

        if (msgContent == null) {
            return "";
        }

        // These four notice types are stored only locally, when a conversation exists, and their
        // generated id is returned.
        if (type.equals("MSG_MASK_ROLL_NOTICE") || type.equals("MSG_MASK_ANSWER_NOTICE") || type.equals("MSG_MASK_QUESION_TIP_NOTICE") || type.equals("MSG_MASK_BISTRO_TIP_NOTICE")) {
            ImMessage message = ImMessage.createChatSendMsg(chatMessage, toUserId);
            if (ImManager.getInstance().getChatManager().getConversation(toUserId) != null) {
                ImManager.getInstance().getChatManager().getConversation(toUserId).addLocalMessage(message);
            }
            return message.msgId;
        } else if (type.equals("MSG_MASK_GUESS_NOTICE")) {
            ImMessage message = ImMessage.createChatSendMsg(chatMessage, toUserId);
            ImManager.getInstance().getChatManager().sendMessage(message);
            return message.msgId;
        } else if (type.equals("SYN")) {
            ImMessage message = ImMessage.createChatSendMsg(chatMessage, toUserId);
            // SYN and SYN_ACK are sent only when isSendMsg is true and the peer is not on the new
            // mask version. In every other case they are added locally, with no null check on the
            // conversation.
            if (isSendMsg && !ChatMaskUtil.isNewVersion(toUserId)) {
                ImManager.getInstance().getChatManager().sendMessage(message);
            } else {
                ImManager.getInstance().getChatManager().getConversation(toUserId).addLocalMessage(message);
            }
            return message.msgId;
        } else if (type.equals("SYN_ACK")) {
            ImMessage message = ImMessage.createChatSendMsg(chatMessage, toUserId);
            if (isSendMsg && !ChatMaskUtil.isNewVersion(toUserId)) {
                ImManager.getInstance().getChatManager().sendMessage(message);
            } else {
                ImManager.getInstance().getChatManager().getConversation(toUserId).addLocalMessage(message);
            }
            return message.msgId;
        } else {
            ImMessage message = ImMessage.createChatSendMsg(chatMessage, toUserId);
            // All other types get a predictable id, sessionId + type. For example, session "abc"
            // and type "X" give "abcX".
            message.msgId = msgContent.getSessionId() + type;
            ImManager.getInstance().getChatManager().sendMessage(message);
            return message.msgId;
        }
    }

    public static void sendTextMessage(String content, String desUserid) {
        // Uses the three-argument form with no resend message.
        sendTextMessage(null, content, desUserid);
    }

    public static void sendTextMessage(ImMessage resendMsg, String content, String desUserid) {
        // Empty text or receiver, or text over 500 characters, stops the call before
        // TextSendHandler.sendTextMsg runs.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(desUserid)) return;
        if (content.length() > 500) {
            ToastUtils.show(CornerStone.getContext().getResources().getString(R.string.c_ct_square_inform_remind1));
            return;
        }
        TextSendHandler.sendTextMsg(content, desUserid);

    }

    public static void sendTransCmdMsg(String desUserId, String type) {
        if (EmptyUtils.textIsEmpty(desUserId)) return;
        TransCmdMsg transCmdMsg = new TransCmdMsg(type);
        // Sends a bare transport command when the receiver is non-empty.
        ImMessage message = ImMessage.createSendTransCmd(transCmdMsg, desUserId);
        ImManager.getInstance().getChatManager().sendCmdMessage(message);
    }

    public void sendImageMessage(Uri uri, boolean isSnapChat, boolean showQualitySelect, boolean autoSaveToAlbum) {
        // Wraps the single URI in a list and gives no resend message.
        sendImagesMessage(Collections.singletonList(uri), isSnapChat, showQualitySelect, autoSaveToAlbum, null);
    }

    public static void sendDiceMessage(String userId) {
        // Static form of the dice send, with a point from 1 to 6, sent straight through the chat
        // manager.
        int point = new SecureRandom().nextInt(6) + 1;
        ChatMessage message = ChatMessage.create(userId);
        message.setMsgType(13);
        message.setMsgContent(new DiceFingerMsg(point));
        ImManager.getInstance().getChatManager().sendMessage(ImMessage.createChatSendMsg(message, userId));
    }

    public static ChatMessage sendMaskFingerMessage(int finger, String userId) {
        SLogKt.SLogApi.d("MaskChatLog", "sendMaskFingerMessage--->" + userId);
        ChatMessage message = ChatMessage.create(userId);
        message.setMsgType(12);
        // Marks the finger message as masked in the transport ext. The finger value comes from the
        // caller, and the built ChatMessage is returned.
        message.putTransExt("isMasked", 1);
        message.setMsgContent(new DiceFingerMsg(finger));
        ImManager.getInstance().getChatManager().sendMessage(ImMessage.createChatSendMsg(message, userId));
        return message;
    }

    private void sendMessage(ImMessage message) {
        // Defaults to a real send through the chat manager.
        sendMessage(message, true);
    }

    public void sendImageMessage(Uri uri, boolean snapChat) {
        sendImageMessage(uri, false, false, snapChat);
    }

    public void sendMessage(final ImMessage message, boolean isChatSendMsg) {
        // Text messages are checked first: a null TextMsg returns silently, and blank text shows
        // the fragment's empty-text warning. No other type is checked.
        if (message.getChatMessage().getMsgType() == 1) {
            TextMsg textMsg = (TextMsg) message.getChatMessage().getMsgContent();
            if (textMsg == null) {
                return;
            }
            if (TextUtils.isEmpty(textMsg.text.trim())) {
                conversationFragment.showEmptyForbidden();
                return;
            }
        }
        // true hooks the message and sends it through the chat manager. false only updates the
        // session's time and digest; the callers using false have already sent through
        // ServerMessageSender.
        if (isChatSendMsg) {
            BuzzHelper.INSTANCE.hookSendMessage(message, conversationFragment.getConversation());
            ImManager.getInstance().getChatManager().sendMessage(message);
        } else {
            if (conversationFragment.getConversation() != null) {
                conversationFragment.getConversation().updateSessionTimeAndLastMsgMemory(message.getLocalTime(),
                        LastMsgUtils.getMessageDigest(message));
            }
            ChatAnalyticsUtils.onEventOnlyLog("发送消息：" + toChatUserId + "=== 业务自定义不发消息");
        }
        // Both paths scroll to the last row and record the message for the fragment's
        // conversation.
        conversationFragment.sendTextScrollToLast();
        ConversationRecordUtil.putImMessage(message, conversationFragment.getConversation());
    }

    public static void sendTextMessage(int type, final String content, final String toChatUserId, Map param) {
        // Empty text or receiver ends the call, and over 500 characters shows a toast.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(toChatUserId))
            return;

        if (content.length() > 500) {
            ToastUtils.show(CornerStone.getContext().getResources().getString(R.string.c_ct_square_inform_remind1));
            return;
        }

        // Type 0 hands off to TextSendHandler.sendTextMsg. Any other type builds the message here
        // and uses the filter.
        if (type == 0) {
            TextSendHandler.sendTextMsg(content, toChatUserId);
            return;
        }

        ChatMessage chatMessage = ChatMessage.create(toChatUserId);
        chatMessage.setMsgType(1);
        chatMessage.setMsgContent(new TextMsg(content));
        String chatBubble = MsgFragHelper.getInstance().getChatBubble();
        if (!TextUtils.isEmpty(chatBubble)) {
            chatMessage.putTransExt("bubble", chatBubble);
        }

        // The source string is parsed to an int. For example, "12" becomes 12, while "abc" throws
        // and the key is left out without any message.
        if (param.containsKey("chatIMSource")) {
            String chatIMSource = (String) param.get("chatIMSource");
            try {
                chatMessage.putTransExt("chatIMSource", Integer.parseInt(chatIMSource));
            } catch (Exception e) {

            }
        }

        ImMessage message = ImMessage.createChatSendMsg(chatMessage, toChatUserId);

        // The first filter callback sends through the chat manager. The second only adds the
        // message to an existing conversation.
        IllegalContentFilter.sendImTextMessage(AppListenerHelper.getTopResumedActivity(), "", content, toChatUserId, null, null,
                message, unit -> {
                    ImManager.getInstance().getChatManager().sendMessage(message);
                    return Unit.INSTANCE;
                }, null, unit -> {
                    Conversation conversation = ImManager.getInstance().getChatManager().getConversation(toChatUserId);
                    if (conversation != null) {
                        conversation.addLocalMessage(message);
                    }
                    return Unit.INSTANCE;
                }, null
        );
    }

    public static void sendCustomExpressionMessage(int expressionIconId, int expressionIconType, int expressionWidth, String expressionUrl, int expressionHeight, String toChatUserId) {
        ChatMessage msg = ChatMessage.create(toChatUserId);
        msg.setMsgType(8);
        msg.setMsgContent(new ExpressionMsg(expressionUrl, expressionWidth, expressionHeight));
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("expressionId", expressionIconId + "");
        hashMap.put("type", expressionIconType);
        msg.putTransExt("MSG_TYPE_KEY", "emotion");
        msg.putTransExt("MSG_TRANS_DATA", GsonUtils.entityToJson(hashMap));

        ImMessage message = ImMessage.createChatSendMsg(msg, toChatUserId);
        // Server send, then the message is added to an existing conversation locally.
        ServerMessageSender.sendMsg(message);

        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(toChatUserId);
        if (conversation != null) {
            conversation.addLocalMessage(message);
        }
    }

    public static void sendMusicStoryPostMessage(Post post, String desUserId) {
        JsonMsg jsonMsg = new JsonMsg("share_music_post", GsonTool.entityToJson(post));

        ChatMessage chatMessage = ChatMessage.create(desUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本";

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("postIdEcpt", post.postIdEcpt + "");
        chatMessage.putTransExt("MSG_TYPE_KEY", "share_music_post");
        chatMessage.putTransExt("MSG_TRANS_DATA", GsonUtils.entityToJson(hashMap));
        ImMessage msg = ImMessage.createChatSendMsg(chatMessage, desUserId);
        // Sent only through ServerMessageSender; nothing is stored locally here.
        ServerMessageSender.sendMsg(msg);
    }

    public static void sendPatIt(String notice, String userId) {
        // The static pat_it takes the notice text directly instead of reading it from a user bean.
        JsonMsg jsonMsg = new JsonMsg("pat_it");
        jsonMsg.putExt("content", DataCenter.getUser().signature);
        jsonMsg.putExt("notice", notice);
        ChatMessage chatMessage = ChatMessage.create(userId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        ImMessage message = ImMessage.createChatSendMsg(chatMessage, userId);

        ImManager.getInstance().getChatManager().sendMessage(message);
        MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));
        ChatMessageManager.Companion.getInstance().calculateIntimacy(userId, 0);
    }

    public void sendPostMessage(ChatShareInfo shareInfo) {
        // Music-story shares go to sendMusicStoryPostMessageNew with the whole share info. Other
        // posts are sent as type 32 through the server plus a local session update.
        if (shareInfo.post.type == Media.MUSIC_STORY) {
            sendMusicStoryPostMessageNew(toChatUserId, shareInfo);
            return;
        }
        StringMsg stringMsg = new StringMsg(GsonUtils.entityToJson(shareInfo.post));
        ChatMessage chatMessage = ChatMessage.create(toChatUserId);
        chatMessage.setMsgContent(stringMsg);
        chatMessage.setMsgType(32);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("postIdEcpt", shareInfo.post.postIdEcpt);
        chatMessage.putTransExt("MSG_TYPE_KEY", "POST");
        chatMessage.putTransExt("MSG_TRANS_DATA", GsonUtils.entityToJson(hashMap));
        ImMessage msg = ImMessage.createChatSendMsg(chatMessage, toChatUserId);
        ServerMessageSender.sendMsg(msg);
        sendMessage(msg, false);
    }

    public static void sendMusicStoryPostMessageNew(ChatShareInfo shareInfo, String desUserId) {
        JsonMsg jsonMsg = new JsonMsg("share_musicstory_post", GsonTool.entityToJson(shareInfo));

        ChatMessage chatMessage = ChatMessage.create(desUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本";

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("songId", shareInfo.songId + "");
        hashMap.put("songMid", shareInfo.songMid);
        chatMessage.putTransExt("MSG_TYPE_KEY", "share_musicstory_post");
        chatMessage.putTransExt("MSG_TRANS_DATA", GsonUtils.entityToJson(hashMap));

        ImMessage msg = ImMessage.createChatSendMsg(chatMessage, desUserId);
        // Sent only through ServerMessageSender.
        ServerMessageSender.sendMsg(msg);


    }

    public static void sendGuardPropJsonMsg(String type, String content, String userIdEcpt, String avatarName, String avatarColor, String notice) {
        JsonMsg jsonMsg = new JsonMsg(type, content);
        jsonMsg.putExt("state", 0);
        jsonMsg.putExt("avatarName", avatarName);
        jsonMsg.putExt("avatarColor", avatarColor);

        ChatMessage chatMessage = ChatMessage.create(DataCenter.genUserIdFromEcpt(userIdEcpt));
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = notice;

        // The guard gift path adds beginTime and endTime next to itemIdentity, and also posts the
        // commodity URL refresh event and ACTION_REFRESH. Every other type is sent through the
        // chat manager, followed by the same two events.
        if ("guard_prop_gift".equals(type)) {
            BuyProp buyProp = new Gson().fromJson(jsonMsg.content, BuyProp.class);
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("itemIdentity", buyProp.itemIdentity);
            hashMap.put("beginTime", buyProp.beginTime);
            hashMap.put("endTime", buyProp.endTime);
            chatMessage.putTransExt("MSG_TYPE_KEY", "guard_prop_gift");
            chatMessage.putTransExt("MSG_TRANS_DATA", GsonUtils.entityToJson(hashMap));
            // The commodity URL is read from the card extras and cast to String for the refresh
            // event.
            MartianEvent.post(new RefreshCommodityUrlEvent(userIdEcpt, (String) jsonMsg.getExt("commodityUrl")));
            MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));
            ImMessage message = ImMessage.createChatSendMsg(chatMessage, DataCenter.genUserIdFromEcpt(userIdEcpt));
            ChatMessageManager.Companion.getInstance().calculateIntimacy(message.to, 0);
        } else {
            ImMessage message = ImMessage.createChatSendMsg(chatMessage, DataCenter.genUserIdFromEcpt(userIdEcpt));
            ImManager.getInstance().getChatManager().sendMessage(message);
            MartianEvent.post(new RefreshCommodityUrlEvent(userIdEcpt, (String) jsonMsg.getExt("commodityUrl")));
            MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));
            ChatMessageManager.Companion.getInstance().calculateIntimacy(message.to, 0);
        }
    }

    public static void sendCmdCallMsg(int type, int callType, String userId, ChatChannel channel, boolean shouldOpenVideoChat) {
        // Passes 0 as the free-invite count, so that key is not added.
        sendCmdCallMsg(type, callType, userId, channel, shouldOpenVideoChat, 0);
    }

    public static void sendInviteRoomMsg(String roomId, String roomName, String roomBg, String roomAtmosphere, String ucode, String desUserId, UserAppVersion userAppVersion) {
        // Passes share source 1, which keeps the room-invite card type.
        sendInviteRoomMsg(1, roomId, roomName, roomBg, roomAtmosphere, ucode, desUserId, userAppVersion);
    }

    public static void sendPostMessage(ChatShareInfo shareInfo, String desUserId) {
        // The static form sends through the server only, with no local session update.
        if (shareInfo.post.type == Media.MUSIC_STORY) {
            sendMusicStoryPostMessageNew(shareInfo, desUserId);
            return;
        }
        StringMsg stringMsg = new StringMsg(GsonUtils.entityToJson(shareInfo.post));
        ChatMessage chatMessage = ChatMessage.create(desUserId);
        chatMessage.setMsgContent(stringMsg);
        chatMessage.setMsgType(32);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("postIdEcpt", shareInfo.post.postIdEcpt);
        chatMessage.putTransExt("MSG_TYPE_KEY", "POST");
        chatMessage.putTransExt("MSG_TRANS_DATA", GsonUtils.entityToJson(hashMap));
        ImMessage msg = ImMessage.createChatSendMsg(chatMessage, desUserId);
        ServerMessageSender.sendMsg(msg);
    }

    public static void sendLinkShareMessage(ChatShareInfo info, String desUserId) {
        // Uses empty manifest and params.
        sendLinkShareMessage(info, desUserId, "", "");
    }

    public static void sendLinkShareMessage(ChatShareInfo info, String desUserId, String manifest, String params) {
        // A null share info or empty receiver ends the call.
        if (info == null || TextUtils.isEmpty(desUserId))
            return;

        // The card is built by JsonMsgBuildUtils from the share info, manifest and params.
        JsonMsg jsonMsg = JsonMsgBuildUtils.buildShareJsonMsg(info, manifest, params);

        ChatMessage chatMessage = ChatMessage.create(desUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = "[当前版本过低，请升级版本查看新消息]";

        ImMessage message = ImMessage.createChatSendMsg(chatMessage, desUserId);
        ImManager.getInstance().getChatManager().sendMessage(message);
        MartianEvent.post(new EventRefreshChat());
        ChatMessageManager.Companion.getInstance().calculateIntimacy(message.to, 0);
    }

    public static void sendPostMessage(Post post, String desUserId) {
        if (post.type == Media.MUSIC_STORY) {
            sendMusicStoryPostMessage(post, desUserId);
            return;
        }
        StringMsg stringMsg = new StringMsg(GsonUtils.entityToJson(post));
        ChatMessage chatMessage = ChatMessage.create(desUserId);
        chatMessage.setMsgContent(stringMsg);
        chatMessage.setMsgType(32);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("postIdEcpt", post.postIdEcpt);
        chatMessage.putTransExt("MSG_TYPE_KEY", "POST");
        chatMessage.putTransExt("MSG_TRANS_DATA", GsonUtils.entityToJson(hashMap));
        ImMessage msg = ImMessage.createChatSendMsg(chatMessage, desUserId);
        ServerMessageSender.sendMsg(msg);
    }


    public static void sendLinkShareMessage(String title, String desc, String thumb, String url, String desUserId, String manifest, String params, int linkType) {
        // Uses empty businessType and shareOutContent.
        sendLinkShareMessage(title, desc, thumb, url, desUserId, manifest, params, linkType, "", "");
    }

    public static void sendLinkShareMessage(String title, String desc, String thumb, String url, String desUserId, String manifest, String params, int linkType, String businessType, String shareOutContent) {
        // An empty URL ends the call; the other fields may be empty.
        if (TextUtils.isEmpty(url)) return;

        JsonMsg jsonMsg = new JsonMsg("share_link");
        jsonMsg.putExt("thumb", thumb);
        jsonMsg.putExt("thumbImage", thumb);
        // URLs starting with the fixed app-link prefix are stored under "smpurl", and all others
        // under "url".
        if (url.startsWith("applink://ul.app.example/smp")) {
            jsonMsg.putExt("smpurl", url);
        } else {
            jsonMsg.putExt("url", url);
        }
        jsonMsg.putExt("title", title);
        jsonMsg.putExt("content", desc);
        jsonMsg.putExt("manifest", manifest);
        jsonMsg.putExt("params", params);
        // linkType is added only when it equals 1, and businessType only when it is exactly
        // "SecretFriendsCircle".
        if (linkType == 1) {
            jsonMsg.putExt("linkType", linkType);
        }
        if ("SecretFriendsCircle".equals(businessType)) {
            jsonMsg.putExt("businessType", businessType);
        }
        jsonMsg.putExt("shareOutContent", shareOutContent);
        ChatMessage chatMessage = ChatMessage.create(desUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = "[当前版本过低，请升级版本查看新消息]";

        ImMessage message = ImMessage.createChatSendMsg(chatMessage, desUserId);
        ImManager.getInstance().getChatManager().sendMessage(message);
        MartianEvent.post(new EventRefreshChat());
        ChatMessageManager.Companion.getInstance().calculateIntimacy(message.to, 0);
    }

    /**
     * 获取官方的模拟回复
     */
    private String getOfficialMockMessage(int sort) {
        // Returns "" for sort 0 and for any value outside 1 to 3. officialSendMessage treats that
        // as nothing to send.
        String mockMessage = "";
        switch (sort) {
            case 0:
                break;
            case 1:
                mockMessage = "您好，我是人工客服，很高兴为您服务，请描述您想要咨询的相关问题。";
                break;
            case 2:
                mockMessage = "请帮忙详细描述下您遇到的问题，可以提供相关人的昵称信息、相关问题截图发给我哦～";
                break;
            case 3:
                mockMessage = "为了帮您更好的解决问题，您可以添加人工客服微信随时联系：support_account";
                break;
        }
        return mockMessage;
    }

}
