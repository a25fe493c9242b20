/*
 * Callbacks a presenter uses to drive the conversation list screen. They cover loading and sorting
 * conversations, refreshing and unread counts, system notices, meeting-again and official entrance
 * data, scene-driven dialogs and bubbles, and group config limits. Further calls handle
 * multi-select batch actions, recommended users, match status and the input hint.
 * loadConversationList receives chat notices and user conversations as two lists in one call, with
 * isFirst marking the first load.
 */
package cn.syvefen.android.component.chat.view;

import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.component.chat.bean.MeetingDataBean;
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel;
import cn.syvefen.android.lib.common.bean.SystemNotice;
import cn.syvefen.android.middle.scene.SceneResult;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;
import cn.syvefen.android.user.api.bean.OfficialEntranceInfo;
import cn.syvefen.lib.basic.mvp.IView;

import com.quarolor.component.componentlib.service.user.bean.User;

import java.util.List;

public interface IListView extends IView {
    void sortConversation();

    void loadConversationList(List<ChatNoticeModel> chatNoticeModelList, List<UserConversation> userConversationList, boolean isFirst);

    void refreshUI();

    void updateUnreadCount();

    void deleteConversation(ChatNoticeModel chatNoticeModel);

    void setSystemNotice(SystemNotice systemNotice, int beforeSystemNotice);

    void setMeetingAgainInfo(MeetingDataBean meetingDataBean);

    void setOfficialEntranceInfo(OfficialEntranceInfo.PositionContentDTODTO positionContentDTODTO, int from);

    void showNoticeDialog(SceneResult sceneResult);

    void showBuzzPermissionDialog(SceneResult sceneResult);

    void showAddresslistBubble(SceneResult sceneResult);

    void dismissPopupWindow();

    void getGroupConfigLimitSuccess(GroupConfigLimitModel model);

    void sendShowMultiSelectBarEvent(int type);

    void selectAll(boolean type);

    void batchView(int type);

    void showRecommendUserList(List<User> uList);

    void setMatchStatus(int status);

    void setEtHint(String hint);

    void showRecommendHeader(boolean show);
}
