/*
 * Runs the one-to-one chat screen. initUserRole sorts the peer into one of three cases and sets up
 * the chat context, the pager and the floating windows to match: an official, staff or
 * customer-service account, a masked match, or a normal user. initData then binds and loads that
 * context, and a RefreshChatState event repeats the same bind-and-load. Share data and preset text
 * arriving in the arguments or in a new intent are sent after 400 ms by refreshBundle. A clicked
 * bubble is remembered so that a later FlashEvent can update it as burned, and exit may route a
 * weak tripartite-auth user to phone binding.
 */
package cn.syvefen.android.component.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.chat.utils.IllegalWordFilter;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.AbstractLevitateProvider;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager;
import cn.syvefen.android.client.component.middle.platform.model.api.cons.Role;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.GiftsActivity;
import cn.syvefen.android.component.chat.api.ImApiService;
import cn.syvefen.android.component.chat.base.BaseChatContext;
import cn.syvefen.android.component.chat.base.ConversationChatContext;
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState;
import cn.syvefen.android.component.chat.bean.ChatSceneReachBean;
import cn.syvefen.android.component.chat.business.ThemeDayHelper;
import cn.syvefen.android.component.chat.event.FlashEvent;
import cn.syvefen.android.component.chat.event.RefreshChatState;
import cn.syvefen.android.component.chat.helper.ChatAnalyticsUtils;
import cn.syvefen.android.component.chat.helper.FlashHandler;
import cn.syvefen.android.component.chat.helper.HumanCustomerService;
import cn.syvefen.android.component.chat.utils.ChatHandler;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.android.component.chat.widget.AbsChatDualItem;
import cn.syvefen.android.component.chat.widget.RowChatItemFactory;
import cn.syvefen.android.component.chat.window.ChatExperienceFeedbackDialog;
import cn.syvefen.android.component.helper.ChatMessageManager;
import cn.syvefen.android.component.utils.ChatMaskUtil;
import cn.syvefen.android.component.utils.SceneType;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.DateUtil;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.TopChatMsg;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;
import cn.syvefen.lib_input.view.BoardExtend;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 单聊会话界面
 */
@RegisterEventBus
public class ConversationFragment extends BaseConversationFragment implements AbsChatDualItem.OnRowChatItemClickListener, IPageParams {

    /**
     * Bundle key for the parcelable ChatShareInfo that refreshBundle reads, from either the
     * fragment arguments or new intent extras.
     */
    public static final String EXTRA_SHARE_DATA = "share_data";

    /**
     * Created anew each time initUserRole runs; initData skips bind and load while it is still
     * null.
     */
    private ConversationChatContext conversationChatContext;

    public ConversationChatContext getChatContext() {
        return conversationChatContext;
    }

    /**
     * 进入单聊时传入的卡片类型
     */
    private int matchCardType;

    /**
     * Set by onBubbleClick; handleEvent(FlashEvent) does nothing until a bubble has been clicked,
     * and then acts on the last one.
     */
    private ImMessage clickedMessage;

    private boolean isFirstClose = true;


