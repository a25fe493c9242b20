/*
 * Connects the chat component's service interface to its internals. Most methods forward to static
 * helpers: MessageSender for outgoing and local messages, MaskGameUtils for incoming mask-match
 * messages, and the per-user ChatGuessGame held by the ChatGuessGameHelper singleton. Methods that
 * receive a presenter, fragment, activity or navigation bar first check that it has the expected
 * concrete type. When that check fails they return null, false or an empty string, or do nothing.
 * State is shared across calls only through outside objects: the per-user game, the user map in
 * ConversationListData, the NormalChatViewState companion flags and the static
 * BaseConversationFragment.toUser.
 */
package cn.syvefen.android.component.chat.service;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.chat.listener.OnGetUserListListener;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.ConversationActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.base.BaseChatContext;
import cn.syvefen.android.component.chat.base.state.mask.MaskSession;
import cn.syvefen.android.component.chat.base.state.mask.NormalChatViewState;
import cn.syvefen.android.component.chat.bean.BistroData;
import cn.syvefen.android.component.chat.bean.GameBean;
import cn.syvefen.android.component.chat.bean.GameInviteBean;
import cn.syvefen.android.component.chat.bean.MaskTopicDataBean;
import cn.syvefen.android.component.chat.bean.RoleData;
import cn.syvefen.android.component.chat.bean.ScenarioInfo;
import cn.syvefen.android.component.chat.bean.SynFailureBean;
import cn.syvefen.android.component.chat.conversation.ConversationListData;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.component.chat.game.ChatGuessGame;
import cn.syvefen.android.component.chat.game.ChatGuessGameHelper;
import cn.syvefen.android.component.chat.helper.MsgFragHelper;
import cn.syvefen.android.component.chat.presenter.ConversationListPresenter;
import cn.syvefen.android.component.chat.utils.MaskGameUtils;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.android.component.chat.view.IListView;
import cn.syvefen.android.component.chat.widget.EaseNavigateBar;
import cn.syvefen.android.component.db.chatdb.ChatDataDbManager;
import cn.syvefen.android.component.db.chatdb.ChatImUserDao;
import cn.syvefen.android.component.utils.ChatMaskUtil;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.square.view.PasteEditText;
import cn.syvefen.android.user.api.bean.ComeFrom;
import cn.syvefen.android.view.CaptureTouchImageView;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;

import com.syvefen.android.planet.bean.AnonChatResult;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Registered for lookup under the route path /service/privatechat through the Router annotation.
 */
@Router(path = "/service/privatechat")
public class PrivateChatService implements IPrivateChatService {
    @Override
    public Map<String, String> getCheckList(MartianPresenter<IListView, IModel> presenter) {
        // Hands back the presenter's own checkList map, so changes made by the caller are visible
        // to the presenter. A null or non-ConversationListPresenter argument yields null, because
        // instanceof is false for null.
        if (presenter != null && presenter instanceof ConversationListPresenter) {
            ConversationListPresenter p = (ConversationListPresenter) presenter;
            if (p != null) {
                return p.checkList;
            }
        }
        return null;
    }

    /**
     * Any presenter other than a ConversationListPresenter counts as not being in edit mode.
     */
    @Override
    public boolean isEditMode(MartianPresenter<IListView, IModel> presenter) {
        if (presenter != null && presenter instanceof ConversationListPresenter) {
            ConversationListPresenter p = (ConversationListPresenter) presenter;
            if (p != null) {
                return p.isEditMode();
            }
        }
        return false;
    }

    /**
     * The type value is passed through unchanged; presenters of any other class are ignored
     * without error.
     */
    @Override
    public void setCheck(MartianPresenter<IListView, IModel> presenter, int type) {
        if (presenter != null && presenter instanceof ConversationListPresenter) {
            ConversationListPresenter p = (ConversationListPresenter) presenter;
            if (p != null) {
                p.setCheck(type);
            }
        }

    }


    @Override
    public void getReUser(List<String> toIds, OnGetUserListListener onGetUserListListener) {

    }


    /**
     * The send and add methods from here on delegate directly to the static MessageSender with the
     * same arguments, so message building and delivery happen there, not in this class.
     */
    @Override
    public void sendMaskFailedMsg(String toUserId, SynFailureBean synFailureBean) {
        MessageSender.sendMaskFailedMsg(toUserId, synFailureBean);
    }

