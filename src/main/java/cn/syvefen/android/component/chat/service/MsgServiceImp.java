/*
 * Implements the message middle-layer service registered at "/message/middleService", so other
 * components can reach chat features through the router without depending on the chat module
 * directly. Most methods either forward to the ChatService looked up through RingRouter or read
 * chat singletons such as VideoChatEngine, VoiceManager, VoiceCallIcon and the
 * ConversationListData caches. The class keeps no instance state; all shared state lives in those
 * singletons and static caches. Push handlers move UI-facing work onto the main thread and notify
 * listeners by posting MartianEvent events.
 */
package cn.syvefen.android.component.chat.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.quarolor.android.service.audio_service.AudioServiceManager;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.utils.MediaListUtil;
import cn.syvefen.android.chatroom.levitate.ChatRoomLevitate;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.service.MsgService;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.api.RelieveApiService;
import cn.syvefen.android.component.chat.bean.RelieveHouseUserInfo;
import cn.syvefen.android.component.chat.conversation.ConversationListData;
import cn.syvefen.android.component.chat.dialog.RelieveMyOrderDialog;
import cn.syvefen.android.component.chat.helper.MsgFragHelper;
import cn.syvefen.android.component.chat.helper.VideoChatEngine;
import cn.syvefen.android.component.chat.relieve.RelieveImHelper;
import cn.syvefen.android.component.chat.utils.ConcernAlertUtils;
import cn.syvefen.android.component.chat.utils.VoiceManager;
import cn.syvefen.android.component.chat.voicecall.VoiceCallIcon;
import cn.syvefen.android.component.chat.voicecall.VoiceChatViewActivity;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.event.ImPushEvent;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.music.RingMusicPlayer;
import cn.syvefen.android.user.IUserComponentService;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.push.PushMsg;
import cn.syvefen.imlib.msg.transcmd.TransCmdMsg;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.executors.LightExecutor;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.Collections;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;

@Router(path = "/message/middleService")
public class MsgServiceImp implements MsgService {
    @Override
    public void checkWarnSensitive(ImMessage message, String content) {
        // The ChatService is looked up again on every call; when none is registered, the request
        // is dropped without error.
        ChatService chatService = RingRouter.instance().service(ChatService.class);
        if (chatService != null) {
            chatService.checkWarnSensitive(message, content);
        }
    }
    @Override
    public String getGroupNameByGroupId(String groupId) {
        // Only groups already in the cached group map are named; an unknown id returns null.
        ImGroupBean imGroupBean = ConversationListData.getGroupMap().get(groupId);
        if (imGroupBean != null) {
            // Picks the first non-empty of preGroupName, groupRemark and groupName, else
            // defaultGroupName even if that is empty. For example, with preGroupName empty and
            // groupRemark "Team", the result is "Team".
            String remark;
            if (!TextUtils.isEmpty(imGroupBean.preGroupName)) {
                remark = imGroupBean.preGroupName;
            } else if (!TextUtils.isEmpty(imGroupBean.groupRemark)) {
                remark = imGroupBean.groupRemark;
            } else if (!TextUtils.isEmpty(imGroupBean.groupName)) {
                remark = imGroupBean.groupName;
            } else {
                remark = imGroupBean.defaultGroupName;
            }
            return remark;
        }
        return null;
    }

    @Override
    public String getImUserAliasByFromId(String fromUserId) {
        // Only users already in the cached user map are resolved; otherwise null.
        ImUserBean imUserBean = ConversationListData.getUserMap().get(fromUserId);
        if (imUserBean != null) {
            // An empty alias falls back to the user's signature.
            return StringUtils.isEmpty(imUserBean.alias) ? imUserBean.signature : imUserBean.alias;
        }
        return null;
    }

    @Override
    public boolean getIsSilent() {
        // Silent if any of three holds: the media-list silence flag, an active voice call, or a
        // visible chat room floating window; evaluation stops at the first true.
        return MediaListUtil.isSilence
                || VoiceRtcEngine.getInstance().isInChatWithoutToast()
                || isShowChatRoomFloat();
    }