    @Override
    void initUserRole() {
        // Cleared first so the id from an earlier masked chat does not carry over; only the
        // match_masked branch below sets it again.
        ChatMessageManager.Companion.getInstance().setCurrentMatchMaskedUserId(null);
        // Role 0 is the default; it becomes 1 for official, staff or customer-service peers, and
        // the final value is pushed to chatMediaMenu and navigateBar at the end.
        userRole = 0;
        conversationChatContext = new ConversationChatContext(this);
        if (conversation != null) {
            // The flag is dropped on every open and re-added only for the masked-match source, so
            // it holds just for that case.
            conversation.removeExtInfo("isDeleteConversation");
        }
        // Any one of the three checks makes the peer role 1; comparing from the "1" literal keeps
        // a null isStaff from throwing.
        if (MpChatViewState.isMpChatId(toChatUserId) || "1".equals(isStaff) || HumanCustomerService.isHumanCustomerServiceAcc(toChatUserId)) {
            userRole = 1;
            if (mViewpager != null) {
                // Page swiping is turned off for role-1 chats, and likewise for masked chats
                // below.
                mViewpager.setEnableScroll(false);
            }
            conversationChatContext.addFlags(BaseChatContext.getMP_NEWS_CHAT());
        } else {
            if ("match_masked".equals(source)) {
                if (conversation != null) {
                    // Only done when a conversation object exists; the masked user id below is
                    // recorded either way.
                    conversation.putExtInfo("isDeleteConversation", true);
                    ChatMaskUtil.setInMask(toChatUserId, true);
                }
                ChatMessageManager.Companion.getInstance().setCurrentMatchMaskedUserId(toChatUserId);
                ChatMessageManager.Companion.getInstance().setChatType(0, toChatUserId);
                if (mViewpager != null) {
                    mViewpager.setEnableScroll(false);
                }
                //隐藏浮窗
                AbstractLevitateProvider provider = ChatMaskUtil.getMaskLevitate();
                // The mask floating window is made unclickable and hidden only if a provider
                // exists and the window is currently shown.
                if (provider != null) {
                    ChatMaskUtil.setClickFloat(provider, false);
                    if (LevitateManager.getInstance(1001).isShow()) {
                        LevitateManager.getInstance(1001).hide();
                    }
                }
            } else {
                // Normal chats pass the stored theme-match data of the conversation to
                // ThemeDayHelper.
                ThemeDayHelper.dealThemeMatchContent(conversation.getStringExt("chat_user_theme_match_data"), this);
                //与浮窗中的用户聊天时，关闭蒙面聊天浮窗
                ImUserBean imUserBean = ChatMaskUtil.getLevitateUser(ChatMaskUtil.getMaskLevitate());
                // The floating-window user id is turned into a string before comparing, e.g.
                // userId 123 matches toChatUserId "123".
                if (imUserBean != null && !TextUtils.isEmpty(toChatUserId) && toChatUserId.equals(imUserBean.userId + "")) {
                    if (navigateBar != null) {
                        // The mask chat manager is closed after 500 ms; if navigateBar is null,
                        // nothing is closed.
                        navigateBar.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ChatMaskUtil.closeMaskChatManager();
                            }
                        }, 500);
                    }
                }
            }
        }
        if (chatMediaMenu != null) {
            chatMediaMenu.setUserRole(userRole);
        }
        if (navigateBar != null) {
            navigateBar.setUserRole(userRole);
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to 0 when absent; onResume shows the game guide only for the value 14.
            matchCardType = bundle.getInt("KEY_CARD_TYPE", 0);
        }
        MartianEvent.register(this);
        // For official accounts the encrypted id is converted first, and the plain id is then
        // derived from a converted encrypted id, so the two ids stay consistent.
        if (MpChatViewState.isMpChatId(toChatUserId)) {
            toChatUserIdEcpt = MpChatViewState.convertMpAccount(toChatUserIdEcpt);
            toChatUserId = DataCenter.genUserIdFromEcpt(MpChatViewState.convertMpAccount(toChatUserIdEcpt));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if (conversationChatContext != null) {
            // Binding must come before loading so the loaded data has views to fill.
            conversationChatContext.bindView();
            conversationChatContext.loadData();
            // The normal floating window is set up only outside mask mode.
            if (!ChatMaskUtil.isMaskFlag(getContext())) {
                ConversationChatContext chatContext = conversationChatContext;
                if (chatContext != null) {
                    chatContext.initNormalFloatWindow();
                }
            }
        }
        IllegalWordFilter.getSensitiveKeyword();
        // Sends any share content or preset text carried in the fragment arguments.
        isSendShareMessage();
    }

    private void isSendShareMessage() {
        Bundle bundle = getArguments();
        refreshBundle(bundle);
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }


    @Override
    public boolean exit() {
        //在每一个聊天的关闭的时候，判断当前是否是弱实名用户，然后弹窗
        canShowBindPhoneDialog();
        return super.exit();
    }

    /**
     * 弱三方实名用户提示绑定手机号
     */
    private void canShowBindPhoneDialog() {

        //只有弱三方实名的时候才弹窗
        if (DataCenter.getUser().role != Role.WEAK_TRIPARTITE_AUTH_USER) {
            return;
        }

        //今天已经弹过就不再提示
        if (SKVExt.getBooleanWithUser(DateUtil.date2yyyyMMDD(new Date()) + "showBindPhone", false)) {
            return;
        }

        //提示次数满五次不再提示
        if (SKVExt.getIntWithUser("showBindPhoneCount", 0) >= 5) {
            return;
        }

        //记录今天已提示
        SKVExt.putBooleanWithUser(DateUtil.date2yyyyMMDD(new Date()) + "showBindPhone", true);
        //提示次数加一
        SKVExt.putIntWithUser("showBindPhoneCount", SKVExt.getIntWithUser("showBindPhoneCount", 0) + 1);


        //延迟1秒拉起
        LightExecutor.executeDelay(new MateRunnable("toBindPhone") {
            @Override
            public void execute() {
                RingRouter.instance().build("/login/bindphone").navigate();
            }
        }, 1000);

    }

    @Override
    public void onMessageReceivedUI(java.util.List<ImMessage> message) {
        super.onMessageReceivedUI(message);
        // Title refresh is skipped once the fragment is destroyed.
        if (isDestroyed) {
            return;
        }
        setTitleText();
    }

    private void closeActivity() {
        // Only closes the host when it is an AppCompatActivity; otherwise nothing happens.
        if (getContext() != null && getContext() instanceof AppCompatActivity) {
            ((AppCompatActivity) getContext()).finish();
        }
    }

    /**
     * Requests onboarding data for the feedback-popup scene only; an empty result closes the
     * activity, and otherwise each returned bean is handled in turn.
     */
    private void loadScene(final String text) {
        String popupCode = SceneType.CHAT_FEEDBACK_POPUP.getSceneCode();
        ArrayList<String> scenes = new ArrayList<>();
        scenes.add(popupCode);
        ImApiService.getChatOnBoardingData(scenes, toChatUserIdEcpt, new SimpleHttpCallback<ArrayList<ChatSceneReachBean>>() {
            @Override
            public void onNext(ArrayList<ChatSceneReachBean> object) {
                if (ListUtils.isEmpty(object)) {
                    closeActivity();
                    return;
                }
                for (ChatSceneReachBean bean : object) {
                    handleSceneModule(bean, text);
                }
            }
        });
        // The date is recorded as soon as the request is issued, not when the response arrives.
        recordShowFeedbackDate();
    }

    private void handleSceneModule(ChatSceneReachBean bean, String text) {
        // A dialog appears only for a bean with the feedback-popup position code and with non-null
        // context, peer id and text; any other bean closes the activity.
        if (getContext() != null && toChatUserId != null && text != null
                && SceneType.CHAT_FEEDBACK_POPUP.getPositionDetailCode().equals(bean.getPositionDetailCode())) {
            new ChatExperienceFeedbackDialog(getContext(), toChatUserId, text, toUser.comeFrom).show();
        } else {
            closeActivity();
        }
    }

    /**
     * Returns true when no date is stored or the stored date is not today. It returns false when
     * the stored date is today, or when it cannot be parsed.
     */
    private boolean hasShowFeedbackToday() {
        String oldDateStr = SKVExt.getStringWithUser("showFeedbackDate", "");
        if (!TextUtils.isEmpty(oldDateStr)) {
            boolean result = false;
            try {
                result = DateUtil.isToday(oldDateStr);
            } catch (ParseException e) {
                e.printStackTrace();
                result = true;
            }
            return !result;
        } else {
            return true;
        }
    }

    private void recordShowFeedbackDate() {
        // Stored as yyyy-MM-dd for the current day, which DateUtil.isToday reads back above.
        SKVExt.putStringWithUser("showFeedbackDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts only when the fragment is visible and no gifts, board dialog or
        // preview screen is open, matching setUserVisibleHint.
        if (getUserVisibleHint() && !GiftsActivity.pause && !BoardExtend.openDialog && !ChatHandler.openPreview) {
            RingAnalyticsV2.getInstance().onPageStart(this);
        }
        if (matchCardType == 14) {
            chatMediaMenu.showGameGuide();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MartianEvent.unregister(this);
        // roomMap is static, so clearing it here affects every user of RowChatItemFactory.
        RowChatItemFactory.roomMap.clear();
        ChatAnalyticsUtils.onEventOnlyLog("关闭页面：ChatDetail_Main targetUserId" + toChatUserId);
    }

    private void handleFlash(int mark) {
        // Status 2 sends a flash-read action with the event mark and stores that mark. Any other
        // status rewrites the mark instead: e.g. mark 0 becomes -2, and mark -1 becomes -3.
        if (clickedMessage.getMsgStatus() == 2) {
            sender.sendFlashReadAction(mark, clickedMessage.getMsgId());
            FlashHandler.updateBurnedMessage(clickedMessage, mark, conversation);
        } else {
            TopChatMsg topChatMsg = (TopChatMsg) clickedMessage.getChatMessage().getMsgContent();
            if (topChatMsg.mark > -1) {
                topChatMsg.mark = -2;
            } else {
                topChatMsg.mark = -3;
            }
            FlashHandler.updateBurnedMessage(clickedMessage, topChatMsg.mark, conversation);
        }
        // Redraws the list so the burned state shows.
        updateEmMessageListView();
    }

    @Override
    public String id() {
        return "ChatDetail_Main";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Returns early when the fragment has no context yet, so tracking is not started.
        if (getContext() == null) {
            return;
        }
        if (isVisibleToUser && !GiftsActivity.pause && !BoardExtend.openDialog && !ChatHandler.openPreview) {
            RingAnalyticsV2.getInstance().onPageStart(this);
        }
    }

    @Override
    public boolean onBubbleClick(View v, ImMessage message, int position) {
        clickedMessage = message;
        return super.onBubbleClick(v, message, position);
    }

    @Override
    public Map<String, Object> params() {
        Map<String, Object> map = new HashMap<>();
        map.put("tUid", toChatUserIdEcpt);
        // Post fields are added only when the chat was opened with a post.
        if (post != null) {
            map.put("algExt", post.algExt);
            map.put("pId", post.id);
        }
        int vip = 0; // 0 非会员  1 VIP  2 FlyPackage
        // VIP outranks the fly package: a user with both reports 1.
        if (DataCenter.getVIP()) {
            vip = 1;
        } else if (DataCenter.getHasFlyPackage()) {
            vip = 2;
        }
        map.put("Member", vip);
        return map;
    }

    @Subscribe
    public void handleEvent(FlashEvent event) {
        if (clickedMessage == null) {
            return;
        }
        handleFlash(event.mark);
    }

    @Subscribe
    public void handleEvent(RefreshChatState refreshChatState) {
        // Repeats the initData bind-then-load order to redraw the chat state.
        conversationChatContext.bindView();
        conversationChatContext.loadData();
    }

    @Override
    protected IPageParams getCurrentPageParams() {
        return this;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // New intents go through the same share and text path as the original arguments.
            refreshBundle(intent.getExtras());
        }
    }

    private void refreshBundle(Bundle bundle) {
        if (bundle != null) {
            ChatShareInfo shareData = bundle.getParcelable(EXTRA_SHARE_DATA);
            // Defaults to false when missing.
            boolean exit = bundle.getBoolean("finishAfterShare");
            // Scheduled only if sender exists now, and checked again when the 400 ms delay ends.
            if ((shareData != null) && (sender != null)) {
                getHandler().postDelayed(() -> {
                    if (sender != null) {
                        // Posts from quick music send the whole share info, other posts send just
                        // the post, and non-post shares go through sendShareMessage with the peer
                        // user.
                        if (shareData.post != null) {
                            //音乐快转过来的动态
                            if (shareData.post.isFromMusicQuick) {
                                sender.sendPostMessage(shareData);
                            } else {
                                sender.sendPostMessage(shareData.post);
                            }
                        } else {
                            sender.sendShareMessage(shareData, toUser);
                        }
                    }
                    // Finishes after the share delay whether or not sending happened.
                    if (exit) {
                        finish();
                    }
                }, 400L);
            }

            final String sendText = bundle.getString("sendText", "");
            // The default empty string means no text is sent; otherwise it goes to toChatUserId
            // after 400 ms, and only if sender exists then.
            if (!TextUtils.isEmpty(sendText)) {
                getHandler().postDelayed(() -> {
                    if (sender != null) {
                        MessageSender.sendTextMessage(sendText, toChatUserId);
                    }
                }, 400L);
            }
        }
    }
}