    @Override
    public ChatMessage sendMaskFingerMessage(int level, String extra) {
        return MessageSender.sendMaskFingerMessage(level, extra);
    }

    @Override
    public String sendMaskNoticeMsg(String toUserId, MaskSession maskSession, String matchTitle, String matchContent, boolean sendMsg) {
        return MessageSender.sendMaskNoticeMsg(toUserId, maskSession, matchTitle, matchContent, sendMsg);
    }

    @Override
    public void addLocalTextMsg(String toUserId, String text, boolean showNotify) {
        MessageSender.addLocalTextMsg(toUserId, text, showNotify);
    }

    @Override
    public void sendMaskRoleTaskMsg(String toUserId, RoleData roleData) {
        MessageSender.sendMaskRoleTaskMsg(toUserId, roleData);
    }

    @Override
    public void sendMaskQuesionSelectMsg(String toUserId, BistroData bistroData) {
        MessageSender.sendMaskQuesionSelectMsg(toUserId, bistroData);
    }

    @Override
    public void sendMaskPlaySelectMsg(String toUserId, ScenarioInfo scenarioInfo) {
        MessageSender.sendMaskPlaySelectMsg(toUserId, scenarioInfo);
    }

    /**
     * Lock state lives in the ChatGuessGame that ChatGuessGameHelper keeps for this toUserId. The
     * game-related getters and setters below all reach that same per-user object.
     */
    @Override
    public boolean bestroIsLock(String toUserId) {
        return ChatGuessGameHelper.get().getChatGuessGame(toUserId).bestroIsLock();
    }

    @Override
    public void sendTextMessage(String toUserId, String content) {
        MessageSender.sendTextMessage(toUserId, content);
    }

    @Override
    public void updateComeFrom(String userId) {
        // The same derived key is used for the in-memory user map and the database lookup, so both
        // copies of the user are matched by one identifier.
        final String userIdEcpt = DataCenter.genUserIdEcpt(userId);
        // The cached bean is updated at once on the calling thread, so readers of
        // ConversationListData see the new comeFrom before the database write finishes. If the
        // user is not cached, only the database copy changes.
        ImUserBean imUserBean = ConversationListData.getUserMap().get(userIdEcpt);
        if (imUserBean != null) {
            imUserBean.comeFrom = ComeFrom.MASKMATCH_OPEN.name();
        }
        // The database work runs on the IO executor. userIdEcpt is final so the anonymous runnable
        // can capture it.
        LightExecutor.executeIO(new MateRunnable("updateUserDB") {
            @Override
            public void execute() {
                final ChatImUserDao userDao = ChatDataDbManager.getInstance().getChatDataBase().chatImUserDao();
                ImUserBean imUserBeandb = userDao.getImUserBeanByUserIdEcpt(userIdEcpt);
                // Only an existing row is changed: if the user has no database entry, nothing is
                // inserted. The modified bean is written back through insertImUserBean.
                if (imUserBeandb != null) {
                    imUserBeandb.comeFrom = ComeFrom.MASKMATCH_OPEN.name();
                    userDao.insertImUserBean(imUserBeandb);
                }

            }
        });
    }

    @Override
    public void sendTextExtrasMessage(String toUserId, String content, Map<String, Object> extraAttr) {
        MessageSender.sendTextExtrasMessage(toUserId, content, extraAttr);
    }

    @Override
    public GameInviteBean getGameInviteBean(String toUserId) {
        // Returns whatever invite the per-user game currently holds for this conversation partner.
        return ChatGuessGameHelper.get().getChatGuessGame(toUserId).getGameInviteBean();
    }

    @Override
    public int getIconRedPointCount() {
        // The badge count comes from the MsgFragHelper singleton, not from any presenter passed to
        // this service.
        return MsgFragHelper.getInstance().getIconRedPointCount();
    }

    @Override
    public void sendJsonMsg(String toUserId, String ownerId, String from, Map<String, Object> extraAttr) {
        MessageSender.sendJsonMsg(toUserId, ownerId, from, extraAttr);
    }

