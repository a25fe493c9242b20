/*
 * Runs the full-screen view of a one-to-one voice call by mirroring the shared VoiceRtcEngine
 * singleton. init reads the peer uid and channel id from the launching intent, makes this activity
 * the engine's listener and an IM message listener, and picks the waiting, ringing or connected
 * layout from the engine status and whether this side started the call. Engine callbacks then
 * drive the screen: onUserJoined and onChatting switch to the connected layout and show the timer,
 * onCalling hangs up after 30 ticks, and onLeaveChannel shows the reason and closes. Both
 * listeners are removed in onDestroy.
 */
package cn.syvefen.android.component.chat.voicecall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.cons.Constant;
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.GuideHelper;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.music.OriMusicManager;
import cn.syvefen.android.component.planet.planet.service.PlanetService;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.DateUtil;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.media.rtc.RingRtcEngine;
import cn.syvefen.android.user.api.UserApiService;
import cn.syvefen.android.user.api.bean.UserCredit;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.VoiceChatMsg;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.RecordAudioCallback;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 语音聊天界面
 */
@Router(path = "/chat/VoiceChatViewActivity")
@StatusBar(color = 0xFF181828, dark = false)
public class VoiceChatViewActivity extends BaseActivity implements VoiceRtcEngine.OnEngineEventListener, MsgListener {

    private FrameLayout meLogo;

    private ImageView meAvatar;
    private TextView timeTv;
    private TextView statusTv;
    private LinearLayout activityVoiceChatView;
    private TextView alis;
    private RelativeLayout connectedLayout;
    private LinearLayout answerImage;
    private ImageView speakerIv;
    private ImageView imageView7;
    private LinearLayout callingLayout;
    /**
     * Spam marker and its tip stay hidden unless the credit lookup for the peer reports a warning.
     */
    private ImageView ivSpam;

    private ImageView ivSpamTips;
    private ImageView closeIv;
    /**
     * Peer user id from the "uid" extra; it is always passed through DataCenter.genUserIdEcpt
     * before being sent to the credit service or in hang-up signals.
     */
    String uid;
    /**
     * Channel id from the "channelId" extra, used to detect an already cancelled call, to join on
     * answer and to tag the end-of-call message.
     */
    String channelId;
    /**
     * Peer profile taken from the engine; when it is null the avatar and signature keep their
     * layout defaults.
     */
    ImUserBean userNew;

    private void getTargetUserCredit() {
        // The lookup is asynchronous and only onNext is overridden here, so the spam marker
        // appears only when a non-null credit with warnTextShow arrives.
        UserApiService.getUserCreditInfo(DataCenter.genUserIdEcpt(uid)
                , new SimpleHttpCallback<UserCredit>() {
                    @Override
                    public void onNext(UserCredit userCredit) {
                        if (userCredit != null) {
                            if (userCredit.warnTextShow) {
                                ivSpam.setVisibility(View.VISIBLE);
                                GuideHelper.showCreditTips(ivSpamTips);
                            }
                        }
                    }
                });
    }

    /**
     * 界面跳转
     */
    public static void launch(Activity context, String uid, String channelId) {
        // The extra keys must match the ones init reads back, or uid and channelId arrive as null.
        Intent intent = new Intent(context, VoiceChatViewActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("channelId", channelId);
        context.startActivity(intent);
    }

    /**
     * Shared by onUserJoined and onChatting, both of which call it on the UI thread; re-enabling
     * the answer button undoes the disable done on answer.
     */
    private void setUiStatus() {
        answerImage.setEnabled(true);
        connectedLayout.setVisibility(View.VISIBLE);
        callingLayout.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        // Every close path, including the close button and the delayed close in onLeaveChannel,
        // goes through here and gets the exit animation.
        super.finish();
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);
    }

    @Override
    protected MartianPresenter createPresenter() {
        // No presenter is used; the activity talks to the engine and the IM manager directly.
        return null;
    }

