/*
 * Declares the private-chat contract used by chat screens. It covers the navigation bar,
 * multi-select editing in the chat list, mask sessions looked up by tag, mask, game and JSON
 * message sending, and countdown display. Only signatures are given, so behaviour lives in the
 * implementing class. getCheckList, isEditMode and setCheck each take the list's MartianPresenter,
 * so callers pass the presenter whose selection they mean. Game data is read by game id through
 * isInviter, getGameInviteBean and getGameBean.
 */
package cn.syvefen.android.component.chat.service;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.quarolor.android.component.IComponentService;
import cn.syvefen.android.chat.listener.OnGetUserListListener;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.base.state.mask.MaskSession;
import cn.syvefen.android.component.chat.bean.BistroData;
import cn.syvefen.android.component.chat.bean.GameBean;
import cn.syvefen.android.component.chat.bean.GameInviteBean;
import cn.syvefen.android.component.chat.bean.MaskTopicDataBean;
import cn.syvefen.android.component.chat.bean.RoleData;
import cn.syvefen.android.component.chat.bean.ScenarioInfo;
import cn.syvefen.android.component.chat.bean.SynFailureBean;
import cn.syvefen.android.component.chat.view.IListView;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.basic.mvp.MartianPresenter;

import com.syvefen.android.planet.bean.AnonChatResult;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface IPrivateChatService extends IComponentService {
    void initNavigatorBar(EasyViewHolder easyViewHolder, Fragment fragmentActivity);


    /**
     * typeMsg maps String to Object; sendJsonMsg takes a similar extras map together with a logId.
     */
    void sendTextExtrasMessage(String currentUserId, String type, Map<String, Object> typeMsg);

    /**
     * 获取聊天列表的勾选map
     */
    Map<String, String> getCheckList(MartianPresenter<IListView, IModel> martianPresenter);

    /**
     * 是否是多选模式
     */
    boolean isEditMode(MartianPresenter<IListView, IModel> martianPresenter);

    /**
     * 设置多选勾选状态
     */
    void setCheck(MartianPresenter<IListView, IModel> martianPresenter, int position);

    /**
     * Takes a list of strings and returns nothing; any result reaches the caller only through the
     * OnGetUserListListener.
     */
    void getReUser(List<String> localDatas, OnGetUserListListener onHttpCallback);

    /**
     * 更新展示倒计时时间
     */
    void updateCountDownTime(CommonNavigateBar timer, String value);

    /**
     * 获取面具icon
     */
    ImageView getMaskTopicIcon(EasyViewHolder easyViewHolder);

    /**
     * 设置倒计时时间
     */
    void setMaskTime(Fragment maskViewTime, long time);

    /**
     * 刷新面具玩法
     */
    void refreshMaskPlayType(EasyViewHolder easyViewHolder);

    /**
     * 面具成鬼后 切面具 退出当前匹配位
     */
    void resetMaskedMatch(Activity event);

    /**
     * 判断是否在面具对话
     */
    boolean isMaskFlag(Activity fragment);

    /**
     * 获取面具跟 userid
     */
    String getCurrentUserId(Activity chatPrivateActivity);

    void updateComeFrom(String comeFrom);

    /**
     * Unlike the IChatMaskService method of the same name, this one takes only an Activity, an int
     * positiveBtn and a boolean named appContext.
     */
    void dealMaskedMatchExitDialog(Activity activity, int positiveBtn, boolean appContext);

    /**
     * 显示话题弹框入口
     */
    void showGameTopicDialog(Fragment activity, MaskTopicDataBean maskTopicDataBean, Function2<MaskTopicDataBean, Boolean, Unit> onPlayMaskFinish);

    /**
     * 切面具
     */
    void resetMaskedMatch(Fragment mask);

    /**
     * 更新面具弹框和会话逻辑
     */
    void updateTopicDialog(Fragment fragment, DialogFragment iChatViewState);

    /**
     * Takes the mask view-state fragment with a GameInviteBean; getGameInviteBean and isInviter
     * look up invite data by game id.
     */
    void onMaskBack(Fragment maskChatViewState, GameInviteBean gameInviteBean);

    ImUserBean getCurrentUser();

    /**
     * 是否是邀请方
     */
    boolean isInviter(String gameId);

    /**
     * 获取邀请数据
     */
    GameInviteBean getGameInviteBean(String gameId);

    GameBean getGameBean(String gameId);

    /**
     * 刷新信息
     */
    void refreshGamePlayInfo(Activity activity);

    /**
     * 设置数据
     */
    void setMaskChatView(Fragment fragment, AnonChatResult chatResult);

    boolean bestroIsLock(String mTag);

    /**
     * 点击问题item
     */
    void onClickQuestionItem(String payload);

    /**
     * 获取底tab 未读消息数
     */
    int getIconRedPointCount();

    /**
     * 处理面具消息
     */
    void processMaskMatchMessage(ImMessage msg, Conversation conversation);

    /**
     * Shares the (ImMessage, Conversation) shape of processMaskMatchMessage and
     * processMaskQuestionMessage, so callers route each kind of message to its own method.
     */
    void processMaskSYNMessage(ImMessage msg, Conversation conversation);

    void processMaskQuestionMessage(ImMessage msg, Conversation conversation);

    /**
     * Sessions are keyed by the IM tag string, and setNewSessionConnection stores a MaskSession
     * under a tag. IChatMaskService.getSessionConnection, by contrast, takes no tag.
     */
    MaskSession getSessionConnection(String imTag);

    void setNewSessionConnection(String getmTag, MaskSession maskSession);

    void sendTextMessage(String currentUserId, String text);

    void addLocalTextMsg(String mTag, String text, boolean isMaskNew);

    /**
     * Returns the ChatMessage, while sendMaskNoticeMsg returns a String and every other send
     * method here returns void.
     */
    ChatMessage sendMaskFingerMessage(int blurLevel, String mTag);

    String sendMaskNoticeMsg(String mPersonService, MaskSession sessionConnection, String currentUserId, String dynamicRoomId, boolean isAppend);

    void sendMaskRoleTaskMsg(String currentUserId, RoleData roleData);

    void setChatMediaMenu(Fragment mask, String mTag);

    void sendMaskFailedMsg(String msgPayId, SynFailureBean synFailureBean);

    void sendMaskTopic(String currentUserId, MaskTopicDataBean maskTopicDataBean, boolean addLocal);

    void sendMaskQuesionSelectMsg(String currentUserId, BistroData bistroData);

    void setMaskRightOnClickListener(EasyViewHolder easyViewHolder, View.OnClickListener onClickListener);

    void sendMaskPlaySelectMsg(String mTag, ScenarioInfo scenarioInfo);

    void clearFlag(Activity chatPrivateActivity);

    void sendJsonMsg(String currentUserId, String type, String logId, Map<String,Object> extras);

    boolean checkLastestSynMsg(String mTag);

    /**
     * Same CommonNavigateBar and String value as updateCountDownTime, plus an int gender.
     */
    void updateDelayOpenCountDownTime(CommonNavigateBar timer, String value, int gender);

    boolean currentPageIsConversation(Activity activity);

    void dealMaskedMatch(Fragment chatMaskViewStateB);
}
