package cn.syvefen.android.component.chat.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import cn.daldedex.android.utils.MateScreenUtil;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.chat.view.FirstChargeDiscountProvider;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.im.ImHelper;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.ConversationActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState;
import cn.syvefen.android.component.chat.bean.ReplyContent;
import cn.syvefen.android.component.chat.business.ThemeDayHelper;
import cn.syvefen.android.component.chat.event.ConversationInputTextRefresh;
import cn.syvefen.android.component.chat.floatconversation.IChatMsgListener;
import cn.syvefen.android.component.chat.inputmenu.SingleChatMediaMenu;
import cn.syvefen.android.component.chat.presenter.BaseConversationPersenter;
import cn.syvefen.android.component.chat.utils.ChatDialogUtils;
import cn.syvefen.android.component.chat.utils.InputtingHandler;
import cn.syvefen.android.component.chat.utils.VoiceManager;
import cn.syvefen.android.component.chat.view.AudioRecordView;
import cn.syvefen.android.component.chat.view.ConversationLoveExtendLayout;
import cn.syvefen.android.component.chat.view.IBaseConversationView;
import cn.syvefen.android.component.chat.widget.EaseNavigateBar;
import cn.syvefen.android.component.globalmsg.ChatGlobalWindowHelper;
import cn.syvefen.android.component.helper.ChatMessageManager;
import cn.syvefen.android.component.utils.ChatMaskUtil;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseWrapperAdapter;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.VoiceUtils;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.android.square.view.PasteEditText;
import cn.syvefen.android.view.SwitchRecyclerView;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.StatusCode;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.permissions.LogWithLine;
import cn.syvefen.lib.widget.toast.MateToast;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;

import logging.Logger2;

