package cn.syvefen.android.component.chat.fragment;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.chatroom.utils.ChatMKVUtil;
import cn.syvefen.android.client.component.middle.platform.api.follow.FollowService;
import cn.syvefen.android.client.component.middle.platform.api.follow.bean.AntiFraudBean;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.UserActiveStateModel;
import cn.syvefen.android.client.component.middle.platform.utils.MediaUtil;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.perform.AntiFraudTextviewHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.bubble.api.BubbleApi;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.adapter.IMUserProvider;
import cn.syvefen.android.component.chat.api.ChatApiService;
import cn.syvefen.android.component.chat.bean.BubbleStatusBean;
import cn.syvefen.android.component.chat.bean.ChatChannel;
import cn.syvefen.android.component.chat.bean.MaskChatRoomState;
import cn.syvefen.android.component.chat.bean.ReplyContent;
import cn.syvefen.android.component.chat.bean.UserInfo;
import cn.syvefen.android.component.chat.floatconversation.IChatMsgListener;
import cn.syvefen.android.component.chat.helper.HumanCustomerService;
import cn.syvefen.android.component.chat.helper.IntimacyHandler;
import cn.syvefen.android.component.chat.helper.LoveLocationPermissionSetting;
import cn.syvefen.android.component.chat.inputmenu.SingleChatMediaMenu;
import cn.syvefen.android.component.chat.presenter.BaseConversationPersenter;
import cn.syvefen.android.component.chat.utils.MediaCallUtils;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.android.component.chat.utils.VoiceManager;
import cn.syvefen.android.component.chat.view.IBaseConversationView;
import cn.syvefen.android.component.chat.widget.EaseNavigateBar;
import cn.syvefen.android.component.music.OriMusicManager;
import cn.syvefen.android.component.planet.lovematch.service.LoveMatchService;
import cn.syvefen.android.component.tracks.VideoChatEventUtilsV2;
import cn.syvefen.android.component.utils.ChatLogUtils;
import cn.syvefen.android.component.utils.ChatMaskUtil;
import cn.syvefen.android.component.utils.NewYearKeyWordUtil;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.base.BaseWrapperAdapter;
import cn.syvefen.android.lib.common.utils.DateUtil;
import cn.syvefen.android.square.compoentservice.H5Service;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.android.view.SwitchRecyclerView;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.permissions.PermissionDialog;
import cn.syvefen.lib.permissions.PermissionText;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.LocationCallback;
import cn.syvefen.lib.permissions.callback.RecordAudioCallback;
import cn.syvefen.lib.widget.toast.MateToast;
import com.talnodor.rxretrofit.HttpSubscriber;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;
import com.talnodor.rxretrofit.obserable.RxSchedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.jetbrains.annotations.NotNull;

import logging.Logger2;

@RegisterEventBus
@ClassExposed
public abstract class BaseConversationFragment extends BaseFragment<BaseConversationPersenter> implements MsgListener, IBaseConversationView, EventHandler<BaseEvent>, IChatMsgListener {

    public SwitchRecyclerView recyclerView;
    public SingleChatMediaMenu chatMediaMenu;
    public EaseNavigateBar navigateBar;

    public BaseWrapperAdapter<ImMessage, ? extends EasyViewHolder> adapter;
    //会话中的对话
    public Conversation conversation;
    // 进入当前会话的用户
    public String toChatUserId;
    public String toChatUserIdEcpt;
    public static ImUserBean toUser;
    //回复的消息内容
    public ReplyContent replyContent;
    //消息发送分类处理
    public MessageSender sender;
    //是否有弹窗
    private boolean hasPopDialog = false;
    // 聊天对象的角色
    public int userRole;

    // 防诈骗相关
    RelativeLayout rl_anti_fraud_tip;
    TextView tv_anti_fraud_tip_1;
    TextView tv_anti_fraud_tip_2;
    MateImageView miv_anti_fraud_tip_close;
    List<TextView> textViewList = new ArrayList<>();
    List<AntiFraudBean> antiFraudTips = new ArrayList<>();

    private boolean fromMsg;

    private boolean canVideo;

    //该账号是否官方人工（是否官方绑定的用户）
    public String isStaff = "0";