    @Override
    public MaskSession getSessionConnection(String toUserId) {
        // Reads the MaskSession that setNewSessionConnection stores in the same per-user game.
        return ChatGuessGameHelper.get().getChatGuessGame(toUserId).getSessionConnection();
    }

    @Override
    public boolean isInviter(String toUserId) {
        return ChatGuessGameHelper.get().getChatGuessGame(toUserId).isInviter();
    }

    @Override
    public GameBean getGameBean(String toUserId) {
        return ChatGuessGameHelper.get().getChatGuessGame(toUserId).getGameBean();
    }

    @Override
    public void onClickQuestionItem(String toUserId) {
        // The steps run in order: reset the game status to 0, record the answer, then raise both
        // question flags. Any held sync message is cleared last so it is not processed again.
        final ChatGuessGame chatGuessGame = ChatGuessGameHelper.get().getChatGuessGame(toUserId);
        chatGuessGame.applyGameStatus(0);
        chatGuessGame.setBestroAnswer();
        // The flags are set on the NormalChatViewState companion, so they are shared state and not
        // tied to this toUserId.
        NormalChatViewState.Companion.setMaskQuesion(true);
        NormalChatViewState.Companion.setMaskQuesionAgain(true);
        if (chatGuessGame.getMLastestMsg() != null) {
            chatGuessGame.clearLastestSynMsg();
        }
    }

    @Override
    public void setChatMediaMenu(Fragment fragment, String userId) {
        // The media menu is configured only on a BaseConversationFragment; any other fragment, or
        // null, is ignored.
        if (fragment == null || !(fragment instanceof BaseConversationFragment)) {
            return;
        }
        BaseConversationFragment f = (BaseConversationFragment) fragment;
        if (f != null) {
            f.setChatMediaMenu(userId);
        }

    }

