package cn.syvefen.android.component.chat.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.daldedex.android.utils.MateScreenUtil;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.lib_dialog.RingThemeDialog;
import cn.syvefen.android.chat.event.ComputeChatRoundEvent;
import cn.syvefen.android.chat.view.FirstChargeDiscountProvider;
import cn.syvefen.android.chatroom.event.ResendMediaEvent;
import cn.syvefen.android.chatroom.event.UserReportEvent;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat;
import cn.syvefen.android.client.component.middle.platform.event.user.GiveKneadFaceEvents;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.Constant;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.event.BuzzMsgEditEvent;
import cn.syvefen.android.component.chat.event.EventRefreshWarning;
import cn.syvefen.android.component.chat.floatconversation.IChatMsgListener;
import cn.syvefen.android.component.chat.inputmenu.SingleChatMediaMenu;
import cn.syvefen.android.component.chat.presenter.BaseConversationPersenter;
import cn.syvefen.android.component.chat.utils.ImageSendHandler;
import cn.syvefen.android.component.chat.utils.InputtingHandler;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.android.component.chat.utils.TextSendHandler;
import cn.syvefen.android.component.chat.utils.VideoSendHandler;
import cn.syvefen.android.component.chat.view.IBaseConversationView;
import cn.syvefen.android.component.chat.widget.EaseNavigateBar;
import cn.syvefen.android.component.helper.ChatMessageManager;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseWrapperAdapter;
import cn.syvefen.android.lib.common.event.EventListToLast;
import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.android.lib.common.event.ShowGiftTextEvent;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.android.view.SwitchRecyclerView;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.AudioMsg;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.chat.ImgMsgs;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.msg.chat.VideoMsg;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.permissions.LogWithLine;
import cn.syvefen.lib.storage.helper.PathHelper;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.syvefen.ringgift.bean.GiftThankBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import logging.Logger2;

/**
 * Base for single-chat screens: receives IM messages and bus events and routes them into the list,
 * the navigation bar and the input menu. Subclasses supply the views and fields used here;
 * handlers that reach chatMediaMenu, navigateBar, sender or adapter without a null check expect
 * those to be set before events arrive.
 */