    //处理气泡弹窗
    @SuppressLint("AutoDispose")
    private void processBubble() {
        // In the new masked-match mode no bubble query is sent at all.
        if (ChatMaskUtil.isMaskMatchNewOpen()) {
            return;
        }
        ApiConstants.USER.service(BubbleApi.class)
                .queryTargetBubbling("", toChatUserIdEcpt)
                .compose(RxSchedulers.observableToMain())
                .subscribe(new HttpSubscriber<BubbleStatusBean>() {
                    // Request failures are dropped silently, leaving the stored popup time and
                    // flag unchanged.
                    @Override
                    public void error(int errorCode, String message) {
                    }

                    @Override
                    public void success(BubbleStatusBean bean) {
                        // Both preference keys end with the current user's encrypted id, so each
                        // account on the device keeps its own popup time and flag.
                        boolean sameDay = DateUtil.isToday(SPUtils.getLong("sp_bubble_popup_time" + DataCenter.getUserIdEcpt(), System.currentTimeMillis()));
                        // The popup is shown when the stored flag is false and the last stored
                        // time is today, or when the flag is true and that time is another day;
                        // with no stored time the default is now, which counts as today.
                        boolean show = sameDay ? !SPUtils.getBoolean("sp_show_bubble_popup" + DataCenter.getUserIdEcpt(), false) : SPUtils.getBoolean("sp_show_bubble_popup" + DataCenter.getUserIdEcpt(), false);
                        if (bean != null && bean.getHasExp() && !bean.getHasPicked() && show) {
                            // The preference write runs on the main executor after 1000 ms and
                            // only if the host activity has not finished by then, so the time and
                            // flag are saved only while the screen is still open.
                            LightExecutor.getMAIN_EXECUTOR().execute(() -> {
                                if (!GlideUtils.isActivityFinished(getContext())) {
                                    SPUtils.put("sp_bubble_popup_time" + DataCenter.getUserIdEcpt(), System.currentTimeMillis());
                                    SPUtils.put("sp_show_bubble_popup" + DataCenter.getUserIdEcpt(), true);
                                }
                            }, 1000L);
                        }
                    }
                });
    }

    private void processClickSendMsg(String content) {
        processSendMsg(content);
    }

    //私聊对话中处理用户信息
    private void processNetworkUserInfo(ImUserBean user) {
        if (user == null) {
            return;
        }
        // 蒙面聊天中不展示在线状态
        if (ChatMaskUtil.isInMaskNew(DataCenter.genUserIdFromEcpt(toChatUserIdEcpt))) {
            return;
        }
        // Only network results reach this point, so a locally cached user never changes the online
        // label.
        processOnlineState(user.userActiveStateModel);
    }

