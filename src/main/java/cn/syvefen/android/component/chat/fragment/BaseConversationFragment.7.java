package cn.syvefen.android.component.chat.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melvono.lib.ring_interface.main.IFlutterService;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.chat.utils.ConversationRecordUtil;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.bean.msg.RingmateAgreeBean;
import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtils;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.MatchModeUtils;
import cn.syvefen.android.client.component.middle.platform.utils.im.ImHelper;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.bean.ReplyContent;
import cn.syvefen.android.component.chat.business.ThemeDayHelper;
import cn.syvefen.android.component.chat.floatconversation.IChatMsgListener;
import cn.syvefen.android.component.chat.helper.MsgFragHelper;
import cn.syvefen.android.component.chat.helper.SocialScoreMsgHelper;
import cn.syvefen.android.component.chat.hotarea.ChatHotAreaManager;
import cn.syvefen.android.component.chat.hotarea.HotAreaConstants;
import cn.syvefen.android.component.chat.inputmenu.SingleChatMediaMenu;
import cn.syvefen.android.component.chat.presenter.BaseConversationPersenter;
import cn.syvefen.android.component.chat.utils.ChatHandler;
import cn.syvefen.android.component.chat.utils.InputtingHandler;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.android.component.chat.utils.VideoSendHandler;
import cn.syvefen.android.component.chat.view.AnimationCoordinatorLayout;
import cn.syvefen.android.component.chat.view.IBaseConversationView;
import cn.syvefen.android.component.chat.widget.EaseNavigateBar;
import cn.syvefen.android.component.globalmsg.ChatGlobalWindowHelper;
import cn.syvefen.android.component.helper.ChatMessageDealUtils;
import cn.syvefen.android.component.helper.ChatMessageManager;
import cn.syvefen.android.component.utils.ChatGiftHelper;
import cn.syvefen.android.component.utils.ChatMaskUtil;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseWrapperAdapter;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.utils.VoiceUtils;
import cn.syvefen.android.square.giftmoji.model.bean.Commodity;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.listener.SendStatusListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ExtChatMsg;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.transcmd.TransCmdMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.AppUtils;
import cn.syvefen.lib.basic.utils.ClipboardUtil;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib_input.event.OnlineState;
import com.google.gson.Gson;
import com.syvefen.android.planet.bean.GameMatch;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import logging.Logger2;

