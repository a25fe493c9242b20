/*
 * Declares the chat component's service contract: conversation queries, unread counts, chat and
 * group launching, message sending, video-chat engine control, and a few stored flags. It extends
 * IComponentService and holds only abstract methods. Every result, side effect and threading rule
 * therefore comes from the implementing class. Many methods return void, so any outcome has to
 * reach callers by another route, such as the IHttpCallback taken by setImUnreadCount.
 */
package cn.syvefen.android.component.square.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.melvono.lib.ring_entity.chat.ShareLinkModel;
import cn.quarolor.android.component.IComponentService;
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser;
import cn.syvefen.android.client.component.middle.platform.share.ShareCallBack;
import cn.syvefen.android.lib.common.bean.ChatLimitModel;
import cn.syvefen.android.lib.common.bean.NoticeSystemCount;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.android.square.bean.IGroupMemberSimpleInfo;
import cn.syvefen.android.square.bean.IGroupMessageModel;
import cn.syvefen.android.square.bean.IImGroupBean;
import cn.syvefen.android.square.bean.IUserConversation;
import cn.syvefen.android.square.share.interfaces.OnShareRingerClickListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.PositionMsg;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Callers depend only on these signatures, so changing a parameter list breaks both this contract
 * and every implementation.
 */
public interface ChatService extends IComponentService {
    /**
     * @return 频道
     */
    String channelId();

    /**
     * @return 获取聊天Uid
     */
    String getCurrentChatUid();

    /**
     * @param gotif 礼物过期
     */
    void setGiftActState(boolean gotif);

    /**
     * @return 礼物过期
     */
    boolean getGiftActState();

    /**
     * 获取会话列表
     */
    void reqConversationList();

    /**
     * 底Tab的未读数 所需的信息
     */
    void updateUnreadCount(Fragment mainFragment, boolean recentInfo);

    /**
     * @param imUserId 映射用户
     */
    void mapToIMUser(ChatUser user, String imUserId);

    /**
     * @param noticeCountIHttpCallback: 设置未读消息数
     */
    void setImUnreadCount(IHttpCallback<NoticeSystemCount> noticeCountIHttpCallback);

    /**
     * 移除弹窗
     */
    void endChat();

    /**
     * Despite its name, this takes the flag and returns nothing, so it pushes state into the
     * service rather than querying it.
     */
    void isMainResumed(boolean isMainResumed);

    boolean onBackPressed(Fragment mainFragment);

    /**
     * set status
     */
    void setChatUtilsReqedStatus(boolean ischat);

    /**
     * Both arguments are plain strings, so the implementation must parse or validate any ids it
     * needs.
     */
    void doChatComplaint(String toUserId, String content);

    /**
     * 获取推送消息显示开关状态
     */
    void getSwitchPushMsgShowStatus();

    /**
     * get msg count
     */
    int getConversationCount(Fragment mainFragment);

    /**
     * destroy
     */
    void destroyNoticeDataBase();

    /**
     * check
     */
    boolean checkMaskChatFloatWindow(boolean checkGroup);

    /**
     * create group
     */
    void createGroupChat(String ringId, String topicName, IGroupMessageModel iGroupMessageModel, String algName);

    void launchCreateGroup();

    /**
     * Overload of the jumpToGroupChat below that also takes a ChatShareInfo; the two differ only
     * by that argument.
     */
    void jumpToGroupChat(Activity act, long gidTopic, ChatShareInfo shareInfo, String topicName);

    /**
     * group
     */
    void jumpToGroupChat(Activity act, long gidTopic, String topicName);

    void createGroupChatAvatar(String toString);

    /**
     * init
     */
    void initImBusinessManager();

    /**
     * init lev
     */
    void initLevitateWindow();

    /**
     * init im
     */
    void initGroupChatModule();

    /**
     * Returns nothing, so any loaded limits must be stored or delivered by the implementation.
     */
    void getGroupConfigLimit();

    /**
     * handle
     */
    void processSoundMsg(ImMessage mInfo);

    /**
     * Unlike processSoundMsg, this takes the target user id and message id separately from the
     * message object.
     */
    void processMediaMsg(String toUserId, ChatMessage chatMessage, String msgId);

    /**
     * send
     */
    void senVoicePartyInviteMessageToGroup(String topicId, String gid, String nonce, String id, String imAccountId, String name, String avatar, IImGroupBean iImGroupBean);

    /**
     * send
     */
    void senVoicePartyInviteMessageToGroup(int chatType, String topicId, String gid, String nonce, String id, String imAccountId, String name, String avatar, IImGroupBean iImGroupBean);


    /**
     * h5
     */
    void sendGroupH5LinkMessage(ChatShareInfo itemInfo, String linkUrl, String title, ShareLinkModel shareLinkModel);