    /**
     * 相关数据的初始化
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_voice_chat_view);
        meAvatar = findViewById(R.id.me_avatar);
        meLogo = findViewById(R.id.me_logo);
        answerImage = findViewById(R.id.answerImage);
        callingLayout = findViewById(R.id.callingLayout);
        imageView7 = findViewById(R.id.imageView7);
        speakerIv = findViewById(R.id.speakerIv);
        connectedLayout = findViewById(R.id.connectedLayout);
        activityVoiceChatView = findViewById(R.id.activity_voice_chat_view);
        alis = findViewById(R.id.alis);
        timeTv = findViewById(R.id.timeTv);
        statusTv = findViewById(R.id.statusTv);
        closeIv = findViewById(R.id.closeIv);
        ivSpam = findViewById(R.id.ivSpam);
        ivSpamTips = findViewById(R.id.ivSpamTips);
        uid = getIntent().getStringExtra("uid");
        channelId = getIntent().getStringExtra("channelId");
        // A call cancelled before this screen opened is marked with engine status -1 and closed;
        // finish() does not return from init, so the setup below still runs on the closing
        // activity.
        if (Constant.cancelChannelIds.contains(channelId)) {
            VoiceRtcEngine.getInstance().setCurrentStatus(-1);
            statusTv.setText("对方已挂断");
            finish();
        }
        // Answering needs the record-audio permission; on grant the button is disabled so repeated
        // taps cannot join the channel twice, and 1.5 seconds later the engine's isValid flag is
        // checked.
        answerImage.setOnClickListener(view -> Permissions.applyPermissions(this, new RecordAudioCallback(false, null) {
            @Override
            public void onGranted(@NotNull PermResult permResult) {
                answerImage.setEnabled(false);
                VoiceRtcEngine.getInstance().joinChannel(1, channelId);
                //接听后若通话已失效（对方同时挂断），提示关闭
                LightExecutor.ui(1500L, () -> {
                    if (!VoiceRtcEngine.getInstance().isValid) {
                        ToastUtils.show("接通失败，对方已挂断电话，请关闭当前电话");
                    }
                });

            }
        }));
        // Clearing first leaves this instance as the engine's only listener, so callbacks meant
        // for a previous screen do not also reach it.
        VoiceRtcEngine.getInstance().removeAllListener();
        VoiceRtcEngine.getInstance().addListener(this);
        userNew = VoiceRtcEngine.getInstance().getImUser();
        if (userNew != null) {
            HeadHelper.setUserAvatar(userNew.avatarName, userNew.avatarColor, meAvatar);
            alis.setText(StringUtils.isEmpty(userNew.signature) ? "Ringer" : userNew.signature);
        }

        // Speaker and mute icons are restored from the engine so a screen reopened during a call
        // matches the real audio state.
        speakerIv.setSelected(VoiceRtcEngine.getInstance().isOpenLoudSpeak());
        imageView7.setSelected(VoiceRtcEngine.getInstance().isMuteLocal());
        closeIv.setOnClickListener((view) -> finish());
        ImManager.getInstance().addMsgListener(this);
        // The floating call icon, and below the levitate window, are hidden while the full-screen
        // view is shown.
        VoiceCallIcon.getInstance(this).hide();

        // Status 0 means ringing and splits on who called; status 1 is connected; any other status
        // leaves the layouts as the XML inflates them.
        if (VoiceRtcEngine.getInstance().getCurrentStatus() == 0 && VoiceRtcEngine.getInstance().isActiveRequest()) {//主叫
            statusTv.setText("等待对方接听");
            connectedLayout.setVisibility(View.GONE);
            callingLayout.setVisibility(View.VISIBLE);
            answerImage.setVisibility(View.GONE);
        } else if (VoiceRtcEngine.getInstance().getCurrentStatus() == 0 && !VoiceRtcEngine.getInstance().isActiveRequest()) {//被叫
            statusTv.setText("邀请你进行语音聊天");
            answerImage.setVisibility(View.VISIBLE);
            connectedLayout.setVisibility(View.GONE);
            callingLayout.setVisibility(View.VISIBLE);
        } else if (VoiceRtcEngine.getInstance().getCurrentStatus() == 1) {//接通中
            connectedLayout.setVisibility(View.VISIBLE);
            callingLayout.setVisibility(View.GONE);
        }
        getTargetUserCredit();

        LevitateWindow.instance().hide();
    }


    @Override
    public void onAddTime() {

    }

    /**
     * 呼叫计时超过 30 后无人应答则挂断
     *
     * @param time
     */
    @Override
    public void onCalling(int time) {
        // The check is strict, so time 30 does nothing and time 31 sends the no-answer cancel;
        // isFinishing stops a closing screen from sending it.
        if (time > 30) {
            if (!isFinishing()) {
                VoiceRtcEngine.getInstance().sendHangUp(DataCenter.genUserIdEcpt(uid), "已取消", "对方无人应答");
            }
        }
    }

