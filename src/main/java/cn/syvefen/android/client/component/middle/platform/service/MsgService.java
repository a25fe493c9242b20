/*
 * Component service contract that exposes message-module operations to other components. It covers
 * resolving aliases and group names, handling push and transparent-command messages, querying
 * chat, voice and video state, and building the voice chat activity intent. Only signatures are
 * given here.
 */
package cn.syvefen.android.client.component.middle.platform.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import cn.quarolor.android.component.IComponentService;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.push.PushMsg;
import cn.syvefen.imlib.msg.transcmd.TransCmdMsg;

public interface MsgService extends IComponentService {
    String getImUserAliasByFromId(String fromId);

    String getGroupNameByGroupId(String groupId);

    void handleAudioMatchGift(TransCmdMsg transCmdMsg);

    boolean isConcernedUser(String userId);

    void showVoiceCallIcon(Activity context, String targetId, String pushExt);

    void handleIdentityVerify(PushMsg pushMsg);

    void handleDeleteSessionMsg(PushMsg pushMsg);

    void handleInsertMessagePrompt(PushMsg pushMsg, int contentType);

    void handleGameTransMsg(ImMessage message);

    void handleRelieveTransMsg(ImMessage message, String isPaused);

    void showRelieveMyOrderDialog(FragmentManager fragmentManager, String pushExt);

    void handleRelieveAdminImMsg(PushMsg pushMsg);

    void sendRingMatchMsg(String postId, String targetId);

    boolean isInChatRoom();

    void sendIconRedPointMapMsg();

    /**
     * voiceSystemStart reports its outcome as a boolean while voiceSystemPause returns nothing, so
     * only starting can be checked by the caller.
     */
    boolean voiceSystemStart();

    void voiceSystemPause();

    boolean getIsSilent();

    void processMediaMsg(String targetId, ChatMessage message, String pushExt);

    boolean isGroupPushFlag(String distinctId);

    boolean isLockedMessageByMsgId(String msgId);

    boolean isChatTipsGuide(ImMessage message);

    boolean isConversationActivityTop();

    void processSoundMsg(ImMessage message);

    boolean isConversationState(String conversationId);

    void setVoiceCallIconCanShow(boolean isShow);

    void checkWarnSensitive(ImMessage message, String pushExt);

    boolean isShowChatRoomFloat();

    /**
     * Chat mode comes back as a bare int code, not a typed value.
     */
    int getVideoChatCurChatMode();

    boolean isVideoAlive();

    boolean isVideoChatAlive();

    boolean isVideoChatting();

    String getRoomMoodConfigUrl();

    /**
     * Returns an Intent instead of starting the activity, leaving flags and launch to the caller's
     * Context.
     */
    Intent getVoiceChatViewActivityIntent(Context context);
}
