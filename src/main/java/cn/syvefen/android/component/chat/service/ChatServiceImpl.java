/*
 * Acts as the chat module's implementation of ChatService, a facade through which other modules
 * reach chat screens, message senders, the video-call engine and the conversation list without
 * touching those classes directly. Most methods forward to static helpers or singletons.
 * Fragment-based methods first check that the argument is a ChatFragment and otherwise return a
 * neutral value. The launchForResult overloads all build a router request to
 * "/im/conversationActivity", differing only in which extras, flags and request code they attach.
 * No state is kept in this class itself; it reads and writes shared static fields on
 * VideoChatEngine, MsgFragHelper, GiftsActivity, BaseConversationFragment and RowGame, so the
 * effects of one call are visible to every other holder of those classes.
 */
package cn.syvefen.android.component.chat.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.melvono.lib.ring_entity.chat.ShareLinkModel;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.quarolor.lib_dialog.RingDialogConfig;
import cn.quarolor.lib_dialog.RingDialogFragment;
import cn.syvefen.android.chat.bean.GroupMemberSimpleInfo;
import cn.syvefen.android.chat.bean.GroupMessageModel;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.chat.services.IMiddlePrivateChatService;
import cn.syvefen.android.chatroom.bean.LimitCheckModel;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser;
import cn.syvefen.android.client.component.middle.platform.bean.PMSSetting;
import cn.syvefen.android.client.component.middle.platform.notice.NoticeService;
import cn.syvefen.android.client.component.middle.platform.share.ShareCallBack;
import cn.syvefen.android.client.component.middle.platform.utils.SPUtilsKeyName;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.im.ImHelper;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.cg.groupChat.GroupChatActivity;
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil;
import cn.syvefen.android.component.cg.groupChat.utils.GroupMsgSender;
import cn.syvefen.android.component.chat.ConversationActivity;
import cn.syvefen.android.component.chat.GiftsActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.adapter.IMUserProvider;
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState;
import cn.syvefen.android.component.chat.bean.UserExtInfoBean;
import cn.syvefen.android.component.chat.business.SmartReplyHelper;
import cn.syvefen.android.component.chat.event.CancelChatEvent;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.component.chat.fragment.ChatFragment;
import cn.syvefen.android.component.chat.fragment.MsgFragment;
import cn.syvefen.android.component.chat.helper.ImBusinessManager;
import cn.syvefen.android.component.chat.helper.ImCallHelper;
import cn.syvefen.android.component.chat.helper.ImConcernHelper;
import cn.syvefen.android.component.chat.helper.MsgFragHelper;
import cn.syvefen.android.component.chat.helper.VideoChatEngine;
import cn.syvefen.android.component.chat.presenter.ConversationListPresenter;
import cn.syvefen.android.component.chat.utils.ChatHandler;
import cn.syvefen.android.component.chat.utils.ChatMessageProcessManager;
import cn.syvefen.android.component.chat.utils.ChatSendStatusUploadHelper;
import cn.syvefen.android.component.chat.utils.GameMsgHelper;
import cn.syvefen.android.component.chat.utils.LevitateWindowTaskHelper;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.android.component.chat.utils.ScreenService;
import cn.syvefen.android.component.chat.utils.SensitiveHelper;
import cn.syvefen.android.component.chat.utils.ShareMessageSender;
import cn.syvefen.android.component.chat.utils.UserExtInfoHelper;
import cn.syvefen.android.component.chat.voicecall.VoiceCallNotify;
import cn.syvefen.android.component.chat.widget.RowGame;
import cn.syvefen.android.component.db.chatdb.ChatDataDbManager;
import cn.syvefen.android.component.group.ConversationGroupActivity;
import cn.syvefen.android.component.group.GroupChatModule;
import cn.syvefen.android.component.group.api.GroupChatApiService;
import cn.syvefen.android.component.group.helper.GroupUtil;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.component.utils.ChatMaskUtil;
import cn.syvefen.android.component.utils.ChatUtils;
import cn.syvefen.android.lib.common.bean.ChatLimitModel;
import cn.syvefen.android.lib.common.bean.NoticeSystemCount;
import cn.syvefen.android.lib.common.utils.FastClickUtil;
import cn.syvefen.android.net.utils.rxjava.RxUtils;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.android.square.bean.IGroupMemberSimpleInfo;
import cn.syvefen.android.square.bean.IGroupMessageModel;
import cn.syvefen.android.square.bean.IImGroupBean;
import cn.syvefen.android.square.share.interfaces.OnShareRingerClickListener;
import cn.syvefen.android.utils.pack.RingMMKV;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.PositionMsg;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.manager.AppLifecycleManager;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.widget.toast.MateToast;

