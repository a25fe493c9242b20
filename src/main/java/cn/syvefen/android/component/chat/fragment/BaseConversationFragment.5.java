package cn.syvefen.android.component.chat.fragment;

import android.media.AudioManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import cn.daldedex.android.utils.MateScreenUtil;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.syvefen.android.audiolib.nls.AsrManager;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;
import cn.syvefen.android.client.component.middle.platform.event.ConversationRefreshEvent;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.HostAppComponent;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils;
import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState;
import cn.syvefen.android.component.chat.dialog.GiftMojiDetailDialog;
import cn.syvefen.android.component.chat.dialog.GiftmojiDynamicDialog;
import cn.syvefen.android.component.chat.dialog.LeaveOnChatContentEmptyDialog;
import cn.syvefen.android.component.chat.floatconversation.IChatMsgListener;
import cn.syvefen.android.component.chat.game.ChatGuessGameHelper;
import cn.syvefen.android.component.chat.helper.HumanCustomerService;
import cn.syvefen.android.component.chat.helper.SocialScoreMsgHelper;
import cn.syvefen.android.component.chat.inputmenu.SingleChatMediaMenu;
import cn.syvefen.android.component.chat.presenter.BaseConversationPersenter;
import cn.syvefen.android.component.chat.utils.ChatHandler;
import cn.syvefen.android.component.chat.utils.ChatMessageMenuUtils;
import cn.syvefen.android.component.chat.utils.VoiceManager;
import cn.syvefen.android.component.chat.view.IBaseConversationView;
import cn.syvefen.android.component.chat.widget.EaseNavigateBar;
import cn.syvefen.android.component.chat.window.ChatGiftTipPopupWindow;
import cn.syvefen.android.component.music.OriMusicManager;
import cn.syvefen.android.component.utils.ChatMaskUtil;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.lib.common.base.BaseWrapperAdapter;
import cn.syvefen.android.square.event.FollowEvent;
import cn.syvefen.android.square.giftmoji.model.bean.Commodity;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.android.user.IUserComponentService;
import cn.syvefen.android.user.api.UserApiService;
import cn.syvefen.android.user.event.EventFollowRefresh;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.utils.SpUtils;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.vh.MartianViewHolder;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;
import cn.syvefen.lib.permissions.PermissionDialog;
import cn.syvefen.lib.permissions.PermissionText;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.BasePermCallback;
import com.quarolor.component.componentlib.service.msg.bean.UserIntimacy;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import log.Logger2;

/**
 * Abstract base for a single-chat screen; it listens for IM messages, handles follow/unfollow,
 * gift dialogs and leaving the page, and subclasses supply the rest of the conversation behaviour.
 */
@RegisterEventBus
@ClassExposed
public abstract class BaseConversationFragment extends BaseFragment<BaseConversationPersenter> implements MsgListener, IBaseConversationView, EventHandler<BaseEvent>, IChatMsgListener {

    public String toChatUserId;// 聊天对方的id
    public String toChatUserIdEcpt;// 聊天对方的userId

    protected ChatHandler chatHandler;
    /**
     * Static, so the chat partner is shared by every instance and outlives the fragment; a second
     * conversation screen overwrites it for the first.
     */
    public static ImUserBean toUser;
    /**
     * 顶部导航条
     */
    public EaseNavigateBar navigateBar;

    public BaseWrapperAdapter<ImMessage, ? extends EasyViewHolder> adapter;
    public Conversation conversation;
    public int userRole;
    /**
     * Compared as the string "1" in setFollowStatus; any other value, including null, counts as
     * not staff.
     */
    public String isStaff = "0"; // 0 :非企服；1：企服
    /**
     * 话语输入框
     */
    public SingleChatMediaMenu chatMediaMenu;

    /**
     * 帖子数据
     */
    protected Post post;

    ImMessage message;



    private AudioManager audioManager;
    private Vibrator vibrator;



    private ChatGiftTipPopupWindow chatGiftTipPopupWindow;



    public MartianViewHolder getViewHolder() {
        return vh;
    }

    /**
     * Hides the follow prompt before checking, so it goes away even when the partner is already
     * followed and only a toast is shown.
     */
    public void followUser() {
        hideFollowStatusView();
        // Throws if toUser has not been set yet; no null check is made here.
        if (toUser.followed) {
            ToastUtils.show("你已关注对方");
            return;
        }
        chatHandler.followUser(toUser, this::onFollowUserResult);
    }