    @Override
    public void showRelieveMyOrderDialog(FragmentManager fragmentManager, String userId) {
        // Requests house info for the current user's encrypted id, with an empty second argument.
        RelieveApiService.getRelieveHouseUserInfo(DataCenter.getUserIdEcpt(), "", new SimpleHttpCallback<RelieveHouseUserInfo>() {
            @Override
            public void onNext(RelieveHouseUserInfo item) {
                // The dialog is shown only when data arrives in onNext, so a failed request shows
                // nothing. The userId parameter, not the current user, is handed to the dialog,
                // and the fragment tag is empty.
                RelieveMyOrderDialog.Companion.newInstance(item, userId, false).show(fragmentManager, "");
            }
        });
    }

    @Override
    public String getRoomMoodConfigUrl() {
        return "";
    }

    @Override
    public boolean isShowChatRoomFloat() {
        // Requires both that the floating window currently holds a ChatRoomLevitate and that the
        // window is showing; a hidden chat room float counts as false.
        return LevitateWindow.instance().current(ChatRoomLevitate.class) != null
                && LevitateWindow.instance().isShow();
    }

    @Override
    public int getVideoChatCurChatMode() {
        return VideoChatEngine.getInstance().curChatMode;
    }

    @Override
    public Intent getVoiceChatViewActivityIntent(Context context) {
        // Music playback is paused as a side effect of building the intent, before the caller has
        // started the activity.
        RingMusicPlayer.instance().pause();
        return new Intent(context, VoiceChatViewActivity.class);
    }

    @Override
    public boolean isVideoAlive() {
        return VideoChatEngine.getInstance().isAlive();
    }

    @Override
    public boolean isConversationActivityTop(){
        ChatService chatService = RingRouter.instance().service(ChatService.class);
        // Reports false when no ChatService is registered.
        return chatService == null ? false : chatService.isConversationActivityTop();
    }

    @Override
    public boolean isVideoChatAlive() {
        return VideoChatEngine.getInstance().isAlive();
    }

    @Override
    public boolean isVideoChatting() {
        return VideoChatEngine.getInstance().isVideoChatting();
    }

    @Override
    public void showVoiceCallIcon(Activity activity, String relationId, String alias) {
        VoiceCallIcon.getInstance(activity).show(relationId, alias);
    }

    @Override
    public void setVoiceCallIconCanShow(boolean canShow) {
        // Writes a static flag, so the setting applies to every VoiceCallIcon instance, not one
        // per activity.
        VoiceCallIcon.canShow = canShow;
    }

    @Override
    public boolean voiceSystemStart() {
        return VoiceManager.getInstance().systemStart();
    }