import com.syvefen.android.share.utils.ShareUtil;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The Router path is the key under which this implementation is registered with the router; the
 * class holds no fields, so every call works only on shared helpers and singletons.
 */
@SuppressWarnings("all")
@Router(path = "/service/chat")
public class ChatServiceImpl implements ChatService {

    /**
     * Nothing is set up here; setup is spread over the separate init* methods below
     * (initVideoChatEngine, initImBusinessManager, initMsgFragHelper, initGroupChatModule,
     * initLevitateWindow).
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public int getConversationCount(Fragment fragment) {
        // instanceof is false for null too, so a null or foreign fragment yields -1, which callers
        // can tell apart from a real count of zero.
        if (!(fragment instanceof ChatFragment)) {
            return -1;
        }
        return ((ChatFragment) fragment).getConversationCount();
    }

    @Override
    public void leaveCurrentFragmentByMainFragment(Fragment fragment) {
        // Either a non-chat fragment or a ChatFragment whose inner MsgFragment is not yet
        // available turns this call into a silent no-op.
        if (!(fragment instanceof ChatFragment)) {
            return;
        }
        final MsgFragment msgFragment = ((ChatFragment) fragment).getMsgFragment();
        if (msgFragment == null) {
            return;
        }
        msgFragment.leaveCurrentFragmentByMainFragment();
    }

    @Override
    public void clickToCurrentFragment(Fragment fragment) {
        if (!(fragment instanceof ChatFragment)) {
            return;
        }
        ((ChatFragment) fragment).clickToCurrentFragment();
    }

    @Override
    public boolean onBackPressed(Fragment fragment) {
        // Returning false leaves the back press unconsumed, so the caller goes on with its own
        // back handling.
        if (!(fragment instanceof ChatFragment)) {
            return false;
        }
        return ((ChatFragment) fragment).onBackPressed();
    }

    /**
     * Empty body; the flag passed in is ignored and no state changes.
     */
    @Override
    public void setChatUtilsReqedStatus(boolean reqedStatus) {

    }

    @Override
    public void reqConversationList() {
        ChatUtils.reqConversationList();
    }