    @Override
    public void onChatMsgReceive(List<ImMessage> messages) {
        for (ImMessage imMessage : messages) {
            // Messages whose sender is the literal "0" are skipped.
            if ("0".equalsIgnoreCase(imMessage.getFrom())) {
                continue;
            }
            ChatMessage chatMsg = imMessage.getChatMessage();
            // Type 30 is the voice call message type, the same one onEncCallClicked sends; the
            // cast relies on such messages carrying a VoiceChatMsg.
            if (chatMsg.getMsgType() == 30) {
                VoiceChatMsg content = (VoiceChatMsg) chatMsg.getMsgContent();
                // Content types 1 and 4 leave the channel with code 0 and type 3 with code 2, but
                // only when the message's channel id equals the engine's current one, so signals
                // about other calls never end this one.
                if (content.type == 1 || content.type == 4) {
                    if (!TextUtils.isEmpty(content.channelId) && content.channelId.equals(VoiceRtcEngine.getInstance().getChannelId())) {
                        VoiceRtcEngine.getInstance().leaveChannel(0);
                    }
                }
                if (content.type == 3) {
                    if (!TextUtils.isEmpty(content.channelId) && content.channelId.equals(VoiceRtcEngine.getInstance().getChannelId())) {
                        VoiceRtcEngine.getInstance().leaveChannel(2);
                    }
                }
            }
        }
    }

    @Override
    public void onCmdMsgReceive(List<ImMessage> messages) {

    }

    @Override
    public void onRefreshUi() {
    }

    @Override
    public void onDowngradeSignalMsgReceive(int code, String status, String desc) {

    }