    @Override
    public void voiceSystemPause() {
        VoiceManager.getInstance().systemPause();
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isChatTipsGuide(ImMessage message) {
        ChatService chatService = RingRouter.instance().service(ChatService.class);
        return chatService == null ? false : chatService.isChatTipsGuide(message);
    }

    @Override
    public void processMediaMsg(String targetId,ChatMessage message, String fromid) {
        ChatService chatService = RingRouter.instance().service(ChatService.class);
        if (chatService != null) {
            chatService.processMediaMsg(targetId, message, fromid);
        }
    }

    @Override
    public void processSoundMsg(ImMessage message) {
        ChatService chatService = RingRouter.instance().service(ChatService.class);
        if (chatService != null) {
            chatService.processSoundMsg(message);
        }
    }

    @Override
    public void sendRingMatchMsg(String userIdEcpt, String matchRingId) {
        ChatService chatService = RingRouter.instance().service(ChatService.class);
        if (chatService != null) {
            chatService.sendRingMatchMsg(userIdEcpt, matchRingId);
        }
    }

    @Override
    public boolean isGroupPushFlag(String conversationTargetId) {
        return MsgFragHelper.getInstance().isPushFlag(conversationTargetId);
    }

    @Override
    public boolean isConversationState(String state) {
        return ConcernAlertUtils.isConversationState(state);
    }

    @Override
    public boolean isConcernedUser(String userIdEcpt) {
        return ConcernAlertUtils.isConcernedUser(userIdEcpt);
    }

    @Override
    public void handleGameTransMsg(ImMessage message) {
        ChatService chatService = RingRouter.instance().service(ChatService.class);
        if (chatService != null) {
            chatService.handleGameTransMsg(message);
        }
    }

    @Override
    public void handleAudioMatchGift(TransCmdMsg transCmdMsg) {

    }

    @Override
    public boolean isLockedMessageByMsgId(String id) {
        // True only if the id is in the locked-message id set read from SharedPreferences storage.
        return SPFUtil.getLockedMessageIds().contains(id);
    }

    @Override
    public void handleInsertMessagePrompt(PushMsg msg, int userIdType) {

    }

    @Override
    public void handleRelieveAdminImMsg(PushMsg it) {
        // RelieveImHelper runs on the UI thread; the lambda returns Unit.INSTANCE because
        // LightExecutor.ui takes a Kotlin function.
        LightExecutor.ui(() -> {
            RelieveImHelper.handleRelieveAdminImMsg(it);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void sendIconRedPointMapMsg() {
        ChatService chatService = RingRouter.instance().service(ChatService.class);
        if (chatService != null) {
            chatService.sendIconRedPointMapMsg();
        }
    }

    @Override
    public void handleIdentityVerify(PushMsg it) {
        // The ext value is read on the calling thread; only the event posting happens on the UI
        // thread.
        String idenState = it.getExt("idenState");
        RxUtils.runOnUiThread(result -> {
            // Only the exact string "1" counts as success; any other value, including a missing
            // ext, posts the failure event.
            if ("1".equals(idenState)) {
                MartianEvent.post(new ImPushEvent("Verify_SUC"));
            } else {
                MartianEvent.post(new ImPushEvent("Verify_Fail"));
            }
        });
    }

    @Override
    public void handleDeleteSessionMsg(PushMsg it) {
        // The "from" ext names the conversation to delete; an empty or missing value means nothing
        // is done.
        String targetId = it.getExt("from");
        if (!StringUtils.isEmpty(targetId)) {
            // A conversation known to the chat manager is deleted by target, the conversation
            // screens get a refresh event, and the user component is told to update its list
            // entry.
            if (ImManager.getInstance().getChatManager().getConversation(targetId) != null) {
                ImManager.getInstance().getChatManager().deleteConversationByTo(targetId);
                RxUtils.runOnUiThread(result -> MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH)));
                try {
                    // Failures in this block are caught and only printed, so the local deletion
                    // and refresh already done still stand.
                    String userIdEcpt = DataCenter.genUserIdEcpt(targetId);
                    IUserComponentService service = RingRouter.instance().service(IUserComponentService.class);
                    // The target id is converted to its encrypted form because the user
                    // component's list update takes encrypted ids.
                    service.updateConversationList(Collections.singletonList(userIdEcpt), false, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // When no conversation is found, deletion goes by the session id built from the
                // target and runs on a background thread, with no refresh event posted.
                RxUtils.runThread(result -> ChatManager.getInstance().deleteConversationById(ChatMessage.createSessionId(targetId)));
            }
        }
    }

    @Subscribe
    @Override
    public boolean isInChatRoom() {
        // Only the holder returned by findRunningAudioHolder is checked; with none, the answer is
        // false.
        IAudioService audioHolder = AudioServiceManager.findRunningAudioHolder();
        if (audioHolder == null) {
            return false;
        }
        // True only when that holder is running and its type is ChatRoom.
        if (audioHolder.isRunning() && audioHolder.getHolderType() == HolderType.ChatRoom) {
            return true;
        }
        return false;
    }

    @Override
    public void handleRelieveTransMsg(ImMessage transMsg, String senderId) {
        // Unlike the admin handler above, this runs directly on the caller's thread.
        RelieveImHelper.handleRelieveImMsg(transMsg,senderId);
    }


}