    private void processOnlineState(UserActiveStateModel userActiveStateModel) {
        if (userActiveStateModel == null) {
            return;
        }

        // The navigation bar may not exist yet or may be absent in this layout; without it the
        // state is dropped.
        if (navigateBar == null) {
            return;
        }

        navigateBar.showOnlineState(userActiveStateModel.getOnline(), userActiveStateModel.getOfflineStr(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RingRouter.instance()
                        .build("https://app.example/setting/#/?showOnline=true")
                        .navigate();
                RingAnalyticsV2.getInstance().onEvent("clk", "LaunchTime_Clk", new HashMap<>());
            }
        });
    }

    /**
     * 发送消息
     */
    private void processSendMsg(String content) {
        // Official customer service accounts and staff-bound accounts always use the official send
        // path, which skips replies, extra maps and the keyword match.
        if (HumanCustomerService.isHumanCustomerServiceAcc(toChatUserId) || "1".equals(isStaff)) { //判断是不是官方的id,
            sender.sendTextMessageByOfficial(content, toChatUserId, true);
        } else {
            // A reply is sent only when the reply panel is visible and both the reply content and
            // the target user are set; the reply is then cleared so the next message goes out as
            // plain text.
            if (chatMediaMenu != null && chatMediaMenu.isShowReplyContent() && replyContent != null && toUser != null) {
                //清空输入框
                chatMediaMenu.clearInputContent();
                //发送回复消息
                sender.sendTextMsgReplyContent(replyContent, content, String.valueOf(toUser.userId));
                chatMediaMenu.hideReplyContent();
                replyContent = null;
            } else if (chatMediaMenu != null && chatMediaMenu.getSendExtMap() != null) {//判断是否含有扩展写对象数据
                MessageSender.sendTextExtrasMessage(content, toChatUserId, chatMediaMenu.getSendExtMap());
                chatMediaMenu.clearInputContent();
                this.updateListViewScrollToLast();
            } else {
                sender.sendTextMessage(content, chatMediaMenu, toUser);
            }
            // Every non-official text is matched against the holiday keywords, whichever branch
            // sent it.
            NewYearKeyWordUtil.match(content);
        }
    }

    /**
     * 刷新指定消息对应的条目
     */
    private void refreshAdapterItem(String messageId) {
        // Nothing happens while the adapter or its list is missing or empty.
        if (adapter == null || ListUtils.isEmpty(adapter.getDataList())) {
            return;
        }
        final int size = adapter.getDataList().size();
        for (int i = 0; i < size; i++) {
            ImMessage message = adapter.getDataList().get(i);
            if (TextUtils.equals(messageId, message.msgId)) {
                // State 4 is the collapsed state of the bottom sheet; with the keyboard up or the
                // sheet collapsed the scroll happens at once, otherwise it waits 50 ms, giving the
                // menu time to settle.
                if (chatMediaMenu.isKeyboardShow() || chatMediaMenu.bottomSheetBehavior.getState() == 4) {
                    recyclerView.smoothScrollToPosition(adapter.getItemCount());
                } else {
                    getHandler().postDelayed(() -> {
                        recyclerView.smoothScrollToPosition(adapter.getItemCount());
                    }, 50);
                }
                // Only the first message with a matching id is refreshed, and the loop stops
                // there.
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * 刷新私聊免费聊天次数
     */
    private void refreshFreeSendMsgChance() {
        // Free chat chances are looked up only once the target user is known.
        if (toUser == null) {
            return;
        }
        IntimacyHandler.getFreeChatChance(this);
    }

    /**
     * 获取聊天用户信息
     */
    private void refreshUserInfo() {
        // The provider can answer more than once, from the local cache first and then from the
        // network, with the local flag telling them apart.
        IMUserProvider.getUser(toChatUserIdEcpt, this::refreshUserNetInfo);
    }

    /**
     * 处理获取到的聊天用户信息
     */
    private void refreshUserNetInfo(final ImUserBean user, final boolean local) {
        Logger2.b("onGetUser() called with: user = [" + user + "], local = [" + local + "]");
        if (user != null) {
            // The static target user is updated in place instead of replaced, so other holders of
            // the same object see the new data; the role is copied again because the copy does not
            // keep this fragment's role.
            toUser.copy(user);
            toUser.userRole = this.userRole;
            //蒙面聊天时同步用户信息
            if (ChatMaskUtil.isMaskFlag(activity)) {
                MaskChatRoomState roomState = ChatMaskUtil.getMaskRoomState();
                UserInfo userInfo = roomState.getUserInfo();
                if (userInfo != null) {
                    userInfo.setAvatarBgColor(user.avatarColor);
                    userInfo.setAvatarName(user.avatarName);
                    userInfo.setSignature(user.signature);
                    userInfo.setUserIdEcpt(user.userIdEcpt);
                }
                roomState.setUserInfo(userInfo);
            }
            // The limit type is stored under the encrypted id so other screens can read it without
            // a new request.
            ChatMKVUtil.putInt(user.userIdEcpt + "_user_limit_type", user.userLimitType);
            setTitleText();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            setFollowStatus(toUser);
            //特殊功能和业务处理
            final TextView banView = (TextView) getLayoutInflater().inflate(R.layout.c_ct_view_chat_ban, null);
            //添加避免多次弹窗
            if (user.chatState != 0 && !hasPopDialog) {
                hasPopDialog = true;
                banView.setText(TextUtils.isEmpty(user.abChatReason) ? getString(R.string.c_ct_user_have_abadon_cannot_reply) : user.abChatReason);
                ToastUtils.show(getContext(), banView, Gravity.CENTER);
            }
            //弹出不正常提示。
            if (user.isAbnormal() && !hasPopDialog) {
                hasPopDialog = true;
                banView.setText(TextUtils.isEmpty(user.abnormalReason) ? getString(R.string.c_ct_user_have_abadon) : user.abnormalReason);
                ToastUtils.show(getContext(), banView, Gravity.CENTER);
            }
            // A hide-state change is logged only when it differs from the stored flag: state 0 on
            // a hidden conversation means it is being un-hidden, state 1 on a visible one means it
            // is being hidden.
            if (conversation.getBooleanExt("IS_HIDE_CONVERSATION")) {
                if (user.state == 0) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("hideUid", conversation.getToUserId());
                    ChatLogUtils.logAndAnalytics("hideConversationRemoving", params);
                }
            } else {
                if (user.state == 1) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("hideUid", conversation.getToUserId());
                    ChatLogUtils.logAndAnalytics("hideConversationSetting", params);
                }
            }
            // The stored flag always follows the latest profile, so the comparison above works
            // against the last known value.
            conversation.putExtInfo("IS_HIDE_CONVERSATION", user.state == 1);
            // Phone calls are enabled only between users who follow each other.
            chatMediaMenu.setPhoneCallEnable(toUser.mutualFollow);
            chatMediaMenu.setToUser(toUser);
            RingRouter.instance().service(H5Service.class).setToUser(toUser);
            // The source upload and online-state handling run only for network data, so a cached
            // profile does not send a duplicate upload.
            if (!local) { //网络调用才处理
                //特殊功能和业务处理
                if (!fromMsg) {
                    // When the chat was not opened from a message, the upload waits until the
                    // presenter has finished its limit check and found no limit; from a message it
                    // is sent right away.
                    if (presenter.isCheckLimit && !presenter.isLimit) {
                        uploadSource();
                    }
                } else {
                    uploadSource();
                }
            }
            if (!local) { //网络调用才处理
                processNetworkUserInfo(user);
            }
        }
    }

    private void report() {
        // Source 805 marks reports started from this chat; the target's name, signature and avatar
        // color are passed so the report page can show who is being reported.
        String reportUrl = Const.BASE_H5_URL + "webview/#/complaints?source=805";
        HashMap<String, String> parsMap = new HashMap<>();
        parsMap.put("targetUserIdEcpt", toChatUserIdEcpt);
        parsMap.put("avatarName", getIMUser().avatarName);
        parsMap.put("signature", getIMUser().signature);
        parsMap.put("avatarColor", getIMUser().avatarColor);
        RingRouter.instance().route(
                        "/H5/H5Activity")
                .withString("url",
                        H5Helper.buildUrl(reportUrl, parsMap))
                .withBoolean("isShare", false)
                .navigate();
    }

    /**
     * 定位权限通用
     */
    private void requestLocationPermission(final Runnable onSuccess) {
        PermissionDialog.Builder.Companion
                .instance()
                .activity(getActivity())
                .fragmentManager(getChildFragmentManager())
                .title(new PermissionText().getTitleLocation())
                .content(new PermissionText().getContentLocation())
                .addPermCallback(new LocationCallback(getContext(),
                        false, "", false) {
                    @Override
                    public void onAlreadyDenied(@NotNull PermResult result) {
                        // If the permission was denied before, the user is sent to the settings
                        // screen instead of being asked again.
                        LoveLocationPermissionSetting.INSTANCE.showSetting(BaseConversationFragment.this.getActivity());
                    }

                    @Override
                    public void onDenied(@NonNull PermResult result) {
                        super.onDenied(result);
                    }

                    @Override
                    public void onGranted(@NotNull PermResult result) {
                        // The action runs only once the location permission is granted.
                        onSuccess.run();
                    }
                }).build().show();
    }

    private void sendCloseMatch() {
        RingRouter.instance().service(LoveMatchService.class)
                .closeMatch(DataCenter.genUserIdEcpt("" + toChatUserId), new SimpleHttpCallback<Object>() {
                    @Override
                    public void onNext(Object o) {

                    }
                });
    }


    private void sendVideoChatRequest() {
        // The value 2 marks a video call in these tracking calls and in the request, and 1 marks
        // voice.
        VideoChatEventUtilsV2.trackChatMediaStartCall(2);
        ChatApiService.makeMediaCall(toChatUserIdEcpt, "2", new IHttpCallback<ChatChannel>() {
            @Override
            public void onError(int errorCode, String msg) {
                VideoChatEventUtilsV2.trackChatMediaStartCallFailed(2);

                // Error 10002 means the other side's version cannot take video calls; a version
                // notice message is sent to them and the local user is told to ask for an upgrade.
                if (errorCode == 10002) {
                    sender.sendVideoChatVersion(DataCenter.genUserIdFromEcpt(toChatUserIdEcpt));
                    MateToast.showToast("对方的版本过低，请提醒对方升级");
                }
            }


            @Override
            public void onNext(ChatChannel channel) {
                if (channel != null && channel.isSuccess()) {
                    MediaCallUtils.sendVideoChatRequest(toChatUserIdEcpt, toUser, channel);
                } else if (channel != null && channel.getLimitReasonCode() == 1) {
                    if (!TextUtils.isEmpty(channel.getLimitToast())) {
                        MateToast.showToast(channel.getLimitToast());
                    }
                }
            }
        });

    }

    private void sendVoiceChatRequest() {
        // Voice calls are blocked while a floating window of type 1002 is in conflict.
        if (LevitateManager.checkLevitateConflict(1002)) {
            return;
        }
        PermissionDialog.Builder.Companion
                .instance()
                .activity(getActivity())
                .fragmentManager(getChildFragmentManager())
                .title(new PermissionText().getTitleAudioRecord())
                .content(new PermissionText().getContentAudioRecord())
                .addPermCallback(new RecordAudioCallback() {
                    @Override
                    public boolean isInterceptBeforeApply() {
                        ToastUtils.show("需在系统设置开启麦克风权限才可以语音通话哦～", 2000);
                        return super.isInterceptBeforeApply();
                    }

                    @Override
                    public void onDenied(@NotNull PermResult result) {
                        // If the voice player was not started by the system, the paused music is
                        // resumed when permission is denied.
                        if (!VoiceManager.getInstance().systemStart()) {
                            OriMusicManager.instance().resumeWithStatus();
                        }
                    }

                    @Override
                    public void onGranted(@NotNull PermResult result) {
                        VideoChatEventUtilsV2.trackChatDetail_PhoneCallVoice(toUser.userIdEcpt);
                        VideoChatEventUtilsV2.trackChatMediaStartCall(1);
                        // Music and system voice are paused before the conflict check, so a
                        // chat-room or werewolf conflict leaves them paused.
                        OriMusicManager.instance().pauseWithStatus();
                        VoiceManager.getInstance().systemPause();
                        if (MediaUtil.checkConflict(true, new HolderType[]{HolderType.ChatRoom, HolderType.WereWolf})) {
                            return;
                        }
                        if (toChatUserIdEcpt == null) {
                            return;
                        }
                        // The call starts 200 ms later, giving the audio pause time to take
                        // effect.
                        getHandler().postDelayed(() -> {
                            makeVoiceCall(canVideo);
                        }, 200);
                    }
                }).build().show();
    }

    /**
     * 防诈骗添加
     */
    private void setAntiFraud() {
        rl_anti_fraud_tip = vh.getView(R.id.rl_anti_fraud_tip);
        tv_anti_fraud_tip_1 = vh.getView(R.id.tv_anti_fraud_tip_1);
        tv_anti_fraud_tip_2 = vh.getView(R.id.tv_anti_fraud_tip_2);
        miv_anti_fraud_tip_close = vh.getView(R.id.miv_anti_fraud_tip_close);
        // The list's layout params are captured once so that closing the tip can reset its top
        // margin to 0.
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        FollowService.getAntiFraud(0, new SimpleHttpCallback<List<AntiFraudBean>>() {
            @Override
            public void onNext(List<AntiFraudBean> antiFraudBeans) {
                if (ListUtils.isEmpty(antiFraudBeans)) {
                    rl_anti_fraud_tip.setVisibility(View.GONE);
                    return;
                }
                rl_anti_fraud_tip.setVisibility(View.VISIBLE);
                // With one tip only the first text view is used; with two or more the tips rotate
                // through both views.
                if (antiFraudBeans.size() == 1) {
                    AntiFraudTextviewHelper.Companion.setAntiFraudText(tv_anti_fraud_tip_1, antiFraudBeans.get(0), false);
                    tv_anti_fraud_tip_2.setVisibility(View.GONE);
                } else {
                    // The view list is rebuilt so repeated calls do not add the same views twice;
                    // the tips list is not cleared and keeps growing.
                    if (!textViewList.isEmpty()) {
                        textViewList.clear();
                    }
                    textViewList.add(tv_anti_fraud_tip_1);
                    textViewList.add(tv_anti_fraud_tip_2);
                    antiFraudTips.addAll(antiFraudBeans);
                    AntiFraudTextviewHelper.Companion.setAntiFraudText(tv_anti_fraud_tip_1, antiFraudTips.get(0), false);
                    AntiFraudTextviewHelper.Companion.setAntiFraudText(tv_anti_fraud_tip_2, antiFraudTips.get(1), false);
                    moveAntiFraudTip();
                }
            }
        });

        miv_anti_fraud_tip_close.setOnClickListener(v -> {
            rl_anti_fraud_tip.setVisibility(View.GONE);
            layoutParams.topMargin = 0;
            recyclerView.setLayoutParams(layoutParams);
        });
    }
}