    @Override
    public void initVideoChatEngine() {
        // Pairs the two app states. Going to background pauses the outgoing stream and stamps a
        // leave time both on the engine and in SPUtils. Coming back to the foreground resumes the
        // stream only if those two stamps still match.
        AppLifecycleManager.instance().registerApplicationStatusCallback(new AppLifecycleManager.ApplicationStatusCallback() {
            @Override
            public void onApplicationForeground() {
                try {
                    // Stopping ScreenService is wrapped so that any Throwable is only printed and
                    // the stream-resume step below still runs.
                    Context application = CornerStone.getApplication();
                    application.stopService(new Intent(application, ScreenService.class));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // The resume check is posted to the UI thread rather than run directly inside the
                // lifecycle callback.
                RxUtils.runOnUiThread(aLong -> {
                    // Example: going to background at time 1000 stores 1000 in both places. On
                    // foreground, the stored value is non-zero and equals leaveTime, so the stream
                    // resumes. A zero stored value, or a leaveTime that no longer matches, skips
                    // the resume.
                    if (VideoChatEngine.getInstance().isConnect() && VideoChatEngine.getInstance().curChatMode
                            == 1 && SPUtils.getLong(SPUtilsKeyName.Chat_Leave_DB) != 0 && SPUtils
                            .getLong(SPUtilsKeyName.Chat_Leave_DB) == VideoChatEngine.getInstance().leaveTime) {
                        VideoChatEngine.getInstance().pushStream(true);
                        // Clearing leaveTime means a later foreground event finds the stored 1000
                        // no longer equal to 0, so the stream is resumed at most once per
                        // background period.
                        VideoChatEngine.getInstance().leaveTime = 0;
                    }
                });
            }

            @Override
            public void onApplicationBackground() {
                // Only a connected engine in curChatMode 1 is paused; in any other mode nothing is
                // stamped, so the foreground check cannot match a fresh value.
                if (VideoChatEngine.getInstance().isConnect() && VideoChatEngine.getInstance().curChatMode
                        == 1) {
                    VideoChatEngine.getInstance().pushStream(false);
                    VideoChatEngine.getInstance().leaveTime = System.currentTimeMillis();
                    // Persisting the same value that was put on the engine is what lets the
                    // foreground branch confirm both sides refer to this one background event.
                    SPUtils.put(SPUtilsKeyName.Chat_Leave_DB, VideoChatEngine.getInstance().leaveTime);
                }
            }
        });
    }

    @Override
    public void mapToIMUser(ChatUser from, String userIdEcpt) {
        IMUserProvider.mapToIMUser(from, userIdEcpt);
    }

    @Override
    public void isMainResumed(final boolean isMainResumed) {
        // Writes a static flag on MsgFragHelper that is shared with every reader of that class.
        MsgFragHelper.isMainResumed = isMainResumed;
    }

    @Override
    public void processSoundMsg(ImMessage message) {
        // The message's own sender is passed as the second argument, so callers supply only the
        // message.
        ImConcernHelper.processSoundMsg(message, message.getFrom());
    }

    @Override
    public HashMap<String, ImMessage> getGameMsgs() {
        // Returns the static map itself, not a copy, so any change a caller makes is seen by
        // RowGame and by every other user of it.
        return RowGame.gameMsgs;
    }

    @Override
    public void processMediaMsg(String sendType, ChatMessage request, String userId) {
        ImCallHelper.processMediaMsg(sendType, request, userId);
    }

    @Override
    public Intent getConversationActivityIntent(Context context) {
        return new Intent(context, ConversationActivity.class);
    }

    @Override
    public Intent getConversationGroupActivityIntent(Context context) {
        return new Intent(context, GroupChatActivity.class);
    }

    @Override
    public void launchForResult(Activity activity, String userIdEcpt, int unReadCount, int position) {
        // A null activity, or a tap that FastClickUtil rejects as too quick, ends the call with no
        // navigation and no feedback.
        if (activity == null) {
            return;
        }
        if (!FastClickUtil.INSTANCE.canClick()) {
            return;
        }
        // This overload always uses request code 102 and chatType 1; the result comes back to the
        // activity under that code.
        RingRouter.instance().build("/im/conversationActivity")
                .withString("userIdEcpt", userIdEcpt)
                .withInt("unread_msg_count", unReadCount)
                .withInt("chatType", 1).withInt("position", position).navigate(102,
                activity);
    }

    @Override
    public void launchForResult(Activity activity, String userIdEcpt, int unReadCount, int position, int requestCode) {
        if (activity == null) {
            return;
        }
        if (!FastClickUtil.INSTANCE.canClick()) {
            return;
        }
        // Same extras as the overload above, plus KEY_SOURCE "MSG_LIST"; the request code comes
        // from the caller instead of being fixed at 102.
        RingRouter.instance().build("/im/conversationActivity")
                .withString("userIdEcpt", userIdEcpt)
                .withInt("unread_msg_count", unReadCount)
                .withInt("chatType", 1).withString("KEY_SOURCE", "MSG_LIST").withInt("position",
                position).navigate(requestCode, activity);
    }

    @Override
    public void launchForResult(Activity activity, String userIdEcpt, int unreadCount, int position,
                                ChatLimitModel chatLimitModel) {
        if (activity == null) {
            return;
        }
        if (!FastClickUtil.INSTANCE.canClick()) {
            return;
        }
        // Adds the ChatLimitModel as a Serializable extra under "limit_model"; the request code
        // stays fixed at 102.
        RingRouter.instance().build("/im/conversationActivity")
                .withString("userIdEcpt", userIdEcpt)
                .withInt("unread_msg_count", unreadCount)
                .withSerializable("limit_model", chatLimitModel)
                .withInt("chatType", 1).withInt("position",
                position).navigate(102,
                activity);
    }

    @Override
    public void launchForResult(Activity activity, String userIdEcpt, ChatShareInfo data, int position, int requestCode) {
        // Only the fast-click gate comes before navigation in this overload.
        if (!FastClickUtil.INSTANCE.canClick()) {
            return;
        }
        // Carries the share payload as a Parcelable and sets FLAG_ACTIVITY_CLEAR_TOP; no unread
        // count is sent with it.
        RingRouter.instance().build("/im/conversationActivity")
                .withString("userIdEcpt", userIdEcpt)
                .withParcelable("share_data", data)
                .withInt("chatType", 1).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).withInt("position", position).navigate(
                requestCode, activity);
    }

    @Override
    public void launchForResult(Activity activity, String userIdEcpt, int unReadCount, int position, boolean chatExposure,
                                ChatLimitModel chatLimitModel) {
        if (activity == null) {
            return;
        }
        if (!FastClickUtil.INSTANCE.canClick()) {
            return;
        }
        // Combines the limit model and the exposure flag; the request code is again fixed at 102.
        RingRouter.instance().build("/im/conversationActivity")
                .withString("userIdEcpt", userIdEcpt)
                .withInt("unread_msg_count", unReadCount)
                .withSerializable("limit_model", chatLimitModel)
                .withInt("chatType", 1)
                .withBoolean("KEY_CHAT_EXPOSURE", chatExposure)
                .withInt("position", position)
                .navigate(102, activity);
    }