@RegisterEventBus
@ClassExposed
public abstract class BaseConversationFragment extends BaseFragment<BaseConversationPersenter>
        implements MsgListener, IBaseConversationView,
        EventHandler<BaseEvent>, IChatMsgListener {
    ImMessage message;

    /**
     * Static, so it is shared by every instance of this class; a second conversation screen
     * replaces the peer seen by the first.
     */
    public static ImUserBean toUser;
    /**
     * toChatUserId is compared against message sender and receiver ids, while toChatUserIdEcpt is
     * compared against the userIdEcpt of incoming User events; the two forms are not
     * interchangeable.
     */
    public String toChatUserId, toChatUserIdEcpt;
    protected String showName;
    protected int newMsgCount;

    public SwitchRecyclerView recyclerView;
    public EaseNavigateBar navigateBar;
    public BaseWrapperAdapter<ImMessage, ? extends EasyViewHolder> adapter;
    public SingleChatMediaMenu chatMediaMenu;
    public MessageSender sender;
    public Conversation conversation;
    protected InputtingHandler inputtingHandler;
    private RingThemeDialog fraudDialog;


    /**
     * Handles plain EventMessage posts on the poster's thread, unlike the BaseEvent handler below
     * which runs on the main thread. Action 213 is handled by both, so a posted 213 updates the
     * follow fields twice.
     */
    @Subscribe
    public void handleEvent(EventMessage message) {
        final int action = message.action;
        switch (action) {

            case 201:
                if (message.obj instanceof User) {
                    User uu = (User) message.obj;
                    // Alias changes are applied only for the current peer; an empty alias falls
                    // back to the default title.
                    if (uu.userIdEcpt.equals(toChatUserIdEcpt)) {
                        toUser.alias = uu.alias;
                        if (!StringUtils.isEmpty(uu.alias)) {
                            Logger2.log("handleEvent() called with: alias = [" + uu.alias + "]");
                            showName = uu.alias;
                            if (navigateBar != null) {
                                navigateBar.setTitle(showName, true);
                            }
                        } else {
                            setTitleText();
                        }
                    }
                }
                break;
            case 210:
                chatMediaMenu.notifyEmojChanged();
                break;
            case 213:
                // The follow fields are copied before the id check, so a 213 event about any user
                // overwrites toUser's follow state, and the phone-call switch follows that value
                // even when the title is not refreshed.
                if (message.obj instanceof User) {
                    User user = (User) message.obj;
                    toUser.followed = user.followed;
                    toUser.follow = user.follow;
                    toUser.mutualFollow = user.mutualFollow;
                    if (user.userIdEcpt.equals(this.toChatUserIdEcpt)) {
                        setTitleText();
                        setFollowStatus(toUser);
                    }
                    chatMediaMenu.setPhoneCallEnable(toUser.mutualFollow);
                }

                break;
            case 1305:
                LogWithLine.d("IntimacyHandler", "ACTION_INTIMACY_CHANGE: ");
                navigateBar.showIntimation(toUser);
                break;
            case 1307:
                LogWithLine.d("FirstChargeGlobal", "ACTION_SHOW_RECHARGE_BAR: ");
                // This returns from the whole handler when no window is registered under this key,
                // which is harmless only because 1307 is the last case.
                LevitateWindow window = LevitateManager.getInstance(1603);
                if (window == null) return;
                // In input-menu state 6 the discount provider view is hidden before the window is
                // shown.
                if (chatMediaMenu.getCurrentState() == 6) {
                    window.loadLevitateProvider(FirstChargeDiscountProvider.class).setViewVisible(false);
                }
                // Places the window at x = 0, 121dp above the bottom of the screen; for example,
                // on a 2400px-high screen at density 3 it sits at y = 2400 - 363 = 2037.
                window.setLevitatePosition(0, MateScreenUtil.INSTANCE.getScreenHeight() - MateScreenUtil.INSTANCE.dp2px(121f));
                window.show();
                break;
        }
    }

    /**
     * 接收到网络上来的消息处理数据刷新
     *
     * @param message the message
     */
    private void onMessageReceivedUI(ImMessage message) {
        final String from = message.getFrom();
        final String to = message.getTo();
        // 更新当前list
        if (from.equals(toChatUserId) || to.equals(toChatUserId)) {
            if (from.equals(toChatUserId)) {
                presenter.checkSensitive(message, toChatUserId);
            }
            // 首先刷新listView
            receiveEmMessageListView();
            // 再滚动listView到bottom
            scrollToBottomOnBottom(true);
        } else {
            // 消息不属于当前会话，更新导航栏的新消息数
            newMsgCount += 1;
            if (navigateBar != null) {
                navigateBar.setNewMsg(newMsgCount);
            }
        }
    }


    @Subscribe
    public void handleEvent(UserReportEvent event) {
        sender.sendCMDMessage(20);
    }

    /**
     * Runs on the main thread because every branch touches views or the adapter. The instanceof
     * checks are independent ifs, so one event can match more than one branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void handleEvent(BaseEvent event) {
        if (event instanceof EventRefreshChat) {
            EventRefreshChat refreshChat = (EventRefreshChat) event;
            String msgId = refreshChat.msgId;
            // A message id refreshes only that item; without one, the whole list is refreshed and
            // scrolled to the end.
            if (!TextUtils.isEmpty(msgId)) {
                refreshAdapterItem(msgId);
            } else {
                updateListViewScrollToLast();
            }
        }
        if (event instanceof ComputeChatRoundEvent) {

        }
        if (event instanceof BuzzMsgEditEvent) {
            Map<String, Object> extra = new HashMap<>();
            extra.put("inputType", ((BuzzMsgEditEvent) event).getInputType());
            extra.put("docId", ((BuzzMsgEditEvent) event).getDocId());
            chatMediaMenu.setText(((BuzzMsgEditEvent) event).getMsg(), extra);
            // Puts the edited text back into the input box together with its input type and
            // document id, then opens the keyboard so the text can be edited right away.
            KeyboardHelper.showKeyboard(getActivity(), true);
        }
        if (event instanceof EventMessage) {
            EventMessage message = (EventMessage) event;
            switch (message.action) {
                case 206:
                    updateListViewScrollToLast();
                    break;
                case 231:
                    if (conversation != null) {
                        conversation.clearUnReadCount();
                    }
                    break;
                case 207:
                    adapter.notifyDataSetChanged();
                    break;
                case 213:
                    if (message.obj instanceof User) {
                        User user = (User) message.obj;
                        toUser.followed = user.followed;
                        toUser.follow = user.follow;
                        setTitleText();
                    }
                    updateListViewScrollToLast();
                    break;
            }
        }
    }

    @Subscribe
    public void handleEvent(EventListToLast eventListToLast) {
        if (adapter != null) {
            // Uses the item count as the target, which is one past the last index; the smooth
            // scroll stops at the last item.
            recyclerView.smoothScrollToPosition(adapter.getItemCount());
        }
    }

    @Subscribe
    public void handleEvent(SenseTimeEvent event) {
        // Media from the capture flow is sent only while this peer's chat is the current one, so
        // several open chat screens do not each send the same file. Events aimed at target 103, or
        // arriving while the presenter's teenage check is true, are dropped.
        if (!ChatMessageManager.Companion.getInstance().judgeCurrentChat(0, toChatUserId)) {
            return;
        }
        if (event.to == 103) {
            return;
        }
        if (presenter.checkFackTeenage()) {
            return;
        }
        switch (event.type) {
            case "photo":
                // Ends the typing indicator before sending, so the peer does not keep seeing
                // "typing" after the media arrives.
                inputtingHandler.endInputAction(true);
                sender.sendImageMessage(event.path, Constant.chatAlbumBar, true, false);
                break;
            case "video":
                inputtingHandler.endInputAction(true);
                new VideoSendHandler(this, toChatUserId).sendVideoMessage(event.path, Constant.chatAlbumBar, true, null);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void handleEvent(GiveKneadFaceEvents.RefreshToUserAvatarEvent event) {
        if (toUser != null && adapter != null && TextUtils.equals(toUser.userIdEcpt, DataCenter.genUserIdEcpt(event.getToUserId()))) {
            toUser.avatarName = event.getAvatar();
            // Clears the colour so the new avatar name is not drawn with the old colour.
            toUser.avatarColor = "";
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void handleEvent(EventRefreshWarning event) {
        if (event != null) {
            // Dismisses the fraud dialog only while it is showing, and then drops the reference.
            if (fraudDialog != null && fraudDialog.getDialog() != null && fraudDialog.getDialog().isShowing()) {
                fraudDialog.dismiss();
                fraudDialog = null;
            }
            updateListViewScrollToLast();
        }
    }

    @Subscribe
    public void handleEvent(ResendMediaEvent event) {
        if (event == null) {
            return;
        }
        ImMessage note = event.message;
        if (note == null) {
            return;
        }
        // Resend by message type. Each case marks the message as sending (status 1) and passes the
        // same ImMessage along, so the existing list item is reused and no new entry is created.
        // Media with a remote URL has already been uploaded and only needs sending again; media
        // without one is uploaded again from its local path.
        switch (note.getChatMessage().getMsgType()) {
            case 1:
                note.setMsgStatus(1);
                TextSendHandler textSendHandler = new TextSendHandler(this, toChatUserId);
                textSendHandler.tempMsg = note;
                TextMsg textMsg = (TextMsg) note.getChatMessage().getMsgContent();
                textSendHandler.sendText(textMsg.text, note);
                break;
            case 2:
                note.setMsgStatus(1);
                ImgMsg imgMsg = (ImgMsg) note.getChatMessage().getMsgContent();
                if (imgMsg != null && !TextUtils.isEmpty(imgMsg.imageUrl)) {
                    ImageSendHandler imageSendHandler = new ImageSendHandler(this, toChatUserId);
                    imageSendHandler.tempMsg = note;
                    imageSendHandler.sendImage();
                } else if (imgMsg != null) {
                    List<Uri> images = new ArrayList<Uri>();
                    // Local paths can be content URIs or plain file paths, and each needs its own
                    // Uri form. A null local path is passed on unchecked.
                    if (PathHelper.isContentUri(imgMsg.imageLocalPath)) {
                        images.add(Uri.parse(imgMsg.imageLocalPath));
                    } else {
                        Uri uri = Uri.fromFile(new File(imgMsg.imageLocalPath));
                        images.add(uri);
                    }
                    sender.sendImagesMessage(images, false, false, chatMediaMenu.isOrigin, note);
                }
                break;
            case 3:
                // An empty image list returns before the status is changed, so the message keeps
                // its failed state.
                if (ListUtils.isEmpty(((ImgMsgs) note.getChatMessage().getMsgContent()).imgMsgList)) {
                    return;
                }
                note.setMsgStatus(1);
                ImgMsg firstMsg = ((ImgMsgs) (note.getChatMessage().getMsgContent())).imgMsgList.get(0);
                // Only the first image decides the route: if it has a URL the whole batch is
                // resent as is, otherwise every image is uploaded again from its local path.
                if (firstMsg != null && !TextUtils.isEmpty(firstMsg.imageUrl)) {
                    ImManager.getInstance().getChatManager().sendMessage(note);
                } else {
                    List<Uri> images = new ArrayList<Uri>();
                    for (ImgMsg imgMsgi : ((ImgMsgs) (note.getChatMessage().getMsgContent())).imgMsgList) {
                        if (PathHelper.isContentUri(imgMsgi.imageLocalPath)) {
                            images.add(Uri.parse(imgMsgi.imageLocalPath));
                        } else {
                            Uri uri = Uri.fromFile(new File(imgMsgi.imageLocalPath));
                            images.add(uri);
                        }
                    }
                    sender.sendImagesMessage(images, false, false, false, note);
                }
                break;
            case 4:
                VideoMsg videoMsg = (VideoMsg) note.getChatMessage().getMsgContent();
                if (videoMsg != null && !TextUtils.isEmpty(videoMsg.url)) {
                    VideoSendHandler videoSendHandler = new VideoSendHandler(this, toChatUserId);
                    videoSendHandler.asyncSendImageMsg(note, videoMsg);
                } else if (videoMsg != null) {
                    String videoPath = videoMsg.localUrl;
                    VideoSendHandler videoSendHandler = new VideoSendHandler(this, toChatUserId);
                    videoSendHandler.sendVideoMessage(videoPath, false, false, note);
                }
                break;
            case 5:
                AudioMsg audioMsg = (AudioMsg) note.getChatMessage().getMsgContent();
                if (audioMsg != null && !TextUtils.isEmpty(audioMsg.url)) {
                    ImManager.getInstance().getChatManager().sendMessage(note);
                } else if (audioMsg != null) {
                    sender.sendVoiceMessage(audioMsg.localUrl, audioMsg.duration, note);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void handleEvent(GiftThankBean event) {
        if (event != null) {
            // Both gift-text handlers do nothing until sender exists, and they use the shared
            // toUser as the recipient.
            if (sender != null)
                sender.sendTextMessage("[比心]谢谢你的礼物哟", chatMediaMenu, toUser);
        }
    }


    @Subscribe
    public void handleEvent(ShowGiftTextEvent event) {
        if (!TextUtils.isEmpty(event.getContent())) {
            if (sender != null)
                sender.sendTextMessage(event.getContent(), chatMediaMenu, toUser);
        }
    }

    /**
     * Default means nothing was handled; subclasses override it to take over exit handling.
     */
    public boolean exit() {
        return false;
    }

    protected IPageParams getCurrentPageParams() {
        return null;
    }

    public void hideFollowStatusView() {
    }

    abstract void initUserRole();

    @Override
    public void onDowngradeSignalMsgReceive(int signalType, String signalId, String signalData) {
    }

    @Override
    public void onGroupRoamMsgReceive(int type, List<ImMessage> messages) {
    }

    @Override
    public void onItemCheck(View view, ImMessage message, int position, boolean checked) {
    }

    public void onNewIntent(Intent intent) {
    }

    @Override
    public boolean onUserAvatarLongClick(View view, String userId, int position) {
        return false;
    }
}