    /**
     * send
     */
    void sendLinkShareMessage(String topicId, String linkUrl, String title, String content, String picUrl, String topicName, String id, int partyGroupType, IImGroupBean groupInfo);

    /**
     * show
     */
    void showShareRingerDialog(Activity activity, String token,  long toUserId, String itemId, ChatShareInfo itemInfo, int appInfo, OnShareRingerClickListener listener);

    /**
     * Same id, itemInfo, token and appInfo values as showShareRingerDialog but with no Activity or
     * listener, so it cannot show UI or report a click back.
     */
    void shareRinger(String invitePersonalId, long toUserId, String personalId, ChatShareInfo itemInfo, String token, int appInfo);

    /**
     * send
     */
    void sendLinkShareMessage(Map<String, Object> params, ShareCallBack shareCallBack);

    /**
     * searchType is a free string, so callers must pass a value the implementation recognises.
     */
    void launchFromSearch(String searchKeyword, ImMessage imMessage, String searchType);

    String getConversationToUserId();

    void sendNotification(String content);

    /**
     * launchForResult has eight overloads. This one and the one taking a trailing int message
     * differ only in that last int, so a call with four or five arguments binds by count and type
     * at compile time. For example, passing true as the fifth argument selects the boolean gift
     * version.
     */
    void launchForResult(Activity activity, String toUserId, int start_chat_request_code_from_match, int requestCode);

    void launchForResult(Activity activity, String toUserId, int start_chat_request_code_from_match, int requestCode, boolean gift);

    void sendRingMatchMsg(String toUserId, String avatar);

    void launchForResult(Activity activity, String toUserId, ChatShareInfo shareInfo, int start_chat_request_code_from_match, int requestCode);

    void launchForResult(Activity activity, String toUserId, int start_chat_request_code_from_match, int requestCode, int message);

    /**
     * No Activity or request code is passed, so no result can come back to a caller.
     */
    void launchFromMatch(String toUserId, int message) ;

    <T extends IUserConversation> List<T> getRecentConversationList();

    <T extends IUserConversation> List<T> getGroupConversationList();

    /**
     * Returns an Intent rather than starting a screen, so the caller decides how and when to
     * launch it.
     */
    Intent getConversationActivityIntent(Context context);

    Intent getConversationGroupActivityIntent(Context context);

    /**
     * Takes an existing Intent and a name and returns an Intent. Whether the input is changed or
     * copied is left to the implementation.
     */
    Intent getMaskConversationIntent(String newName, Intent ringMaskActivityIntent);

    /**
     * Bundle-based overloads for Activity and Fragment callers; the result goes to whichever of
     * the two is passed.
     */
    void launchForResult(Activity activity, Bundle bandleLaunchActivity, int requestCode);

    void launchForResult(Fragment fragment, Bundle bandleLaunchActivity, int requestCode);

    void initVideoChatEngine();

    boolean isVideoChatEngineConnect();

    void sendIconRedPointMapMsg();

    /**
     * The concrete HashMap type is part of the contract, so implementations cannot switch to
     * another Map type without changing callers.
     */
    HashMap<String, ImMessage> getGameMsgs();

    void handleGameTransMsg(ImMessage imMessage);

    void initMsgFragHelper();

    void clickToCurrentFragment(Fragment currentFragment);

    void leaveCurrentFragmentByMainFragment(Fragment mCurrentFragment);

    /**
     * Status and the online flag are raw ints, so the values allowed are defined only by the
     * implementation.
     */
    void sendOnlineState(int status, int onlyToOtherOnline, String mChatTo);

    boolean isChatTipsGuide(ImMessage imMessage);

    boolean isConversationActivityTop();

    void checkWarnSensitive(ImMessage msg, String content);

    void sendPositionMessage(PositionMsg msg, String geoHash);

    boolean isChatAuthorOnline(String authorId);

    /**
     * Requires a concrete ArrayList rather than any List, so callers holding another List type
     * must copy it first.
     */
    void createAddMemberMessage(String totalPersonCapacity, ArrayList<IGroupMemberSimpleInfo> invitees, boolean privacy);

    /**
     * @return to user app version
     */
    String toUserAppVersion();

    /**
     * Same shape as the four-int overload but with a ChatLimitModel in the fourth position after
     * toUserId.
     */
    void launchForResult(Activity activity, String toUserId, int start_chat_request_code_from_match, int code, ChatLimitModel limitInfo);

    /**
     * Combines the gift flag and limit info; it is the only launchForResult overload that takes
     * both.
     */
    void launchForResult(Activity activity, String toUserId, int start_chat_request_code_from_match, int requestCode,  boolean gift, ChatLimitModel limitInfo);

}