    @Override
    public void launchForResult(Activity activity, String userIdEcpt, int unReadCount, int position, boolean chatExposure) {
        if (activity == null) {
            return;
        }
        if (!FastClickUtil.INSTANCE.canClick()) {
            return;
        }
        // Same as the overload above but without a limit model extra.
        RingRouter.instance().build("/im/conversationActivity")
                .withString("userIdEcpt", userIdEcpt)
                .withInt("unread_msg_count", unReadCount)
                .withInt("chatType", 1)
                .withBoolean("KEY_CHAT_EXPOSURE", chatExposure)
                .withInt("position", position)
                .navigate(102, activity);
    }

    @Override
    public void launchForResult(Activity activity, Bundle bundle, int position) {
        if (activity == null) {
            return;
        }
        if (!FastClickUtil.INSTANCE.canClick()) {
            return;
        }
        // The caller's Bundle supplies every extra. The parameter named position is passed to
        // navigate as the request code.
        RingRouter.instance().build("/im/conversationActivity")
                .withBundle(bundle)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigate(position, activity);
    }

    @Override
    public void launchForResult(Fragment fragment, Bundle bundle, int requestCode) {
        // A fragment not attached to an activity has nowhere to navigate from, so it is ignored,
        // as is a too-quick repeat tap.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        if (!FastClickUtil.INSTANCE.canClick()) {
            return;
        }
        // Navigation is started from the fragment's host activity using the caller's request code.
        RingRouter.instance().build("/im/conversationActivity")
                .withBundle(bundle)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigate(requestCode, fragment.getActivity());
    }

    @Override
    public void launchFromMatch(String userId, int interestId) {
        // Unlike the launchForResult overloads, there is no fast-click gate and no request code.
        // The interestId is sent under KEY_CARD_TYPE, together with fromMatch set to true.
        RingRouter.instance()
                .build("/im/conversationActivity")
                .withInt("chatType", 1)
                .withInt("KEY_CARD_TYPE", interestId)
                .withString("userIdEcpt", userId)
                .withBoolean("fromMatch", true)
                .navigate();
    }

    @Override
    public void launchFromSearch(String userId, ImMessage send, String keyword) {
        // Opens the conversation from a history search. The matched message is sent as a
        // Serializable under "fromHistorySearch" and the search term under "key".
        RingRouter.instance()
                .build("/im/conversationActivity")
                .withInt("chatType", 1)
                .withSerializable("fromHistorySearch", send)
                .withString("userIdEcpt", userId)
                .withString("key", keyword).navigate();
    }

    @Override
    public void sendIconRedPointMapMsg() {
        MessageSender.sendIconRedPointMapMsg();
    }

    @Override
    public void sendRingMatchMsg(String targetId, String showTxt) {
        MessageSender.sendRingMatchMsg(targetId, showTxt);
    }

    @Override
    public void sendOnlineState(int status, int sendType, String targetId) {
        MessageSender.sendOnlineState(status, sendType, targetId);
    }

    @Override
    public void sendPositionMessage(PositionMsg positionMsg, String toId) {
        MessageSender.sendPositionMessage(positionMsg, toId);
    }

    @Override
    public void shareRinger(String userIdEcpt, long groupId, String chatInfo, ChatShareInfo chatShareInfo, String attachContent,
                            int chatType) {
        // chatType 0 sends straight to one user. Any other value is treated as a group share and
        // first passes the server-side limit check.
        if (chatType == 0) {
            // A post takes priority over shareType. A post marked isFromMusicQuick is sent with
            // the whole share info; any other post is sent on its own. shareType 3 and 6 use the
            // tag and link senders, and any other shareType sends no share message at all.
            if (chatShareInfo.post != null) {
                if (chatShareInfo.post.isFromMusicQuick) {
                    MessageSender.sendPostMessage(chatShareInfo, userIdEcpt);
                } else {
                    MessageSender.sendPostMessage(chatShareInfo.post, userIdEcpt);
                }
            } else if (chatShareInfo.shareType == 3) {
                MessageSender.sendTagMessage(chatShareInfo, userIdEcpt);
            } else if (chatShareInfo.shareType == 6) {
                MessageSender.sendLinkShareMessage(chatShareInfo, userIdEcpt);
            }
            // The optional comment goes out as a separate text message after the share, and only
            // when it is non-empty.
            if (!TextUtils.isEmpty(attachContent)) {
                MessageSender.sendTextMessage(attachContent, userIdEcpt);
            }

            MateToast.showToast("分享成功");
        } else {
            // The group path is asynchronous; nothing reaches the group until the limit check
            // returns.
            GroupChatApiService.userLimitCheck(new SimpleHttpCallback<LimitCheckModel>() {
                @Override
                public void onNext(LimitCheckModel limitCheckModel) {
                    // A null result drops the share without any toast.
                    if (limitCheckModel == null) {
                        return;
                    }
                    // A friendly flag, or a limit type of HAIWAI or TEENAGER, shows the
                    // server-supplied content as a toast and stops before anything is sent.
                    if (limitCheckModel.getFriendly()) {
                        MateToast.showToast(limitCheckModel.getContent());
                        return;
                    }
                    if (limitCheckModel.getUserLimitType() == LimitCheckModel.getHAIWAI()
                            || limitCheckModel.getUserLimitType() == LimitCheckModel.getTEENAGER()) {
                        MateToast.showToast(limitCheckModel.getContent());
                        return;
                    }

                    // The numeric group id is turned into a string for the sender. Here
                    // attachContent is passed to sendTextMessage without the emptiness check used
                    // in the private branch.
                    GroupMsgSender.sendMultiplyTypeMsg(String.valueOf(groupId), chatShareInfo);
                    // 再发文本
                    GroupMsgSender.sendTextMessage(String.valueOf(groupId), attachContent);
                    MateToast.showToast("分享成功");

                }
            });
        }
    }

    @Override
    public void showShareRingerDialog(final Activity activity, String targetId, long groupId, String targetName,
                                      ChatShareInfo shareInfo, int chatType, OnShareRingerClickListener onShareRingerClickListener) {
        // A finished activity cannot host the dialog, so the call returns before anything is
        // built.
        if (GlideUtils.isActivityFinished(activity)) {
            return;
        }
        // The config is created first and the fragment is made from it. Buttons are then added to
        // the config, and their lambdas capture the fragment so either button can dismiss it.
        final RingDialogConfig config = new RingDialogConfig();
        final RingDialogFragment fragment = RingDialogFragment.newInstance(config);

        config.title("分享").verticalMargin(24, 0)
                .text(activity.getString(R.string.c_ct_share_ringer_tip, targetName))
                .verticalMargin(12, 24)
                .button(true, "取消", R.style.No_Button_1, v -> {
                    // Cancel dismisses the dialog and reports back only through onCancelClick;
                    // nothing is sent.
                    if (fragment != null) {
                        fragment.dismiss();
                    }
                    if (onShareRingerClickListener != null) {
                        onShareRingerClickListener.onCancelClick();
                    }
                }).verticalMargin(0, 24)
                .button(true, "确定", R.style.Yes_Button_1, v -> {
                    if (fragment != null) {
                        fragment.dismiss();
                    }
                    // chatType 1 opens the group conversation with the share data. Any other value
                    // takes the private path, which checks the activity state and the fast-click
                    // gate again, since the confirm tap happens some time after the dialog was
                    // shown.
                    if (chatType == 1) {
                        ConversationGroupActivity.launchForResult(activity, groupId, shareInfo);
                    } else {
                        if (GlideUtils.isActivityFinished(activity)) {
                            return;
                        }
                        if (!FastClickUtil.INSTANCE.canClick()) {
                            return;
                        }
                        // For business type "SecretFriendsCircle" the share goes out directly to
                        // the id produced by DataCenter.genUserIdFromEcpt, is marked successful,
                        // and a toast is shown; no conversation screen opens.
                        if (Objects.equals(shareInfo.businessType, "SecretFriendsCircle")) {
                            ShareMessageSender.INSTANCE.sendShareMessage(shareInfo, DataCenter.genUserIdFromEcpt(targetId));
                            ShareUtil.setShareSuccess(true);
                            ToastUtils.show(R.string.share_success_only);
                        } else {
                            // Any other business type opens the private conversation carrying the
                            // share data, with finishAfterShare false, position -1, CLEAR_TOP, and
                            // request code 102.
                            RingRouter.instance().build("/im/conversationActivity")
                                    .withString("userIdEcpt", targetId)
                                    .withParcelable("share_data", shareInfo)
                                    .withInt("chatType", 1)
                                    .withBoolean("finishAfterShare", false)
                                    .withInt("position", -1)
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .navigate(102, activity);
                        }
                    }


                    // Reached after either path. The early returns in the private branch leave the
                    // lambda before this point, so onConfirmClick is not called in those cases.
                    if (onShareRingerClickListener != null) {
                        onShareRingerClickListener.onConfirmClick();
                    }
                });

        // Touching outside the dialog cancels it.
        config.canceledOnTouchOutside();
        // The activity is cast to FragmentActivity to get its fragment manager, so callers must
        // pass a FragmentActivity or the cast throws.
        fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), "material_dialog");
    }

    @Override
    public boolean getGiftActState() {
        // Reads and writes a static flag on GiftsActivity, shared across all of its instances.
        return GiftsActivity.pause;
    }

    @Override
    public void setGiftActState(boolean pause) {
        GiftsActivity.pause = pause;
    }

    @Override
    public String getConversationToUserId() {
        // Reads the static toUser; BaseConversationFragment.toUser must be non-null when this is
        // called.
        return BaseConversationFragment.toUser.userIdEcpt;
    }

    @Override
    public String toUserAppVersion() {
        // Needs both toUser and its userAppVersion to be non-null.
        return BaseConversationFragment.toUser.userAppVersion.version;
    }

    @Override
    public String channelId() {
        return VideoChatEngine.getInstance().channelId;
    }

    @Override
    public boolean isVideoChatEngineConnect() {
        return VideoChatEngine.getInstance().isConnect();
    }

    @Override
    public String getCurrentChatUid() {
        return VideoChatEngine.getInstance().userId;
    }

    @Override
    public void endChat() {
        if (VideoChatEngine.getInstance().isConnect()) {
            // Sends a call message to the engine's current peer. The first argument is 1 for
            // curChatMode 1 and 0 otherwise; the second is 3 while connected and 5 when not.
            MessageSender.sendCallMsg(VideoChatEngine.getInstance().curChatMode == 1 ? 1 :
                    0, 3, VideoChatEngine.getInstance().userId);
        } else {
            MessageSender.sendCallMsg(VideoChatEngine.getInstance().curChatMode == 1 ? 1 :
                    0, 5, VideoChatEngine.getInstance().userId);
        }
        // CancelChatEvent is posted whichever call message was sent.
        MartianEvent.post(new CancelChatEvent());
    }

    @Override
    public void getSwitchPushMsgShowStatus() {
        NoticeService.getSwitchPushMsgShowStatus(new SimpleHttpCallback<PMSSetting>() {
            @Override
            public void onNext(PMSSetting pmsSetting) {
                // The push-preview flag is stored as 1 or 0 in SPFUtil. The smart-reply switch is
                // saved through SmartReplyHelper.
                SPFUtil.putNotifyOpenState("PUSH_MSG_SHOW", (pmsSetting.showPushMsg ? 1 : 0));
                SmartReplyHelper.INSTANCE.saveSmartReplySwitch(pmsSetting.chatAibotSwitch);
                // The same flag is also written to MMKV under a key prefixed with the user id, so
                // user "42" gets "42PUSH_MSG_SHOW" and accounts on one device keep separate
                // values.
                RingMMKV.getMmkv().putInt(DataCenter.getUserId() + "PUSH_MSG_SHOW", (pmsSetting.showPushMsg ? 1 : 0));
            }
        });
    }

    @Override
    public void checkWarnSensitive(ImMessage message, String id) {
        // The warning check runs first and takes only the message; the id is used only by the
        // sensitive-content check that follows.
        SensitiveHelper.checkWarningMessage(message);
        SensitiveHelper.checkSensitive(message, id);
    }

    @Override
    public void getGroupConfigLimit() {
        // Passes null to GroupUtil as its only argument.
        GroupUtil.getGroupConfigLimit(null);
    }

    /**
     * Returns true while the mask chat float window is showing.
     */
    @Override
    public boolean checkMaskChatFloatWindow(boolean autoOpen) {
        // Cases: window closed returns false with no side effects. Window open with status 1 opens
        // the conversation when autoOpen is true, otherwise shows a toast, and returns true either
        // way. Window open with any other status opens the conversation and returns true when
        // autoOpen is set; otherwise it shows a toast, closes the mask manager and returns false.
        boolean isFloatWindowOpen = ChatMaskUtil.isLevitateShow();
        int maskChatType = ChatMaskUtil.getStatus();

        if (isFloatWindowOpen) {
            if (maskChatType == 1) {
                if (autoOpen) {
                    ChatMaskUtil.openConversation();
                } else {
                    MateToast.showToast("正在蒙面聊天中，无法使用该功能");
                }
                return true;
            } else {
                if (autoOpen) {
                    ChatMaskUtil.openConversation();
                    return true;
                } else {
                    MateToast.showToast("本轮蒙面聊天已结束，蒙面浮窗已为你关闭");
                    // Closing the mask manager here is why this case falls through to false
                    // instead of reporting the window as showing.
                    ChatMaskUtil.closeMaskChatManager();
                }

            }
        }

        return false;
    }

    @Override
    public Intent getMaskConversationIntent(String userIdEcpt, Intent defaultIntent) {
        // Only the user of the current mask chat gets the mask-specific intent; for everyone else
        // the caller's default intent comes back unchanged.
        if (ChatMaskUtil.isCurrentUser(userIdEcpt)) {
            return ChatMaskUtil.getConversationIntent(defaultIntent);
        } else {
            return defaultIntent;
        }
    }

    @Override
    public void sendNotification(String userIdEcpt) {
        VoiceCallNotify.getNotifier(MartianApp.getInstance()).sendNotification(userIdEcpt);
    }

    @Override
    public void sendLinkShareMessage(String title, String titleInfo, String shareUrl, String iconUrl, String extData, String targetId,
                                     String dataType,
                                     int chatType, final IImGroupBean obj) {
        // Only an ImGroupBean can be forwarded; any other implementation, or null, drops the
        // message silently.
        if (obj instanceof ImGroupBean) {
            GroupMsgSender.sendLinkShareMessage(title, titleInfo, shareUrl, iconUrl, extData, targetId, dataType,
                    chatType, (ImGroupBean) obj);
        }
    }

    @Override
    public void doChatComplaint(String userId, String userName) {
        ChatHandler.doChatComplaint(userId, userName);
    }

    @Override
    public boolean isChatTipsGuide(ImMessage message) {
        return ImConcernHelper.isChatTipsGuide(message);
    }

    @Override
    public boolean isConversationActivityTop() {
        // True only when the activity AppListenerHelper reports as top is a ConversationActivity.
        return AppListenerHelper.getTopActivity() instanceof ConversationActivity;
    }

    @Override
    public boolean isChatAuthorOnline(String userId) {
        // Walks MsgFragment, then presenter, then helper, then online map. A null anywhere along
        // the chain, an empty map, or a user missing from the map all give false.
        MsgFragment msgFragment = MsgFragHelper.getInstance().getMsgFragment();
        if (msgFragment != null) {
            ConversationListPresenter presenter = msgFragment.getPresenter();
            if (presenter != null) {
                UserExtInfoHelper userExtInfoHelper = presenter.userExtInfoHelper;
                if (userExtInfoHelper != null) {
                    HashMap<String, UserExtInfoBean> userOnlineMap = userExtInfoHelper.userOnlineMap;
                    if (userOnlineMap != null && !userOnlineMap.isEmpty()) {
                        UserExtInfoBean extInfo = presenter.userExtInfoHelper.userOnlineMap.get(userId);
                        if (extInfo != null) {
                            return extInfo.authorOnline;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void initImBusinessManager(){
        // The incoming-message listener is set up first and the send-message listener last, with
        // the business, IM and send-status helpers initialized in between.
        ChatMessageProcessManager.initMessageListener();
        ImBusinessManager.getInstance().init();
        ImHelper.getInstance().init();
        ChatSendStatusUploadHelper.init();
        ChatMessageProcessManager.initSendMessageListen();

    }

    @Override
    public void initMsgFragHelper(){
        MsgFragHelper.getInstance().init();
    }

    @Override
    public void initGroupChatModule(){
        GroupChatModule.INSTANCE.init();
    }

    @Override
    public void createGroupChat(String groupId, String title, IGroupMessageModel groupMessageModel, String userId){
        if(groupMessageModel instanceof GroupMessageModel){
            GroupBizUtil.createGroupChat(groupId,title, (GroupMessageModel) groupMessageModel,userId);
        }
    }

    @Override
    public void createGroupChatAvatar(String groupId1){

    }

    @Override
    public void initLevitateWindow(){
        LevitateWindowTaskHelper.INSTANCE.initLevitateWindow();
    }

    @Override
    public void handleGameTransMsg(ImMessage imMessage){
        GameMsgHelper.handleGameTransMsg(imMessage);
    }

    @Override
    public void senVoicePartyInviteMessageToGroup(int openType, String id, String img, String text, String groupType, String from,
                                                  String backUrl,
                                                  String bgColor, IImGroupBean obj) {
        // The group bean argument is not used; the message is sent from the other values only.
        GroupMsgSender.sendVoicePartyMessage(openType,id, img, text, groupType, from, backUrl, bgColor);
    }

    @Override
    public void senVoicePartyInviteMessageToGroup(String id, String img, String text, String groupType, String from, String backUrl,
                                                  String bgColor, IImGroupBean obj) {
        // This overload defaults openType to 1 and delegates to the full version above.
        senVoicePartyInviteMessageToGroup(1, id, img, text, groupType, from, backUrl, bgColor,obj);
    }

    @Override
    public void sendGroupH5LinkMessage(ChatShareInfo chatShareInfo, String text,String fromUserId, ShareLinkModel model) {
        GroupMsgSender.sendLinkShareMessageForOuter(chatShareInfo, text,fromUserId, model);
    }

    @Override
    public List<UserConversation> getRecentConversationList() {
        // Starts as an empty list, so when no MsgFragment exists the caller gets an empty list
        // rather than null.
        List<UserConversation> conversations = new ArrayList<>();
        MsgFragment msgFragment = MsgFragHelper.getInstance().getMsgFragment();
        if(msgFragment != null) {
            conversations = msgFragment.getPresenter().getConversations();
        }
        //清理无效会话
        if(!ListUtils.isEmpty(conversations)){
            // An explicit Iterator is used so entries can be removed during the traversal without
            // a ConcurrentModificationException. Removals act on the very list the presenter
            // returned.
            Iterator<UserConversation> iterator = conversations.iterator();
            while(iterator.hasNext()){
                UserConversation c = iterator.next();
                // Entries are removed when their user id is an mp chat id, equals the one fixed id
                // below, or is negative; for example, user id -5 is dropped. Entries with a null
                // user are always kept.
                if(null != c.user && MpChatViewState.isMpChatId(String.valueOf(c.user.userId))){
                    iterator.remove();
                }
                else if(null !=c.user && String.valueOf(c.user.userId).equals("204268300")){
                    iterator.remove();
                }
                else if(null != c.user && c.user.userId < 0){
                    iterator.remove();
                }
            }
        }
        return conversations;
    }

    @Override
    public void destroyNoticeDataBase() {
        ChatDataDbManager.getInstance().destroyNoticeDataBase();
    }

    @Override
    public void setImUnreadCount(IHttpCallback<NoticeSystemCount> httpCallback) {
        // Forwards the caller's callback to the ImModuleServiceImpl singleton, which delivers the
        // unread count to it.
        ImModuleServiceImpl.getInstance().getSystemNoticeUnreadCount(httpCallback);
    }

    @Override
    public List<UserConversation> getGroupConversationList() {
        // Reuses the filtered recent list and keeps only entries that have an imGroup. An empty or
        // missing recent list returns null, while a non-empty list with no group entries returns
        // an empty list.
        List<UserConversation> conversations = getRecentConversationList();
        if (!ListUtils.isEmpty(conversations)) {
            List<UserConversation> groupConversation = new ArrayList<>();
            for (UserConversation userConversation : conversations) {
                if (userConversation.imGroup != null) {
                    groupConversation.add(userConversation);
                }
            }
            return groupConversation;
        }
        return null;
    }

    @Override
    public void createAddMemberMessage(String chatId, ArrayList<IGroupMemberSimpleInfo> members, boolean isGroupAll) {
        // Only GroupMemberSimpleInfo instances are copied across; other implementations of the
        // interface are dropped. When the input is null or empty, the sender still gets called,
        // with an empty list.
        ArrayList<GroupMemberSimpleInfo> memberList = new ArrayList<>();
        if (!ListUtils.isEmpty(members)) {
            for (IGroupMemberSimpleInfo memberSimpleInfo : members) {
                if (memberSimpleInfo instanceof GroupMemberSimpleInfo) {
                    memberList.add((GroupMemberSimpleInfo) memberSimpleInfo);
                }
            }
            GroupMsgSender.createAddMemberMessage(chatId, memberList, isGroupAll);
        } else {
            GroupMsgSender.createAddMemberMessage(chatId, memberList, isGroupAll);
        }
    }

    @Override
    public void updateUnreadCount(Fragment fragment, boolean refresh) {
        new StringBuilder().append("updateUnreadCount: fragment = ").append(fragment);
        // A ChatFragment refreshes its own read state. Anything else asks the private-chat service
        // for its chat list with argument 1 and a callback that ignores the result.
        if (fragment instanceof ChatFragment) {
            ((ChatFragment) fragment).refreshReadState(refresh);
        } else {
            RingRouter.instance().service(IMiddlePrivateChatService.class)
                    .getChatList(1, list -> null);
        }
    }

    @Override
    public void jumpToGroupChat(Activity activity,long chatId,ChatShareInfo chatShareInfo,String keyword) {
        // Both jumpToGroupChat overloads delegate to ConversationGroupActivity.launchForResult;
        // this one also passes the share info along with the keyword.
        ConversationGroupActivity.launchForResult(activity, chatId,chatShareInfo,keyword);
    }

    @Override
    public void jumpToGroupChat(Activity activity, long chatId, String keyword) {
        ConversationGroupActivity.launchForResult(activity, chatId,keyword);
    }

    @Override
    public void launchCreateGroup(){
        // Starts group creation through GroupUtil with the argument 1.
        GroupUtil.handleCreateGroupChatWork(1);
    }

    @Override
    public void sendLinkShareMessage(Map<String,Object> params, ShareCallBack callBack){
        // Hands the raw parameter map and the callback straight to GroupMsgSender, which reports
        // the outcome through that callback.
        GroupMsgSender.sendLinkShareMessage(params,callBack);
    }

}