@ClassExposed
@RegisterEventBus
public abstract class BaseConversationFragment extends BaseFragment<BaseConversationPersenter>
        implements MsgListener, IBaseConversationView, EventHandler<BaseEvent>, IChatMsgListener {
    /**
     * 完整对象
     */
    public static ImUserBean toUser;
    public BaseWrapperAdapter<ImMessage, ? extends EasyViewHolder> adapter;
    public Conversation conversation;
    public int userRole;
    public SingleChatMediaMenu chatMediaMenu;
    public EaseNavigateBar navigateBar;
    public FrameLayout inputBarTopContainer;
    protected int newMsgCount;
    public MessageSender sender;
    /**
     * 为chat专用的id
     */
    public String toChatUserId;
    protected InputtingHandler inputtingHandler;
    public ReplyContent replyContent;
    /**
     * 是否已经发送了消息
     */
    private boolean isHaveSend = false;

    private ValueAnimator valueAnimator;
    private int currentOnlineState = -1;

    private AudioManager audioManager;
    private boolean defaultSpeakerOn;
    int voiceMode;

    AnimationCoordinatorLayout mRelMain;
    ImMessage message;
    boolean isRingmateEachOther;
    private Disposable disposable;

    private final SendStatusListener mSendStatusListener;
    private final List<ImMessage> unReadMessages;

    @Override
    public void keyboardChange(boolean b, int height) {
        // While the keyboard is open, the theme tips, the buzz opener float and the views above
        // the input bar are removed, and the list scrolls to the last message.
        if (b) {
            chatMediaMenu.setKeyBoardShow(height);
            ThemeDayHelper.disPlayThemeTips(false, this);
            updateListViewScrollToLast();
            ChatHotAreaManager.removeCompontentByName(HotAreaConstants.KEY_BUZZ_OPENER_FLOAT);
            inputBarTopContainer.removeAllViews();
            chatMediaMenu.setNeedMinusInputHeight(0);
            return;
        }
        chatMediaMenu.setKeyBoardHide();

    }

    /**
     * 会话列表收到新消息，更新UI
     */
    public void onMessageReceivedUI(List<ImMessage> messages) {
        if (ListUtils.isEmpty(messages)) {
            return;
        }
        for (ImMessage message : messages) {
            onMessageReceivedUI(message);
            if (message.getChatMessage() != null && message.getChatMessage().getMsgContent() instanceof JsonMsg) {
                final JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
                // A points tip with content triggers a refresh of the free-message chance.
                if ("points_tips".equals(jsonMsg.messageType) && !TextUtils.isEmpty(jsonMsg.content)) {
                    new StringBuilder().append("POINTS_TIPS").append(jsonMsg.content);
                    refreshFreeSendMsgChance();
                }
            }
        }
        // Unread is cleared once, after the whole batch has been rendered.
        conversation.clearUnReadCount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Replaced with an empty intent so the extra lookups below never see null; an empty intent
        // yields no photo list and nothing is sent.
        if (data == null) {
            data = new Intent();
        }
        switch (requestCode) {
            // Result of the photo picker: a serialized list under "PhotoList" that may mix videos
            // and images, sent one by one in list order.
            case 1080:
                ArrayList<Photo> list = (ArrayList<Photo>) data.getSerializableExtra("PhotoList");
                if (!ListUtils.isEmpty(list)) {
                    for (Photo photo : list) {
                        if (photo.getType() == MediaType.VIDEO) {
                            Uri data1 = null;
                            // On Android Q and later a picker path may be a content URI rather
                            // than a file path, so it is parsed as a URI instead of being wrapped
                            // as a file.
                            boolean isQ = MediaHelper.checkAndroid_Q() && FileUtils.isUri(photo.getPath());
                            if (isQ) {
                                data1 = Uri.parse(photo.getPath());
                            } else {
                                data1 = Uri.fromFile(new File(photo.getPath()));
                            }
                            // If the teenage check fails, this returns, which drops the current
                            // item and every item after it.
                            if (presenter.checkFackTeenage()) {
                                return;
                            }
                            // Ends the "typing" indicator before the video goes out.
                            inputtingHandler.endInputAction(true);
                            VideoSendHandler videoSendHandler = new VideoSendHandler(BaseConversationFragment.this, toChatUserId);
                            // On Q and later the full URI string is passed; on older versions only
                            // the file path is passed.
                            videoSendHandler.sendVideoMessage(MediaHelper.checkAndroid_Q() ? data1.toString() : data1.getPath(), false, false, null);
                        } else {
                            Uri data1 = MediaHelper.checkAndroid_Q() ? Uri.parse(photo.getPath()) : Uri.fromFile(new File(photo.getPath()));
                            if (presenter.checkFackTeenage()) {
                                return;
                            }
                            // Only image sends set isHaveSend; video sends leave it unchanged.
                            isHaveSend = true;
                            sender.sendImageMessage(data1, true);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onAvatarTouchAnimation(long time, boolean side, boolean isFinish) {
        // Touches on the avatar do nothing while the mask flag is set.
        if (ChatMaskUtil.isMaskFlag(getContext())) {
            return;
        }
        // During the touch it only vibrates and plays a tone; the pat is sent only when the
        // gesture finishes.
        if (!isFinish) {
            vibrateAndPlayTone();
        } else {
            sender.sendPatIt(toUser, side);
        }
    }

    @Override
    public void onButtonClick(String guide) {
        if (presenter.checkFackTeenage()) {
            return;
        }
        sender.sendInviteAgreeTextMessage(guide);
        // Marks both users as ringmates right after the agree message is sent, without waiting for
        // a reply.
        isRingmateEachOther = true;
    }

    public boolean onBackPressed() {
        // Returns false when the menu is not created, so the host handles back.
        return chatMediaMenu != null && chatMediaMenu.onBackPressed();
    }

    @Override
    public boolean onBubbleClick(View v, ImMessage imMessage, int position) {
        // Only chat message type 35 carries a JsonMsg here, and the cast relies on that.
        if (35 == imMessage.getChatMessage().getMsgType()) {
            final JsonMsg jsonMsg = (JsonMsg) imMessage.getChatMessage().getMsgContent();
            if ("match_teamgame".equals(jsonMsg.messageType)) {
                final GameMatch gameMatch = new Gson().fromJson(jsonMsg.content, GameMatch.class);
                if (gameMatch != null) {
                    ToastUtils.show("复制成功");
                    ClipboardUtil.copyToClipboard(v.getContext(), gameMatch.gameAccount);
                }
            }
            if ("gift_moji_goods".equals(jsonMsg.messageType)) {
                if (toUser == null) {
                    return false;
                }
                Commodity commodity = GsonUtils.jsonToEntity((String) jsonMsg.getExt("json"), Commodity.class);
                if (commodity == null) {
                    return false;
                }
                if (getActivity() == null) {
                    return false;
                }
                // Status 2 picks between the detail and the dynamic dialog by the giftmoji_type
                // extra; other statuses always open the detail dialog.
                if (imMessage.getMsgStatus() == 2) {
                    if (imMessage.getChatMessage().getIntTransExt("giftmoji_type") > 0) {
                        showGiftMojiDetailDialog(commodity, imMessage);
                        PlatformUBTRecorder.onExposureEvent("ChatDetail_PkgDetailRcvExpo", getCurrentPageParams());
                    } else {
                        showGiftMojiDaynamicDialog(commodity, imMessage);
                    }
                } else {
                    showGiftMojiDetailDialog(commodity, imMessage);
                    PlatformUBTRecorder.onExposureEvent("ChatDetail_PkgDetailSendExpo", getCurrentPageParams());
                }
                PlatformUBTRecorder.onEvent("clk", "ChatDetail_GiftmojiMsgClick", getCurrentPageParams());
            } else if ("voice_card".equals(jsonMsg.messageType)) {
                if (presenter.checkFackTeenage()) {
                    return false;
                }
                sendVoiceChatRequest();
            } else if (!"ringmate_speed_up".equals(jsonMsg.messageType)
                    && "HI_EXPRESSION".equals(jsonMsg.messageType)) {
                playHiExpressionUrl();
            }
        }
        // Returns false on every path, so the click is never marked as consumed.
        return false;
    }

    /**
     * Any failure, such as content that is not a JsonMsg, is treated as "not a gift".
     */
    public boolean isProguardOrAvatarGift(ImMessage message) {
        try {
            final JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
            return jsonMsg != null && !TextUtils.isEmpty(jsonMsg.messageType) &&
                    ("avatar_gift_card".equals(jsonMsg.messageType) ||
                            "guard_prop_gift".equals(jsonMsg.messageType) ||
                            "gift_notify".equals(jsonMsg.messageType) ||
                            "gift_vip_notify".equals(jsonMsg.messageType) ||
                            "gift_moji_goods".equals(jsonMsg.messageType));
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onBubbleLongClick(View v, ImMessage message, int position) {
        Logger2.b("onBubbleLongClick() called with: view = [" + v + "], message = [" + message + "], position = [" + position + "]");
        return true;
    }

    @Override
    public void onChatMsgReceive(List<ImMessage> messages) {
        if (messages == null) {
            return;
        }
        // Reads the first element, so an empty non-null list throws here.
        new StringBuilder().append("onChatMsgReceive() called with: messages = [")
                .append((Object) messages.get(0).getChatMessage().getMsgContent()).append("]");
        handleGuardPropGift(messages);

        // While the app is in the background, messages from others are only queued in
        // unReadMessages. They are not shown, marked read or recorded, so they keep counting as
        // unread.
        if (AppUtils.isBackground()) {
            for (ImMessage message : messages) {
                // Own messages, for example ones echoed from another device, are never queued as
                // unread.
                if (!message.getFrom().equals(DataCenter.getUserId())) {
                    unReadMessages.add(message);
                }
            }
            return;
        }
        // Read status is synced before the UI update and before the messages are written to the
        // conversation record.
        ChatGlobalWindowHelper.INSTANCE.syncMsgReadStatus(messages);
        onMessageReceivedUI(messages);
        ConversationRecordUtil.putImMessages(messages, conversation);
    }

    @Override
    public void onClickGuardBtn() {
        if (toUser == null) {
            return;
        }
        KeyboardHelper.showKeyboard(getActivity(), false);
        ChatGiftHelper.showGiftDialog(getContext(), toUser, Boolean.TRUE);
    }

    @Override
    public void onCmdMsgReceive(List<ImMessage> list) {
        // The view may already be torn down when command messages arrive, so nothing here touches
        // it after destruction.
        if (isDestroyed) {
            return;
        }
        for (ImMessage message : list) {
            if (message.getMsgType() == 5) {
                TransCmdMsg transCmdMsg = message.getTransCmd();
                if (transCmdMsg != null) {
                    if ("ONLINE_STATE".equals(transCmdMsg.messageType) && !TextUtils.isEmpty(transCmdMsg.getParamJson())) {
                        OnlineState onlineState = GsonUtils.jsonToEntity(transCmdMsg.getParamJson(), OnlineState.class);
                        if (onlineState != null) {
                            // This break leaves the whole loop, so any later messages in the same
                            // batch are not processed when a type-1 presence arrives and userRole
                            // is 2.
                            if (onlineState.msgType == 1 && userRole == 2) {
                                break;
                            }
                            // msgState 0 starts a presence state and records its type in
                            // currentOnlineState; any other state ends it. currentOnlineState is
                            // -1 when nothing is shown and 0 while the peer is typing.
                            if (onlineState.msgState == 0) {
                                currentOnlineState = onlineState.msgType;
                                // The status is shown only for a command sent from the current
                                // chat partner to the signed-in user; commands for other pairs
                                // still update currentOnlineState.
                                if (navigateBar != null
                                        && !TextUtils.isEmpty(DataCenter.getUserId())
                                        && DataCenter.getUserId().equals(message.to)
                                        && !TextUtils.isEmpty(toChatUserId)
                                        && toChatUserId.equals(message.from)) {
                                    if (onlineState.msgType == 1) {
                                        navigateBar.showHomePageStatus();
                                    } else if (onlineState.msgType == 2) {
                                        navigateBar.showVoiceStatus();
                                    }
                                }
                            } else {
                                // An end command only clears the title if it matches the state
                                // being shown. For example, an end for type 2 while type 1 is
                                // shown is ignored, and the loop stops.
                                if (currentOnlineState != onlineState.msgType) {
                                    break;
                                }
                                currentOnlineState = -1;
                                setTitleText();
                            }
                        }
                    }
                    if (Objects.equals(transCmdMsg.messageType, "up_consumption_level")) {
                        new StringBuilder().append("Up_Consumption_Level").append(transCmdMsg.getParamJson());
                        refreshFreeSendMsgChance();
                    }
                }
            } else if (message.getMsgType() == 4) {
                message.getPushMessage().getExt("type");
            }

            if ("0".equalsIgnoreCase(message.getFrom()) && message.getMsgType() == 4) {
                message.getPushMessage();
            }

            // Everything below handles only type-1 chat messages that belong to this
            // conversation's session.
            if (message.getMsgType() != 1) {
                continue;
            }
            ChatMessage chatMessage = message.getChatMessage();
            if (chatMessage == null) {
                continue;
            }
            if (!chatMessage.getSessionId().equals(conversation.getSessionId())) {
                continue;
            }
            switch (chatMessage.getMsgType()) {
                case 22:
                    currentOnlineState = 0;
                    if (navigateBar != null) {
                        navigateBar.showInputStatus();
                    }
                    break;
                case 23:
                    // A stop-typing message with no typing state shown returns from the whole
                    // method and skips the rest of the batch.
                    if (currentOnlineState != 0) {
                        return;
                    }
                    currentOnlineState = -1;
                    if (navigateBar != null) {
                        setTitleText();
                    }
                    break;
                case 20:
                    // Assumes toUser is already set once session messages arrive.
                    toUser.complaintSensitive = true;
                    break;
                case 29:
                    ExtChatMsg ext = (ExtChatMsg) message.getChatMessage().getMsgContent();
                    if (ext.type == 7) {
                        // 清空未读数
                        conversation.clearUnReadCount();
                    }
                    if (ext.type == 1) {
                        RingmateAgreeBean ringmateAgreeBean = GsonUtils.jsonToEntity(ext.content, RingmateAgreeBean.class);
                        if (ringmateAgreeBean != null) {
                            isRingmateEachOther = true;
                            ChatMessageDealUtils.INSTANCE.dealSouMateAgree(message, ringmateAgreeBean);
                            updateEmMessageListView();
                            scrollToBottomOnBottom(true);

                        }
                    }
                    break;
                case 9:
                    updateEmMessageListView();
                    // When the message being replied to changes, the reply preview is rebuilt from
                    // the updated message so it shows the new content.
                    if (replyContent != null && !TextUtils.isEmpty(message.msgId) && message.msgId.equals(replyContent.getImMsg().msgId)) {
                        replyContent.setImMsg(message);
                        if (chatMediaMenu != null) {
                            chatMediaMenu.showReplyContent(replyContent);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onGroupChatMsgReceive(List<ImMessage> messages) {
        if (messages == null) {
            return;
        }
        if (!ListUtils.isEmpty(messages)) {
            for (ImMessage message : messages) {
                if (message == null || message.getGroupMsg() == null) {
                    continue;
                }
                // For groups in the push-flag set, only join requests and messages that @mention
                // the user add to the count; any other group raises it by 1 per message. For
                // example, three normal messages in a flagged group add 0.
                if (MsgFragHelper.getInstance().getPushFlagGroupIds().contains(message.getGroupMsg().groupId)) {
                    // newMsgCount only grows here and is never reset in this class.
                    newMsgCount += ImHelper.getInstance().isApplyToJoinGroupChatMessage(message) || ImHelper.getInstance().isAtUserListContainsMe(message) ? 1 : 0;
                } else {
                    newMsgCount += 1;
                }
            }
            if (navigateBar != null) {
                navigateBar.setNewMsg(newMsgCount);
            }
        }
    }

    @Override
    public void onImageBubbleClick(View v, String uri, ImMessage message) {
        ChatHandler.onImageClicked(v, uri, message, getAdapter().getDataList());
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 延时500ms更新ui
        LightExecutor.getMAIN_EXECUTOR().execute(BaseConversationFragment.this::onConfigurationChangedDelayed, 500L);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MartianEvent.register(this);
        SocialScoreMsgHelper.getInstance().init(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (MsgFragHelper.getInstance().getListener() != null) {
            MsgFragHelper.getInstance().setListener(null);
        }
        //当返回消息页面，通知消息页刷新数据
        IFlutterService iFlutterService = RingRouter.instance().service(IFlutterService.class);
        if (iFlutterService != null) {
            iFlutterService.notifyFlutterRefresh();
        }
        MatchModeUtils.isFromMsg = false;

        if (adapter != null) {
            // After the cache holds more than 4 messages, the card stays unfolded on later visits;
            // once set, the flag is never written again.
            if (conversation != null && conversation.getCacheCount() > 4 && !conversation.getBooleanExt("cardUnfold")) {
                conversation.putExtInfo("cardUnfold", true);
            }
            if (conversation != null) {
                for (ImMessage msg : conversation.getCacheMsgs()) {
                    if (msg != null) {
                        // Resets callType on cached type-9 messages to "0" so a call state is not
                        // shown when the conversation is reopened.
                        if (msg.getChatMessage().getMsgType() == 9) {
                            msg.putExt("callType", "0");
                        }
                    }
                }
                // The conversation record is cleared only when the adapter was created.
                ConversationRecordUtil.clearCurrentConvEmMessagesFrom0(conversation);
            }
        }
        // 恢复扬声器和音频模式
        if (audioManager != null) {
            // The speaker and audio mode are left as they are while a wired or Bluetooth headset
            // is connected, or when there is no Bluetooth adapter; otherwise the values saved at
            // entry are restored.
            if (VoiceUtils.isWiredHeadsetOn() || BluetoothAdapter.getDefaultAdapter() == null || BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothProfile.STATE_CONNECTED) {
                // do nothing
            } else {
                audioManager.setSpeakerphoneOn(defaultSpeakerOn);
                audioManager.setMode(voiceMode);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ImHelper.getInstance().setInChat(false);
        // Listener removals and the disposal are paired with view creation, so messages stop
        // reaching this view once it is gone.
        ImManager.getInstance().removeSendStatusListener(mSendStatusListener);
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        ChatMessageManager.Companion.getInstance().setIntimacyHandler(null);
        MartianEvent.unregister(this);
        // Failures while removing the listener or the temporary tip messages are swallowed so the
        // cleanup after this still runs.
        try {
            ImManager.getInstance().removeMsgListener(this);
            if (conversation != null) {
                conversation.removeExtInfo("received_vibrate_notify");
                conversation.removeMessage("CHAT_LONGCLICK_TIP");
                conversation.removeMemoryMessage("RECOMMEND_CHAT_USER_TIP");
            }
        } catch (Exception ignored) {
        }
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator = null;
        }
        if (MsgFragHelper.getInstance().getMaskedMatchExitUserIds() != null) {
            // Removes this chat partner from the masked-match exit set when leaving.
            MsgFragHelper.getInstance().getMaskedMatchExitUserIds().remove(toChatUserId);
        }
    }

    @Override
    public void onLightInteractionCallBack(@Nullable View v, @Nullable ImMessage imMessage, int code, int indexPos) {
        if (imMessage == null || imMessage.getChatMessage() == null) {
            return;
        }
        final JsonMsg jsonMsg = (JsonMsg) imMessage.getChatMessage().getMsgContent();
        if (jsonMsg == null) {
            return;
        }
        if ("poke_it".equals(jsonMsg.messageType)) {
            // Message status 2 decides the side of the poke and the direction of the cat paw.
            if (imMessage.getMsgStatus() == 2) {
                mRelMain.rightPokeIt();
            } else {
                mRelMain.leftPokeIt();
            }
        } else if ("water_gun".equals(jsonMsg.messageType)) {
            mRelMain.waterGun();
        } else if ("cat_paw".equals(jsonMsg.messageType)) {
            mRelMain.catPaw(imMessage.getMsgStatus() == 2);
        } else if ("clapping_head".equals(jsonMsg.messageType)) {
            mRelMain.clappingHead();
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }
}