    @Override
    public void onChatting(long time) {
        // The engine may call this off the main thread, so views are touched inside runOnUiThread;
        // the timer reads getChatTime in seconds and scales to milliseconds, e.g. 65 becomes 65000
        // for DateUtil.getTime.
        runOnUiThread(() -> {
            setUiStatus();
            statusTv.setVisibility(View.GONE);
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText(DateUtil.getTime(VoiceRtcEngine.getInstance().getChatTime() * 1000));
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Music is stopped and the enter animation set before super.onCreate, which in turn calls
        // init; the page is excluded from the planet service only after that.
        RingRouter.instance().service(PlanetService.class).stopMusic();
        overridePendingTransition(R.anim.push_bottom_in, 0);
        super.onCreate(savedInstanceState);
        RingRouter.instance().service(PlanetService.class).excludePage(this);
        RingAnalyticsV2.getInstance().onEvent("pef", "VoiceChatViewActivity_onCreate", new HashMap<>());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both listeners are dropped so engine and IM callbacks stop reaching a destroyed
        // activity.
        ImManager.getInstance().removeMsgListener(this);
        VoiceRtcEngine.getInstance().removeListener(this);
    }

    /**
     * Before connection the tap sends a hang-up whose texts depend on who called and closes at
     * once; once connected it sends a type-4 end message with the duration and leaves the channel
     * only after that message is delivered.
     */
    public void onEncCallClicked(View view) {
        if (VoiceRtcEngine.getInstance().getCurrentStatus() != 1) {
            if (VoiceRtcEngine.getInstance().isActiveRequest()) {//主动发起消息
                VoiceRtcEngine.getInstance().sendHangUp(DataCenter.genUserIdEcpt(uid), "已取消", "已取消");
            } else {
                VoiceRtcEngine.getInstance().sendHangUp(DataCenter.genUserIdEcpt(uid), "暂不方便接听", "已拒接");
            }
            finish();
        } else {
            ChatMessage msg = ChatMessage.create(VoiceRtcEngine.getInstance().getToUserId());
            msg.setMsgType(30);
            VoiceChatMsg content = new VoiceChatMsg();
            content.type = 4;
            content.content = "通话结束 " + DateUtil.getTime(VoiceRtcEngine.getInstance().getChatTime() * 1000);
            content.channelId = channelId;
            msg.setMsgContent(content);
            ImMessage imMessage = ImMessage.createChatSendMsg(msg, VoiceRtcEngine.getInstance().getToUserId());
            ImManager.getInstance().getChatManager().sendMessage(imMessage);
            // The channel is left with code -1 and the chat list refreshed only when the send
            // callback reports status 4; other statuses do nothing here.
            imMessage.setMsgStatusCallBack((status, text) -> {
                if (status == 4) {
                    VoiceRtcEngine.getInstance().leaveChannel(-1);
                    MartianEvent.post(new EventRefreshChat());
                }
            });
        }
    }

    /**
     * status-1 已挂断
     * status0 主叫方显示对方暂不方便接听，被叫方显示对方已取消
     * status1 主叫方显示对方无人应答，被叫方显示已取消
     * status2 对方无人应答
     * status3 通话结束
     * status4 已取消
     *
     * @param status
     */
    @Override
    public void onLeaveChannel(int status) {
        // Status text is set on the UI thread; an unlisted status only makes the previous text
        // visible.
        runOnUiThread(() -> {
            statusTv.setVisibility(View.VISIBLE);
            switch (status) {
                case -1:
                    statusTv.setText("已挂断");
                    break;
                case 0:
                    //对方拒接 或者 对方取消
                    statusTv.setText(VoiceRtcEngine.getInstance().isActiveRequest() ? "对方暂不方便接听" : "对方已取消");
                    break;
                case 1:
                    statusTv.setText(VoiceRtcEngine.getInstance().isActiveRequest() ? "对方无人应答" : "已取消");
                    break;
                case 2:
                    statusTv.setText("对方无人应答");
                    break;
                case 3:
                    // For status 3 the duration comes from the engine, formatted the same way as
                    // the running timer.
                    statusTv.setText("通话结束" + DateUtil.getTime(VoiceRtcEngine.getInstance().getChatTime() * 1000));
                    break;
                case 4:
                    statusTv.setText("已取消");
                    break;
            }
        });

        // The engine is marked as no longer in a call right away, while finish waits 1000 ms on
        // the handler so the reason stays on screen.
        VoiceRtcEngine.getInstance().isVoiceCall = false;
        getHandler().postDelayed(() -> {
            finish();
        }, 1000);
    }

    /**
     * 本地声音静音
     */
    public void onLocalAudioMuteClicked(View view) {
        // The clicked view must be the LinearLayout holding imageView7; the icon's selected state
        // is the mute flag, toggled first and then pushed to the engine.
        LinearLayout iv = (LinearLayout) view;
        iv.findViewById(R.id.imageView7).setSelected(!iv.findViewById(R.id.imageView7).isSelected());
        VoiceRtcEngine.getInstance().muteLocalAudioStream(iv.findViewById(R.id.imageView7).isSelected());
    }

    @Override
    public void onLastmileQuality(int value) {

    }

    @Override
    protected void onResume() {
        // The music manager's floating window is handled before super.onResume runs.
        OriMusicManager.instance().hideLevitateWhenConflict(this, true);
        super.onResume();
    }

    public void onSwitchSpeakerphoneClicked(View view) {
        LinearLayout iv = (LinearLayout) view;
        // The speaker icon's selected state is toggled, then applied to the RTC engine and saved
        // on VoiceRtcEngine so init can restore it next time.
        if (iv.findViewById(R.id.speakerIv).isSelected()) {
            iv.findViewById(R.id.speakerIv).setSelected(false);
        } else {
            iv.findViewById(R.id.speakerIv).setSelected(true);
        }
        RingRtcEngine.getInstance().enableSpeaker(iv.findViewById(R.id.speakerIv).isSelected());
        VoiceRtcEngine.getInstance().setOpenLoudSpeak(iv.findViewById(R.id.speakerIv).isSelected());
    }

    @Override
    public void onUserJoined(int uid, int reason) {
        // Only the caller gets the "answered" toast; both sides switch to the connected layout,
        // mark the engine as in a call and resync the speaker icon.
        runOnUiThread(() -> {
                    if (VoiceRtcEngine.getInstance().isActiveRequest()) {
                        ToastUtils.show("对方已接听");
                    }
                    setUiStatus();
                    VoiceRtcEngine.getInstance().isVoiceCall = true;
                    speakerIv.setSelected(VoiceRtcEngine.getInstance().isOpenLoudSpeak());
                }
        );
    }

    @Override
    public void onRoamMsgReceive(int conversationType, List<ImMessage> msgList) {

    }

    @Override
    public void onGroupChatMsgReceive(List<ImMessage> messages) {

    }

    @Override
    public void onGroupRoamMsgReceive(int conversationType, List<ImMessage> messages) {

    }

    @Override
    protected void bindEvent() {

    }
}