@RegisterEventBus
@ClassExposed
public abstract class BaseConversationFragment extends BaseFragment<BaseConversationPersenter> implements
        MsgListener, IBaseConversationView, EventHandler<BaseEvent>, IChatMsgListener {
    public static ImUserBean toUser;
    public BaseWrapperAdapter<ImMessage, ? extends EasyViewHolder> adapter;
    public SingleChatMediaMenu chatMediaMenu;
    public Conversation conversation;
    public SwitchRecyclerView recyclerView;
    public ReplyContent replyContent;
    public String toChatUserId;
    public EaseNavigateBar navigateBar;
    public int userRole;
    // 声明AudioManager
    private AudioManager audioManager;
    public CopyOnWriteArrayList<ImMessage> emMessages;
    private AudioRecordView audioRecordView;

    public boolean isSpeakerOn;
    private boolean defaultSpeakerOn;
    boolean isNeedToPauseAnim = false;
    private boolean isFirstResume;
    SwipeRefreshLayout refreshLayout;
    ImMessage message;
    int voiceMode;
    private boolean hasInit;
    private View vAttentionVoice;
    private final List<ImMessage> unReadMessages;

    /**
     * 聊天界面输入状态
     */
    protected InputtingHandler inputtingHandler;
    private SensorManager sensorManager;
    private SensorEventListener sensorEventListener;
    private ViewStub chatBoardingGuidance;
    private ViewGroup chatCardAttachView;

    /**
     * Stopping input and saving the draft text and reply quote all happen inside one try block. A
     * failure in any step skips the rest, including stopping the recorder.
     */
    @Override
    public void onPause() {
        super.onPause();
        isFirstResume = false;
        isNeedToPauseAnim = true;
        try {
            inputtingHandler.endInputAction(true);
            SPFUtil.putMsgDraft(conversation.getSessionId(), chatMediaMenu.getContent());
            // The reply quote is stored as JSON per user, keyed by session id, next to the text
            // draft.
            SKVExt.putStringWithUser("MsgDraft" + conversation.getSessionId(), GsonTool.entityToJson(replyContent));
            audioRecordView.stopRecord();
            audioRecordView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayComplete() {
        vh.setVisible(R.id.img_voice_playing, false);
        // The default speaker route and the saved audio mode are restored only when audio is
        // playing through the phone. With a wired or Bluetooth headset connected they are left
        // alone.
        if (audioManager != null && !VoiceUtils.isWiredHeadsetOn() && BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET) != BluetoothProfile.STATE_CONNECTED) {
            //恢复默认扬声器
            audioManager.setSpeakerphoneOn(defaultSpeakerOn);
            audioManager.setMode(voiceMode);
        }
    }

    // 通过recall语义，重编辑消息
    @Override
    public void onReEditClick(View itemView, ImMessage msg) {
        // Only recalled messages that carry their text can be re-edited. The recalled text is
        // appended to the current input and the cursor is placed at the end.
        if (msg.getExt("recallContent") != null) {
            String innerText = vh.<PasteEditText>getView(R.id.et_send_message).getText().toString();
            vh.<PasteEditText>getView(R.id.et_send_message).setText(innerText + msg.getExt("recallContent"));
            vh.<PasteEditText>getView(R.id.et_send_message).setSelection((innerText + msg.getExt("recallContent")).length());
            KeyboardHelper.showKeyboard(getActivity(), true);
        }
    }

    @Override
    public void onRefreshUi() {
        // The UI refresh is delayed by 500 ms.
        LightExecutor.ui(500, this::refreshUiAfterDelay);
    }

    @Override
    public boolean onResendClick(View view, ImMessage msg, int position) {
        showResentDialog(msg, position);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        ThemeDayHelper.showThemeDay(this);
        // Without a conversation nothing else is set up. Sensor, voice and draft handling all
        // depend on it.
        if (conversation == null) {
            return;
        }
        isNeedToPauseAnim = false;
        ImHelper.getInstance().setInChat(true);
        ChatMessageManager.Companion.getInstance().setChatType(0, toChatUserId);
        // Messages buffered while the screen was not visible are shown first, then the buffer is
        // cleared. The read-status sync therefore always receives an empty list.
        onMessageReceivedUI(unReadMessages);
        unReadMessages.clear();
        ChatGlobalWindowHelper.INSTANCE.syncMsgReadStatus(unReadMessages);
        if (sensorManager != null && sensorEventListener != null) {
            sensorManager.registerListener(sensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
        }
        if (!VoiceRtcEngine.getInstance().isInChatWithoutToast() && !VoiceManager.getInstance().isPause()) {
            VoiceManager.getInstance().systemStart();
        }
        // The remark hint runs once. The flag is cleared right after the animation starts.
        if (!toUser.followed && SPUtils.getBoolean("modify_remark" + DataCenter.getUserIdEcpt())) {
            navigateBar.doFocusAnim();
            SPUtils.put("modify_remark" + DataCenter.getUserIdEcpt(), false);
        }
        // The first resume skips refreshNewMsg. onPause resets isFirstResume, so every later
        // resume refreshes.
        if (!isFirstResume) {
            refreshNewMsg();
        }
        conversation.removeExtInfo("received_gift_notify");
        conversation.removeExtInfo("received_gift_notify_type");
        conversation.removeExtInfo("vip_gift");
        // The week-theme dialog payload is consumed once. It is removed before the dialog is shown
        // so the dialog does not appear again on the next resume.
        String recString = SKV.single().getString("ChatWeekDialogBean", "");
        if (!TextUtils.isEmpty(recString)) {
            SKV.single().remove("ChatWeekDialogBean");
            ThemeDayHelper.showWeekThemeDialog(recString, getChildFragmentManager());
        }
        refreshChatInputText(new ConversationInputTextRefresh());
    }

    @Override
    public void onRoamMsgReceive(int code, List<ImMessage> messages) {
        if (code == StatusCode.ROAM_SUCCESS) {
            if (!ListUtils.isEmpty(messages)) {
                // The fragment may have been detached or destroyed while the roam request was in
                // flight. UI work stops here in that case.
                if (!isAdded() || isDestroyed) {
                    return;
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                } else {
                    return;
                }
                // Inside the non-empty branch this condition is never true. The "no more" toast is
                // only shown for the ROAM_NO_MORE and timeout codes.
                if (ListUtils.isEmpty(messages)
                        && adapter != null && adapter.getDataList().size() >= 20) {
                    ToastUtils.show(getString(R.string.c_ct_nomore_chat));
                    return;
                }
                if (!isAdded() || isDestroyed || refreshLayout == null) {
                    return;
                }
                if (adapter != null
                        && adapter.getDataList().size() > 0) {
                    // A type 27 message at the head stays pinned at position 0. Older messages are
                    // inserted after it, and the navigate bar shows the intimacy state for toUser.
                    if (adapter.getDataList().get(0).getChatMessage().getMsgType() == 27) {
                        LogWithLine.d("IntimacyHandler", "4145: " + adapter.getDataList().size());
                        navigateBar.showIntimation(toUser);
                        adapter.getDataList().addAll(1, messages);
                        // This notifies one more row than was added. The range starts at 1 and
                        // covers messages.size() + 1 items.
                        adapter.notifyItemRangeInserted(1, messages.size() + 1);
                    } else {
                        adapter.getDataList().addAll(0, messages);
                        adapter.notifyItemRangeInserted(0, messages.size());
                    }
                } else {
                    adapter.getDataList().addAll(0, messages);
                    adapter.notifyItemRangeInserted(0, messages.size());
                }
                // Scrolls to the last message of the prepended page. Counted from the top, this is
                // the old first message's neighbour.
                recyclerView.smoothScrollToPosition(messages.size() - 1);

                // 内存中最多保留20条消息，亲密度消息保持在首位
                if (emMessages.size() < 20) {
                    int needSize = 20 - emMessages.size();
                    int length = messages.size();
                    int idx = 0;
                    if (length >= needSize) {
                        idx = length - needSize;
                    }
                    boolean isExistIntimacyMsg = false;
                    if (emMessages != null
                            && emMessages.size() > 0) {
                        if (emMessages.get(0).getChatMessage().getMsgType() == 27) {
                            isExistIntimacyMsg = true;
                        }
                    }
                    // If the first held message is type 27, it stays at index 0 and the older page
                    // goes in behind it at index 1. Otherwise the page goes to the front.
                    emMessages.addAll(isExistIntimacyMsg ? 1 : 0, messages.subList(idx, length));
                    // The conversation's memory copy is only filled when its cache is empty or
                    // holds fewer than 20. Each insert index is clamped to getMessageSize(), so
                    // addMemoryMessage never gets an index past the end.
                    if (ListUtils.isEmpty(conversation.getCacheMsgs()) || conversation.getCacheCount() < 20) {
                        int insert = isExistIntimacyMsg ? 1 : 0;
                        for (ImMessage emMessage : emMessages) {
                            if (conversation.getMessageSize() < insert) {
                                insert = conversation.getMessageSize();
                            }
                            conversation.addMemoryMessage(insert, emMessage);
                        }
                    }
                }
            } else {
                refreshLayout.setRefreshing(false);
            }
        } else if (code == StatusCode.ROAM_NO_MORE) {
            refreshLayout.setRefreshing(false);
            if (adapter != null
                    && adapter.getDataList().size() >= 20) {
                ToastUtils.show(getString(R.string.c_ct_nomore_chat));
            }
        } else if (code == StatusCode.ROAM_ERROR_TIMEOUT) {
            refreshLayout.setRefreshing(false);
            if (adapter != null
                    && adapter.getDataList().size() >= 20) {
                ToastUtils.show("拉取记录超时");
            }
        } else if (code == StatusCode.ROAM_NULL) {
            refreshLayout.setRefreshing(false);
        }
    }

    public void onStateChanged(boolean refreshFromMedia, int currY, int state, boolean isExtend) {
        if (WindowQueue.INSTANCE.isHasWindow("LEVITATE_FIRST_CHARGE_BOTTOM")) {
            LevitateWindow levitateWindow = LevitateManager.getInstance(1603);
            if (levitateWindow == null) {
                return;
            }
            // 聊天底部浮窗位移
            levitateWindow.setLevitatePosition(0, MateScreenUtil.INSTANCE.getScreenHeight() - MateScreenUtil.INSTANCE.dp2px(121f));
            FirstChargeDiscountProvider firstChargeDiscountProvider = levitateWindow.loadLevitateProvider(FirstChargeDiscountProvider.class);
            // The first-charge floating window is hidden while the media menu is half-screen
            // (state 6).
            firstChargeDiscountProvider.setViewVisible(!(state == 6)); // 半屏状态下影藏
        }
        setNavHeight(state);
        ConversationLoveExtendLayout loveLayout = vh.getView(R.id.loveLayout);

        if (getActivity() != null) {
            ConversationActivity a = (ConversationActivity) getActivity();
            // For role 2, swipe-back is left unchanged. For other roles, it is turned off only
            // while the menu is expanded (state 3).
            if (userRole != 2) {
                a.setSwipeBackEnable(state != 3);
            }
        }
        chatCardAttachView.requestLayout();
        // At currY 0 the animation layer is pinned to the bottom above the input bar. When a reply
        // quote is shown, the list shrinks by the quote height. Nothing else is recalculated.
        if (currY == 0) {
            CoordinatorLayout.LayoutParams animationLayoutParams = (CoordinatorLayout.LayoutParams) vh.getView(R.id.rl_animation).getLayoutParams();
            animationLayoutParams.bottomMargin = chatMediaMenu.getInputBar().getHeight();
            animationLayoutParams.gravity = Gravity.BOTTOM;
            vh.getView(R.id.rl_animation).setLayoutParams(animationLayoutParams);
            if (chatMediaMenu.isShowReplyContent()) {
                CoordinatorLayout.LayoutParams refLayoutParams = (CoordinatorLayout.LayoutParams) refreshLayout.getLayoutParams();
                refLayoutParams.height = refreshLayout.getMeasuredHeight() - showQuoteData();
                refreshLayout.setLayoutParams(refLayoutParams);
            }
            return;
        }

        // Each sheet state gives a different target height for the list. State 4 uses the parent's
        // full height. State 6 uses currY plus the nav bar plus 52 dp and 26 dp of spacing. State
        // 7 uses currY plus the nav bar. State 3 exits early and leaves the layout unchanged.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) refreshLayout.getLayoutParams();
        CoordinatorLayout.LayoutParams rlAnimaParams = (CoordinatorLayout.LayoutParams) vh.getView(R.id.rl_animation).getLayoutParams();
        int refreshHeight = 0;
        if (state == 4) {
            Logger2.d("media menu state = STATE_COLLAPSED");
            // 输入状态  的底部margin
            refreshHeight = ((View) refreshLayout.getParent()).getMeasuredHeight();
            rlAnimaParams.bottomMargin = chatMediaMenu.getInputBar().getHeight();
        }
        if (state == 6) {
            Logger2.d("media menu state = STATE_MIDDLE");
            refreshHeight = currY + ((int) ScreenUtils.dpToPx(52f)) + navigateBar.getMeasuredHeight() + ((int) ScreenUtils.dpToPx(26f));
            rlAnimaParams.bottomMargin = chatMediaMenu.initHeight;
        }
        if (state == 7) {
            Logger2.d("media menu state = STATE_TOP");
            refreshHeight = currY + navigateBar.getMeasuredHeight();
        }
        if (state == 3) {
            Logger2.d("media menu state = STATE_EXPANDED");
            return;
        }
        // Any state other than 4 hides the onboarding guidance for good. The stub reference is
        // dropped so it cannot be shown again.
        if (state != 4) {
            if (chatBoardingGuidance != null && chatBoardingGuidance.getVisibility() == View.VISIBLE) {
                chatBoardingGuidance.setVisibility(View.GONE);
                chatBoardingGuidance = null;
            }
        }
        vh.getView(R.id.rl_animation).setLayoutParams(rlAnimaParams);

        // A list that is growing from a positive height is animated. A list that is shrinking or
        // unmeasured (height 0 or below) is set directly. The reply quote height is subtracted in
        // both cases.
        if (params.height < refreshHeight && params.height > 0) {
            smoothScrollToHeight(refreshHeight - showQuoteData(), false);
        } else {
            params.height = refreshHeight - showQuoteData();
            refreshLayout.setLayoutParams(params);
            if (refreshFromMedia) {
                recyclerView.smoothScrollToPosition(adapter.getItemCount());
            }
            if (isExtend) {
                // When expanding, the follow-up layout runs 300 ms later, with the currY captured
                // now.
                getHandler().postDelayed(() -> onStateChangedDelayed(currY), 300);
            }
        }
        Logger2.d("media position of data = " + refreshLayout.getTop() + "," + refreshLayout.getLeft() + "," + refreshLayout.getBottom() + "," + refreshLayout.getRight());
    }

    @Override
    public void onStop() {
        super.onStop();
        VoiceManager.getInstance().stopPlayVoice();
    }

    @Override
    public boolean onUserAvatarClick(View view, String toChatUserId, int userRole) {
        // Returning true marks the click as handled and blocks the default avatar action. This
        // happens for role 2 and in mask mode. For an ID that passes isMpChatId, it also happens
        // after routing to the home page as a visitor.
        if (this.userRole == 2 || ChatMaskUtil.isMaskFlag(getContext())) {
            return true;
        }
        if (MpChatViewState.isMpChatId(toChatUserId)) {
            RingRouter.instance().route("/user/userHomeActivity")
                    .withString("KEY_USER_ID_ECPT", MpChatViewState.getMpChatUserId(this.toChatUserId))
                    .withString("KEY_SOURCE", "CHAT_DETAIL")
                    .withBoolean("is_visitor", true)
                    .navigate();
        } else {
            // Ordinary users are only tracked. Returning false leaves the default avatar handling
            // to the caller.
            PlatformUBTRecorder.onEvent("clk", "ChatDetail_Avatar");
            return false;
        }
        return true;
    }

    @Override
    public void onVideoCallClick() {
        // When checkFackTeenage returns true, the call is not started.
        if (presenter.checkFackTeenage()) {
            return;
        }
        toVideoCall();
    }

    @Override
    public void onViewChange() {
        // The initial height is set only on the first view change.
        if (!hasInit) {
            hasInit = true;
            setInitHeight();
        }
    }

    @Override
    public void onVoiceCallClick() {
        if (presenter.checkFackTeenage()) {
            return;
        }
        sendVoiceChatRequest();
    }

    @Override
    public void onVoiceClick() {
        // With a headset connected, the earpiece/speaker toggle does not apply, so nothing is
        // changed.
        if (VoiceUtils.isWiredHeadsetOn() || VoiceUtils.isBluetoothState()) {
            return;
        }
        vh.setVisible(R.id.img_voice_playing, true);
        // isSpeakerOn picks the route. True plays through the loudspeaker in normal mode. False
        // switches to in-communication mode with the speaker off, so playback comes from the
        // earpiece, and a hint is shown.
        if (isSpeakerOn) {
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
            }
            isSpeakerOn = true;
            vh.getView(R.id.img_voice_playing).setBackground(getResources().getDrawable(R.drawable.c_ct_icon_loudspeaker));
        } else {
            if (vAttentionVoice == null) {
                vAttentionVoice = LayoutInflater.from(getActivity()).inflate(R.layout.c_ct_alert_voice, null);
            }
            if (getActivity() == null) {
                return;
            }
            ((TextView) vAttentionVoice.findViewById(R.id.tv_alert_content)).setText(getText(R.string.c_ct_msg_voice_tingtong));
            MateToast.showToast(getText(R.string.c_ct_msg_voice_tingtong));
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(false);
            }
            isSpeakerOn = false;
            vh.getView(R.id.img_voice_playing).setBackground(getResources().getDrawable(R.drawable.c_ct_icon_ear));
        }
    }

    public void playHiExpressionUrl() {
        ChatDialogUtils.playHiExpressionLottie(this, "https://img.cdn.example/app-source-prod/app-1/50/hi_expression_lottie.zip");
    }

    public void receiveEmMessageListView() {
        if (adapter == null || getActivity() == null) {
            return;
        }
        // Adapter updates must run on the UI thread, and this can be called from the message
        // callback thread.
        getActivity().runOnUiThread(() -> updateMessageListView());
    }

    @Subscribe
    public void refreshChatInputText(ConversationInputTextRefresh event) {
        String greetingText = ChatMaskUtil.getGreetingText();
        if (TextUtils.isEmpty(greetingText)) {
            return;
        }
        setChatMediaMenu(greetingText);
        ChatMaskUtil.clearGreetingText();
        KeyboardHelper.showKeyboard(activity, true);
    }
}