    @Override
    public boolean checkLastestSynMsg(String toUserId) {
        // Delegates the check to the same per-user game that clearLastestSynMsg acts on in
        // onClickQuestionItem.
        return ChatGuessGameHelper.get().getChatGuessGame(toUserId).checkLastestSynMsg();
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void initNavigatorBar(EasyViewHolder holder, Fragment fragment) {
        // Both holder and fragment are needed: the holder supplies the views and the fragment
        // supplies the context for colour lookups.
        if (holder == null || fragment == null) {
            return;
        }
        EaseNavigateBar navigator = holder.obtainView(R.id.navigation_bar);
        navigator.setUserRole(0);
        // The more button only marks the leave as active through ChatMaskUtil. It starts no
        // navigation of its own.
        navigator.setMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatMaskUtil.setActiveLeave(true);
            }
        });
        // Back is handled by the fragment's goBack, and only when the fragment is a
        // BaseConversationFragment.
        navigator.setGoBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragment == null || !(fragment instanceof BaseConversationFragment)) {
                    return;
                }
                BaseConversationFragment f = (BaseConversationFragment) fragment;
                if (f != null) {
                    f.goBack();
                }
            }
        });
        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // method must run while the fragment has a context.
        navigator.setNavBackGround(ContextCompat.getColor(fragment.requireContext(), R.color.c_ct_color_3E3E52));
        // The main background uses a fixed hex colour parsed at runtime, while the other surfaces
        // use colour and drawable resources.
        holder.obtainView(R.id.rel_main).setBackgroundColor(Color.parseColor("#141524"));
        // The casts in the following lines assume the layout's views with these IDs are of the
        // named classes; a different class raises ClassCastException.
        holder.obtainView(R.id.edit_content_layout).setBackgroundResource(R.drawable.chat_shape_edit_bg_dark);
        ((ImageView) holder.obtainView(R.id.menu_tab_phone)).setImageResource(R.drawable.c_ct_selector_toolbar_phone_dark);
        ((ImageView) holder.obtainView(R.id.menu_tab_img)).setImageResource(R.drawable.selector_toolbar_photo_dark);
        ((CaptureTouchImageView) holder.obtainView(R.id.menu_tab_voice)).setImageResource(R.drawable.selector_toolbar_voice_dark);
        ((ImageView) holder.obtainView(R.id.menu_tab_more)).setImageResource(R.drawable.c_ct_selector_toolbar_more_dark);
        ((PasteEditText) holder.obtainView(R.id.et_send_message)).setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_bababa));
        ((PasteEditText) holder.obtainView(R.id.et_send_message)).setHintTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.c_ct_color_bababa_686881));

        ((LinearLayout) holder.obtainView(R.id.top_layout)).setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.c_ct_color_2b2a37));
        ((LinearLayout) holder.obtainView(R.id.rl_bottom)).setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.c_ct_color_2b2a37));
        // The top bar, bottom bar and fill area share one background colour so they read as a
        // single dark surface.
        holder.obtainView(R.id.fill_layout).setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.c_ct_color_2b2a37));

        // The cast requires the navigation bar's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams relLayoutParams = (RelativeLayout.LayoutParams) navigator.getLayoutParams();
        // Top padding and extra height are both the status bar height, so the bar grows under the
        // status bar while its content keeps its original space. For example, a 120 px bar with a
        // 72 px status bar becomes 192 px tall with 72 px padding on top. Each call adds the
        // height again.
        navigator.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        relLayoutParams.height += ScreenUtils.getStatusBarHeight();
        navigator.setLayoutParams(relLayoutParams);
    }

    @Override
    public void updateCountDownTime(CommonNavigateBar navigateBar, String text) {
        // Only an EaseNavigateBar can show the countdown; any other CommonNavigateBar is left
        // unchanged.
        if (navigateBar != null && navigateBar instanceof EaseNavigateBar) {
            ((EaseNavigateBar) navigateBar).updateCountDownTime(text);
        }
    }

    @Override
    public void updateDelayOpenCountDownTime(CommonNavigateBar navigateBar, String text, int type) {
        // Same type rule as updateCountDownTime. The type value is forwarded with the text for
        // EaseNavigateBar to interpret.
        if (navigateBar != null && navigateBar instanceof EaseNavigateBar) {
            ((EaseNavigateBar) navigateBar).updateDelayOpenCountDownTime(text, type);
        }
    }

    @Override
    public void setMaskTime(Fragment fragment, long time) {
        if (fragment == null || !(fragment instanceof BaseConversationFragment)) {
            return;
        }
    }

    @Override
    public void setMaskRightOnClickListener(EasyViewHolder holder, View.OnClickListener listener) {
        if (holder == null) {
            return;
        }
        // Assumes the holder's layout contains navigation_bar as an EaseNavigateBar; only a null
        // holder is guarded.
        EaseNavigateBar navigator = holder.obtainView(R.id.navigation_bar);
        navigator.setMaskRightOnClickListener(listener);
    }

    @Override
    public void setNewSessionConnection(String toUserId, MaskSession maskSession) {
        // Replaces the session held by this user's game, which later getSessionConnection calls
        // return.
        ChatGuessGameHelper.get().getChatGuessGame(toUserId).setNewSessionConnection(maskSession);
    }

    @Override
    public ImUserBean getCurrentUser() {
        // Only the resumed activity on top is considered, so a conversation screen in the
        // background returns null.
        Activity activity = AppListenerHelper.getTopResumedActivity();
        if (activity != null && activity instanceof ConversationActivity) {
            ConversationActivity ca = (ConversationActivity) activity;
            BaseConversationFragment f = (BaseConversationFragment) ca.getConversationFragment();
            // The user comes from the static toUser field of BaseConversationFragment, so it
            // reflects whichever conversation last set that field.
            return BaseConversationFragment.toUser;
        }
        return null;
    }

    @Override
    public void setMaskChatView(Fragment fragment, AnonChatResult anonChatResult) {
        if (fragment == null || !(fragment instanceof BaseConversationFragment)) {
            return;
        }
    }

    @Override
    public void refreshMaskPlayType(EasyViewHolder holder) {
    }

    @Override
    public void onMaskBack(Fragment fragment, GameInviteBean gameInviteBean) {
        if (fragment == null || !(fragment instanceof BaseConversationFragment)) {
            return;
        }
    }

    @Override
    public void dealMaskedMatchExitDialog(Activity activity, int playType, boolean masked) {
    }

    @Override
    public void dealMaskedMatch(Fragment fragment) {
        if (fragment == null || !(fragment instanceof BaseConversationFragment)) {
            return;
        }
    }

    @Override
    public void resetMaskedMatch(Fragment fragment) {
        if (fragment == null || !(fragment instanceof BaseConversationFragment)) {
            return;
        }

    }

    /**
     * Lets callers holding only an activity reach the Fragment overload through the activity's
     * conversation fragment; other activities, or null, are ignored.
     */
    @Override
    public void resetMaskedMatch(Activity activity) {
        if (activity == null || !(activity instanceof ConversationActivity)) {
            return;
        }
        ConversationActivity ca = (ConversationActivity) activity;
        resetMaskedMatch(ca.getConversationFragment());

    }

    @Override
    public boolean currentPageIsConversation(Activity activity) {
        // A null activity falls back to the top resumed one. A non-null activity is judged as
        // given, without looking at the top of the stack.
        if (activity == null) {
            activity = AppListenerHelper.getTopResumedActivity();
        }
        return activity != null && activity instanceof ConversationActivity;
    }


    @Override
    public boolean isMaskFlag(Activity activity) {
        if (activity != null && activity instanceof ConversationActivity) {
            ConversationActivity ca = (ConversationActivity) activity;
            // A conversation screen without a chat context reports no mask flag instead of
            // failing.
            if (ca == null || ca.getConversationChatContext() == null) {
                return false;
            }

            // The answer is whether the MASK_MATCH bit is set in the chat context's flags.
            return ca.getConversationChatContext().hasFlags(BaseChatContext.getMASK_MATCH());
        }
        return false;
    }

    @Override
    public void clearFlag(Activity activity) {
        if (activity != null && activity instanceof ConversationActivity) {
            ConversationActivity ca = (ConversationActivity) activity;
            // Clears the same MASK_MATCH bit that isMaskFlag tests. It needs the activity's chat
            // context to be present.
            ca.getConversationChatContext().clearFlags(BaseChatContext.getMASK_MATCH());
        }
    }

    @Override
    public void refreshGamePlayInfo(Activity activity) {
        if (activity != null && activity instanceof ConversationActivity) {
            ConversationActivity ca = (ConversationActivity) activity;
            // The refresh itself is done by the activity's chat context; non-conversation
            // activities are skipped.
            ca.getConversationChatContext().refreshGamePlayInfo();
        }

    }

    @Override
    public void processMaskMatchMessage(ImMessage msg, Conversation conversation) {
        // Incoming match, question and sync messages are each handed with their conversation to
        // the matching MaskGameUtils method.
        MaskGameUtils.processMaskMatchMessage(msg, conversation);
    }

    @Override
    public void processMaskQuestionMessage(ImMessage msg, Conversation conversation) {
        MaskGameUtils.processMaskQuestionMessage(msg, conversation);
    }

    @Override
    public void processMaskSYNMessage(ImMessage msg, Conversation conversation) {
        MaskGameUtils.processMaskSYNMessage(msg, conversation);
    }

    @Override
    public void showGameTopicDialog(Fragment fragment, MaskTopicDataBean gameTopic, Function2<MaskTopicDataBean, Boolean, Unit> callBack) {
        if (fragment == null || !(fragment instanceof BaseConversationFragment)) {
            return;
        }
    }

    @Override
    public void sendMaskTopic(String ownerId, MaskTopicDataBean maskTopic, boolean isSendToken) {
        // The topic and token choice are passed unchanged to MessageSender.
        MessageSender.sendMaskTopic(ownerId, maskTopic, isSendToken);
    }

    @Override
    public void updateTopicDialog(Fragment fragment, DialogFragment gameTopicFragment) {
        if (fragment == null || !(fragment instanceof BaseConversationFragment)) {
            return;
        }

    }

    @Override
    public ImageView getMaskTopicIcon(EasyViewHolder holder) {
        // Returns null for a null holder; otherwise returns whatever view the holder finds for
        // img_mask_topic.
        if (holder == null) {
            return null;
        }
        return holder.obtainView(R.id.img_mask_topic);
    }


    @Override
    public String getCurrentUserId(Activity activity) {
        // The conversation partner's id is read from the activity itself, not from the static
        // toUser used by getCurrentUser.
        if (activity != null && activity instanceof ConversationActivity) {
            ConversationActivity ca = (ConversationActivity) activity;
            return ca.getToUserId();
        }
        // Returns an empty string rather than null when the activity is not a conversation screen,
        // so callers can test with isEmpty.
        return "";
    }

}
