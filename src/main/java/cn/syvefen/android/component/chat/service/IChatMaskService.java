/*
 * Declares the contract that chat screens use for mask chats: room and session state, processing
 * of mask messages, countdown timers, the floating window, topic and exit dialogs, and saving mask
 * info. Only signatures are given, so every effect depends on the implementing class. Some queries
 * take a user id and answer for that user (getRoomState, isInMaskNew, isDelayOpenMask,
 * getMaskHasOpenState); others take no id at all. Many methods take Android UI objects (Fragment,
 * DialogFragment, FragmentManager, Activity), so callers are expected to hold live screen objects
 * when they call them.
 */
package cn.syvefen.android.component.chat.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.quarolor.android.component.IComponentService;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.AbstractLevitateProvider;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.base.state.IChatViewState;
import cn.syvefen.android.component.chat.base.state.mask.MaskSession;
import cn.syvefen.android.component.chat.bean.MaskChatRoomState;
import cn.syvefen.android.component.chat.bean.MaskFloatInfo;
import cn.syvefen.android.component.chat.bean.MaskTopicDataBean;
import cn.syvefen.android.component.chat.bean.RoleData;
import cn.syvefen.android.component.chat.widget.AbsChatSingleItem;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;

import com.syvefen.android.planet.bean.AnonChatResult;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface IChatMaskService extends IComponentService {
    boolean isCurrentUser(String userId);

    void close();

    void openConversation();

    void queryRecBistroTopics(String sessionId, String scene);

    int getStatus();

    MaskTopicDataBean getMaskTopicDataBean();

    MaskChatRoomState getMaskRoomState();

    void updateType(DialogFragment dialogFragment, int mainStatus);

    /**
     * This is the batch form and takes a whole list; processMaskChatMessage takes one message
     * together with its Conversation.
     */
    void processMaskMessages(List<ImMessage> imMessages);

    boolean shouldInterceptSendMessage(Context context, Conversation conversation, String imUserId);

    /**
     * Takes the conversation, the activity, the AnonChatResult of the match, a name, an int gender
     * and a CommonNavigateBar. CommonNavigateBar is the same type that
     * IPrivateChatService.updateCountDownTime and updateDelayOpenCountDownTime write their String
     * value to.
     */
    void initMaskCountDownHelper(Conversation conversation, Activity context, AnonChatResult chatResult, String name, int gender, CommonNavigateBar commonNavigateBar);

    void release(String msgId, boolean isDelete);

    /**
     * The time is a long. IPrivateChatService.setMaskTime takes the same long but pairs it with a
     * Fragment instead of a FragmentManager.
     */
    void setMaskTime(FragmentManager manager, long time);

    void setTargetUserLeaveTip(String content);

    /**
     * 是不是系统揭面
     */
    boolean isMaskMatchNewOpen();

    void processMaskChatMessage(ImMessage message, Conversation conversation);

    void handlePreSendMaskMessage(ImMessage imMessage);

    void closeMaskChatManager();

    void updateFailedMsgSuccessAndClear();

    boolean isMaskMatchLeave(ImMessage imMessage);

    void setActiveLeave(boolean isActiveLeave);

    /**
     * 获取游戏id
     */
    String getGameUid();

    void clearGreetingText();

    /**
     * Stores a boolean flag against a user id. getMaskHasOpenState, isInMaskNew and
     * isDelayOpenMask also take a user id, so callers must pass the same id string to read
     * per-user state.
     */
    void setInMask(String currentUserId, boolean mIsMaskedMatchDelayOpen);

    boolean getMaskHasOpenState(String currentUserId);

    /**
     * 获取匹配对象的用户信息
     */
    ImUserBean getLevitateUser(AbstractLevitateProvider levitateProvider);

    /**
     * 显示面具悬浮框
     *
     * @param maskFloatInfo 面具悬浮框信息
     * @param context       上下文
     */
    void showMaskWindow(MaskFloatInfo maskFloatInfo, Activity context);

    MaskSession getSessionConnection();

    /**
     * 第一次创建面具
     */
    void initConversationMask(Conversation conversation, Bundle savedInstanceState, String tag);

    void loadData(Fragment fragment, IChatViewState chatViewState);

    void getMaskTopicData(Fragment fragment, IChatViewState chatViewState);

    void setUserRoleAvatar(int yourType, int targetType, ArrayList<RoleData> roles, String defaultAvatar);

    /**
     * Takes the dialog, its FragmentManager, the conversation, an int type, whether this side
     * holds the role, a roleId and the partner's ImUserBean. IPrivateChatService has a method of
     * the same name that takes only an Activity, an int and a boolean.
     */
    void dealMaskedMatchExitDialog(DialogFragment fragment, FragmentManager fragmentManager, Conversation conversation,
                                   int type, boolean isThisRole, String roleId, ImUserBean imUserBean);

    /**
     * finishAction is a Kotlin Function2 over a MaskTopicDataBean and a Boolean that returns Unit,
     * so a Java lambda passed here must return Unit.INSTANCE.
     */
    void showGameTopicDialog(Fragment fragment, DialogFragment dialogFragment, MaskTopicDataBean topicDataBean, Function2<MaskTopicDataBean, Boolean, Unit> finishAction, ImUserBean imUserBean);

    AbsChatSingleItem getRowItem(String tag, ImUserBean user, ImMessage imMessage);

    int getRoomState(String userId);

    /**
     * Takes everything for one save in a single call: the Context, the AnonChatResult, the IM user
     * id, a long roomId, the topic data and the user bean. getMaskFloatInfoFromMMKV reads a
     * MaskFloatInfo back.
     */
    void saveMaskInfoInToMmkv(Context context, AnonChatResult chatResult, String imUserId, long roomId, MaskTopicDataBean dataBean, ImUserBean imUserBean);

    boolean isInMaskNew(String userId);

    void registerMaskChat();

    String getMaskedMatchTargetUserIdEcpt();

    void refreshWhenColdStart(AbstractLevitateProvider provider, MaskChatRoomState chatRoomState);

    /**
     * The method returns void, so the MaskChatRoomState arrives only through the IHttpCallback.
     * saveMaskRoomState and getMaskRoomState store and return the same type.
     */
    void queryRoomState(IHttpCallback<MaskChatRoomState> iHttpCallback);

    void saveMaskRoomState(MaskChatRoomState chatRoomState);

    boolean isDelayOpenMask(String userId);

    void setClickFloat(AbstractLevitateProvider provider, boolean isClickFloat);

    String getGreetingText();

    boolean isChatGuessNew();

    MaskFloatInfo getMaskFloatInfoFromMMKV();

    /**
     * 判断版本返回
     *
     * @param minVersion 最小版本号
     */
    boolean isNewVersion(String minVersion);

    MaskFloatInfo getMaskFloatInfo();

    AbstractLevitateProvider getMaskLevitate();

    boolean judgeResult(int pickRichLevel, int targetPickRichLevel);

    IChatViewState createMaskChatViewStateB(Fragment fragment);

    void releaseCountDown();

    boolean isLevitateShow();

    void saveFailedMsgId(String value);

    void bindMaskView(Fragment fragment, IChatViewState chatViewState);

    boolean isMaskFlag(Context context);

    /**
     * Takes an Intent and returns an Intent, so callers should use the returned value rather than
     * assume the argument was changed in place.
     */
    Intent getConversationIntent(Intent intent);
}