    //http请求，请求关注用户
    private void setUserFollow() {
        //禁止连续点击
        navigateBar.setFollowEnable(false);
        // The follow button stays disabled after success and is re-enabled only on error, so a
        // completed follow cannot be sent twice.
        UserApiService.followUser(toChatUserIdEcpt, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                navigateBar.setFollowEnable(true);
            }

            @Override
            public void onNext(Object bean) {
                // The local flag is set before the UI and events are refreshed, so setFollowStatus
                // and the mutualFollow value below see the new state.
                toUser.followed = true;
                setFollowStatus(toUser);
                ToastUtils.show("关注成功", 3000);
                MartianEvent.post(new EventFollowRefresh());
                User user = new User();
                user.follow = toUser.follow;
                user.followed = toUser.followed;
                user.userIdEcpt = toChatUserIdEcpt;
                //此用户是否互相关注
                user.mutualFollow = toUser.follow && toUser.followed;
                EventMessage eventMessage = new EventMessage(213);
                eventMessage.obj = user;
                MartianEvent.post(eventMessage);
                MartianEvent.post(new FollowEvent(true, toChatUserId,post ));
            }
        });
    }

    /**
     * Maps the two follow flags to a navigation-bar status: 1 mutual, 2 follow back, 3 followed, 4
     * follow; role 4 always gets 0.
     */
    private void setFollowStatus(ImUserBean userBean) {
        // Hiding the button for service or staff accounts does not return, so the status below is
        // still set on the hidden button.
        if (HumanCustomerService.isHumanCustomerServiceAcc(toChatUserId) || "1".equals(isStaff)) {
            navigateBar.getFollowBtn().setVisibility(View.GONE);
        }

        if (userRole == 4) {
            navigateBar.setFollowStatus(0);
            return;
        }

        if (userBean.followed) {
            if (userBean.follow) {
                //互关
                navigateBar.setFollowStatus(1);
                return;
            }
            //已关注
            navigateBar.setFollowStatus(3);
            return;
        }

        if (userBean.follow) {
            //回关
            navigateBar.setFollowStatus(2);
            return;
        }
        //关注
        navigateBar.setFollowStatus(4);
    }

    //http请求，请求取关用户
    private void setUserUnFollow() {
        RingRouter.instance().service(IUserComponentService.class)
                .unFollowUser(toChatUserIdEcpt, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(Object bean) {
                        // Only followed is cleared; follow, the partner's side, is left as it was,
                        // so the status can fall to "follow back" (2).
                        toUser.followed = false;
                        setFollowStatus(toUser);
                        ToastUtils.show("取消关注成功");
                        MartianEvent.post(new EventFollowRefresh());

                    }
                });
    }

    private void showExitDialog() {
        RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
        config.setDialogType(RingDialogType.P12);//P12 dialog 类型
        config.setTitle("温馨提示");
        config.setContent("确认要拉黑对方么？");
        // The labels are swapped: the confirm slot reads "再想想" and the cancel slot reads "确认", so
        // the blocking action runs from the cancel listener.
        config.setConfirmText("再想想");
        config.setCancelText("确认");
        config.setCancelListener(this::onExitDialogCancel);
        RingDialog dialog = RingDialog.build(config);
        dialog.showDialog(getChildFragmentManager());
    }


    private void showGiftMojiDaynamicDialog(Commodity commodity, ImMessage imMessage) {
        if (toUser==null){
            return;
        }
        // Uses the alias when it is non-empty and falls back to the signature otherwise.
        String alias=TextUtils.isEmpty(toUser.alias)? toUser.signature:toUser.alias;
        GiftmojiDynamicDialog dynamicDialog = GiftmojiDynamicDialog.Companion.newInstance(commodity,
                imMessage, chatMediaMenu.getGenerByGenderelation(),   alias);
        dynamicDialog.show(getActivity().getSupportFragmentManager(), "");
        PlatformUBTRecorder.onExposureEvent("ChatDetail_OpenPkgExpo", getCurrentPageParams());
    }


    private GiftMojiDetailDialog giftMojiDetailDialog;

    private void showGiftMojiDetailDialog(Commodity commodity, ImMessage msg) {
        if (toUser==null){
            return;
        }
            // The keyboard is hidden before the detail dialog opens so the two do not overlap.
            KeyboardHelper.showKeyboard(getActivity(),false);

         String   alias=TextUtils.isEmpty(toUser.alias)? toUser.signature:toUser.alias;

            giftMojiDetailDialog = GiftMojiDetailDialog.Companion.newInstance(commodity,
                 msg, chatMediaMenu.getGenerByGenderelation(), alias);
        giftMojiDetailDialog.show(getActivity().getSupportFragmentManager(), "giftmoji_detail");

    }



    /* 更新状态标记 */
    private void updateMessage(ImMessage imMessage) {
        if (adapter == null) {
            return;
        }
        int index = -1;
        for (ImMessage msg : adapter.getDataList()) {
            // Only the first match is updated; duplicates with the same msgId after it keep the
            // old status.
            if (msg.msgId.equals(imMessage.msgId)) {
                msg.setMsgStatus(imMessage.getMsgStatus());
                index = adapter.getDataList().indexOf(msg);
                break;
            }
        }
        if (index != -1) {
            adapter.notifyItemChanged(index);
        }
    }

    /* 更新会话时间与最后一条消息 */
    private void updateLastMessage(ImMessage msg) {
        if (null == msg) return;
        if (msg.getChatMessage().msgType == 1) {
            TextMsg textMsg = (TextMsg) msg.getChatMessage().getMsgContent();
            if (textMsg != null && textMsg.type == 1 && SpUtils.getBoolean("is_net_answer")) {
               // 锁定消息不需要置顶
                if (!SPFUtil.getLockedMessageIds().contains(msg.getMsgId())) {
                    conversation.updateSessionTimeAndLastMsg(msg.getLocalTime(), textMsg.text);
                }
            }
        }
    }

    /**
     * 非静音模式下按设置震动提醒
     */
    private void vibrateAndPlayTone() {
        try {
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                //静默模式
                return;
            }

            /* 手机开启震动 */
            if (NoticeSettings.get(NoticeSettings.Key.VIBRATE)) {
                // Waits 0 ms, vibrates 180 ms, pauses 80 ms, then vibrates 120 ms; a repeat index
                // of -1 plays it once.
                long[] pattern = {0, 180, 80, 120};
                vibrator.vibrate(pattern, -1);
            }
        } catch (Exception e) {
            Logger2.d(e.getMessage());
        }
    }

    /**
     * The speech engine is set up with the application context before conversion so it does not
     * keep the fragment's activity alive.
     */
    public void initAsr(View root, ImMessage msg) {
        AsrManager.getInstance().init(CornerStone.getContext());
        convertAudioFile(root, msg);

    }

    public BaseAdapter<ImMessage, ? extends EasyViewHolder> getAdapter() {
        return adapter;
    }


    public Conversation getConversation() {
        return conversation;
    }
    public ImUserBean getIMUser() {
        return toUser;
    }
    public int getUserRole() {
        return userRole;
    }

    @Override
    protected int getRootLayoutRes() {
        return cn.syvefen.android.component.chat.R.layout.c_ct_fragment_conversation_new;
    }


    public void exitHome() {
        if (chatGiftTipPopupWindow != null && chatGiftTipPopupWindow.isShowing()) {
            chatGiftTipPopupWindow.dismiss();
        }
        ChatMaskUtil.releaseCountDown();
        ChatGuessGameHelper.get().release();
        SocialScoreMsgHelper.getInstance().unRegisteListener();
    }

    /**
     * The fragment may close only when the input menu did not use the back press itself, for
     * example to close a panel; a null menu allows closing.
     */
    public boolean canFinish() {
        return chatMediaMenu == null || !chatMediaMenu.onBackPressed();
    }

    /**
     * Leaves at once when there is chat content or when the empty-chat tip has been shown before;
     * otherwise it shows the tip once.
     */
    public void goBack() {

        if (hasChatContent()) {
            leavePage();
            return;
        }

        /*是否提示过离开本页的提示*/
        if (HostAppComponent.component().spUtils.getBoolean("leave_on_nothing_reply_content_tips_show")) {
            leavePage();
            return;
        }

        // The "say hi" button returns false and does not leave the page, so the user stays to
        // write.
        showLeaveOnChatContentEmptyDialog(new LeaveOnChatContentEmptyDialog.Callback() {
            @Override
            public boolean onClickLeaveBtn(LeaveOnChatContentEmptyDialog dialog) {
                dialog.dismissAllowingStateLoss();
                leavePage();
                return true;
            }

            @Override
            public boolean onClickSayHiBtn(LeaveOnChatContentEmptyDialog dialog) {
                return false;
            }
        });

        // Marked as shown right after the dialog opens, not when it is dismissed, so the tip
        // appears only once even if the user never answers it.
        HostAppComponent.component().spUtils.put("leave_on_nothing_reply_content_tips_show", Boolean.TRUE);
    }

    private void showLeaveOnChatContentEmptyDialog(LeaveOnChatContentEmptyDialog.Callback callback) {
        // A detached fragment has no activity, so the dialog is skipped rather than failing.
        if (getActivity() == null) return;
        LeaveOnChatContentEmptyDialog.build()
                .setCallback(callback)
                .show(this.getActivity().getSupportFragmentManager(), "LeaveOnChatContentEmptyDialog");
    }

    private void showMessageContextMenu(View view, ImMessage message, int position) {
        ChatMessageMenuUtils.showChatMessageMenu(this, ChatMessageMenuUtils.initChatMessageMenu(this, view, message), view, message, position);
    }

    private void toVideoCall() {

        // Video calls need the partner's encrypted id; without it nothing is requested.
        if (toUser == null || TextUtils.isEmpty(toUser.userIdEcpt)) {
            return;
        }
        PermissionDialog.Builder.Companion.instance()
                .activity(getActivity())
                .fragmentManager(getActivity().getSupportFragmentManager())
                .title(new PermissionText().getTitleCameraAudio())
                .content(new PermissionText().getContentCameraAudio())
                .addPermCallback(new BasePermCallback() {
                    @Override
                    public boolean isInterceptBeforeApply() {

                        ToastUtils.show("需在系统设置开启麦克风权限与相机权限才可以视频通话哦～", 2 * 1000);
                        return super.isInterceptBeforeApply();
                    }

                    @Override
                    public void onDenied(@NotNull PermResult permResult) {
                        // On denial, paused music resumes unless the system voice playback is
                        // active.
                        if (!VoiceManager.getInstance().systemStart()) {
                            OriMusicManager.instance().resumeWithStatus();
                        }

                    }

                    @Override
                    public void onGranted(@NotNull PermResult permResult) {
                        // The native libraries may need downloading first; the call request is
                        // sent only after that finishes.
                        StableSolibUtils.shouldDownloadSo(getActivity(), true, () -> sendVideoChatRequest());
                    }

                    @Override
                    @NotNull
                    public String[] preparePermissions() {
                       return new String[]{
                               "android.permission.RECORD_AUDIO",
                               "android.permission.CAMERA",
                       };
                    }
                }).build().show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshListEvent(ConversationRefreshEvent event) {
        // A refresh from the database reloads the latest 20 messages from the start; other
        // refreshes only redraw the current list.
        if (event.fromDb) {
            conversation.loadMsgsUp("", 20, this::onRefreshMessagesLoaded);
        } else {
            updateEmMessageListView();
        }
    }


    public void addMask() {
        if (getActivity() != null && getActivity().getWindow() != null) {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            // Dims the whole window to 90% opacity, acting as a light mask.
            lp.alpha = 0.9f;
            getActivity().getWindow().setAttributes(lp);
        }
    }

    public void dealSingleChatData(UserIntimacy userChatValues) {

        // Chats with these ids skip all intimacy handling.
        if (MpChatViewState.isMpChatId(toChatUserId)) {
            return;
        }
        // For role 2, any heart count above zero removes the "isDeleteConversation" mark.
        if (userRole == 2 && userChatValues != null && userChatValues.heartTotalCount > 0 && conversation != null) {
            conversation.removeExtInfo("isDeleteConversation");
        }
        if (userChatValues != null && conversation != null && userChatValues.roundCount <= 0 && post == null) {
            // Reading the last message touches storage, so it runs on the IO executor and not the
            // main thread.
            LightExecutor.executeIO(new MateRunnable("loadLastMsg") {
                @Override
                public void execute() {
                    ImMessage lastMsg = conversation.getLastMsg();
                    if (lastMsg != null && lastMsg.getChatMessage() != null) {
                        lastMsg.getChatMessage().getMsgType();
                    }
                }
            });
        }

        if (userChatValues != null) {
            int roundCount = userChatValues.roundCount;
        }

    }
    @Override
    public long getMsgCount() {
       // A chat opened from a post counts as having one message even before anything is loaded.
       if (post!=null){
           return 1;
       }else if (conversation!=null){
           return conversation.getCacheCount();
       }else {
           return 0;
       }
    }

    /**
     * 导航栏高度需加上状态栏高度
     */
    private void setNavHeight(int statusBarHeight) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) navigateBar.getLayoutParams();

        navigateBar.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);

        //高度44dp+statusBarHeight, 如果布局中高度为确定值，则+statusBarHeight
        if (layoutParams.height <= Dp2pxUtils.dip2px(44f)) {
            layoutParams.height = ScreenUtils.getStatusBarHeight() + Dp2pxUtils.dip2px(44);
        }
        // Status 3 overrides the calculation above and collapses the bar to the status-bar height
        // only.
        if (statusBarHeight == 3) {
            //只保留状态栏高度
            layoutParams.height = ScreenUtils.getStatusBarHeight();
        }

        navigateBar.setLayoutParams(layoutParams);
    }

    /**
     * 显示引用内容时为其预留底部空间，返回预留的高度
     */
    private int showQuoteData() {
        if (chatMediaMenu != null && chatMediaMenu.isShowReplyContent()) {
            View maskView = rootView.findViewById(cn.syvefen.android.component.chat.R.id.fl_mask_topic);
            if (maskView != null) {
                // The 54dp bottom padding keeps the quoted reply from covering the mask content;
                // the same height is returned so callers can scroll by it.
                maskView.setPadding(0, 0, 0, MateScreenUtil.INSTANCE.dp2px(54f));
            }
            return MateScreenUtil.INSTANCE.dp2px(54f);
        }
        return 0;
    }

    private void smoothScrollToHeight(int height, boolean needScrollToPos) {
        smoothScrollToHeight(height, needScrollToPos, null);
    }

}
