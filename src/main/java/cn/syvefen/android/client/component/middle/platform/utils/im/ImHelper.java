package cn.syvefen.android.client.component.middle.platform.utils.im;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.chat.services.IMiddlePrivateChatService;
import cn.syvefen.android.chat.utils.GoodGiftOrderIdMMKVUtils;
import cn.syvefen.android.chat.utils.LightInteractionMMKVUtils;
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.bean.CampaignInviteBean;
import cn.syvefen.android.client.component.middle.platform.bean.msg.RingmateAgreeBean;
import cn.syvefen.android.client.component.middle.platform.bean.point.ChatRevenueBean;
import cn.syvefen.android.client.component.middle.platform.cons.Constant;
import cn.syvefen.android.client.component.middle.platform.cons.SettingConstant;
import cn.syvefen.android.client.component.middle.platform.cons.msg.ImConstant;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDbManager;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.event.IconRedPointCount;
import cn.syvefen.android.client.component.middle.platform.event.msg.EventDialog;
import cn.syvefen.android.client.component.middle.platform.event.msg.ImConnectEvent;
import cn.syvefen.android.client.component.middle.platform.event.msg.OfficialNoticeEvent;
import cn.syvefen.android.client.component.middle.platform.event.msg.RemoteFeedbackEvent;
import cn.syvefen.android.client.component.middle.platform.event.user.GiveKneadFaceEvents;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.post.ImageRecognizeTag;
import cn.syvefen.android.client.component.middle.platform.model.api.user.push.AccountPushDbHelper;
import cn.syvefen.android.client.component.middle.platform.model.api.user.push.AccountSubUserOnLinePushNotificationHelper;
import cn.syvefen.android.client.component.middle.platform.model.api.user.push.PushDetailEntity;
import cn.syvefen.android.client.component.middle.platform.model.api.user.report.AccountRelationReporter;
import cn.syvefen.android.client.component.middle.platform.service.MiddlePlanetService;
import cn.syvefen.android.client.component.middle.platform.service.MsgService;
import cn.syvefen.android.client.component.middle.platform.service.SquareService;
import cn.syvefen.android.client.component.middle.platform.service.chatroom.ChatRoomService;
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService;
import cn.syvefen.android.client.component.middle.platform.utils.ABConsts;
import cn.syvefen.android.client.component.middle.platform.utils.ABTestHelper;
import cn.syvefen.android.client.component.middle.platform.utils.ChatRevenueHelper;
import cn.syvefen.android.client.component.middle.platform.utils.DataBaseName;
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils;
import cn.syvefen.android.client.component.middle.platform.utils.SockPuppetHelper;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.audio.play.SoundManager;
import cn.syvefen.android.client.component.middle.platform.utils.im.entity.GroupChatAtUserListEntity;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt;
import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings;
import cn.syvefen.android.client.component.middle.platform.utils.push.SPFPushUtils;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.track.AppEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.utils.track.LogTraceUtils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.client.component.middle.platform.window.TeenageRestrictDialog;
import cn.syvefen.android.client.component.middle.platform.window.TeenageWindowTask;
import cn.syvefen.android.component.chat.api.ChatService;
import cn.syvefen.android.component.popup.GlobalPopupWindowTask;
import cn.syvefen.android.component.popup.NoActionWindowTask;
import cn.syvefen.android.component.popup.SimpleGlobalWindowTask;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.TimeUtils;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.utils.LogWithLine;
import cn.syvefen.android.utils.pack.RingMMKV;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.listener.ConnectionListener;
import cn.syvefen.imlib.listener.LoginListener;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ExtChatMsg;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.msg.chat.VoiceChatMsg;
import cn.syvefen.imlib.msg.map.MapMsg;
import cn.syvefen.imlib.msg.notify.NotifyMsg;
import cn.syvefen.imlib.msg.push.PushMsg;
import cn.syvefen.imlib.msg.report.LoginReportMsg;
import cn.syvefen.imlib.msg.report.ReportCmdMsg;
import cn.syvefen.imlib.msg.resp.RespCmdMsg;
import cn.syvefen.imlib.msg.transcmd.TransCmdMsg;
import cn.syvefen.imlib.packet.command.msg.UnReadCountPacket;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.abtest.Exp;
import cn.syvefen.lib.abtest.ExpCompact;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.JsonUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.conts.RunType;
import cn.syvefen.lib.executors.run.task.MateRunnable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.syvefen.android.client.component.middle.platform.R;
import com.tencent.mmkv.MMKV;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import logging.Logger2;


public class ImHelper {

    public static final String EXTRA_KEY_UNREAD_NUM = DataCenter.getUserIdEcpt() + "extra_key_unread_num";

    public static boolean hasGetTokenLogin = false;
    private static final long ALERT_INTERVAL_TIME = 1000;
    private static final long ALERT_INTERVAL_TIME_PRO = 5 * 60 * 1000;
    private boolean init;
    public int unReadChatCount;
    private boolean inChat;
    private AudioManager audioManager;
    private Vibrator vibrator;
    private long lastNotifyTime;
    private boolean isFromAdmin;
    public boolean isMainActivityCreated = false;
    private boolean loveBellSwitchState = true;
    public ArrayMap<String, Integer> receiveReadyArrayMap = new ArrayMap<>();

    private String loveRingId = "";

    public static final int TOKEN_INV_RETRY_COUNT = 5;
    private int reLoginImTimes = 0;


    private static class SingletonHolder {
        static ImHelper instance = new ImHelper();
    }

    public static ImHelper getInstance() {
        return SingletonHolder.instance;
    }

    public void init() {
        if (init) return;
        init = true;
        audioManager = (AudioManager) MartianApp.getInstance().getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) MartianApp.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        addMsgListener();

        ImManager.getInstance().addConnectionListener(new ConnectionListener() {
            @Override
            public void onConnectSuccess() {
                MartianEvent.post(new ImConnectEvent(1, 1));
            }

            @Override
            public void onDisConnect(String msg, int code) {
                MartianEvent.post(new ImConnectEvent(1, 2, code, msg));
            }

            @Override
            public void onDoing() {
                MartianEvent.post(new ImConnectEvent(1, 3));
            }
        });

        ImManager.getInstance().addLoginListener(new LoginListener() {
            @Override
            public void onDoing() {
                MartianEvent.post(new ImConnectEvent(2, 3));
            }

            @Override
            public void onError(int code, String msg) {
                MartianEvent.post(new ImConnectEvent(2, 2, code, msg));
                if(ABConsts.getBooleanValueA("211151")){
                    if (code == 101 || code == 104 || code == 102 || code == 103) {
                        RingAnalyticsV2.getInstance().onEvent("pef", "relogin_by_im_connect", new HashMap<>());
                        RingRouter.instance().service(ILoginService.class).launchNewTask();
                    } else {
                        if (reLoginImTimes < TOKEN_INV_RETRY_COUNT) {
                            reLoginImTimes++;
                            login();
                        }
                    }
                }else {
                    if (code == 101) {
                        if (reLoginImTimes < TOKEN_INV_RETRY_COUNT) {
                            reLoginImTimes++;
                            login();
                        }
                    }
                }
            }

            @Override
            public void onSuccess() {
                SLogKt.SLogApi.dOnlyPrint("im_dev","IM登录成功");
                AccountRelationReporter.reportRelation();
                if (MartianApp.isColdStart) {
                    new AccountPushDbHelper().syncCmdMsg();
                }
                MartianEvent.post(new ImConnectEvent(2, 1));
                if (isMainActivityCreated){
                    if (!TimeUtils.isSameData(System.currentTimeMillis(), SPUtils.getLong(DataCenter.getUserId() + "iconhot_currentTime"))) {
                        RingRouter.instance().service(MsgService.class).sendIconRedPointMapMsg();
                        SPUtils.put(DataCenter.getUserId() + "iconhot_currentTime", System.currentTimeMillis());
                    }
                }
            }
        });

    }

    public boolean isLoveBellSwitchState() {
        return loveBellSwitchState;
    }

    public void setLoveBellSwitchState(boolean loveBellSwitchState) {
        this.loveBellSwitchState = loveBellSwitchState;
    }

    public String getLoveRingId() {
        return loveRingId;
    }

    public void setLoveRingId(String loveRingId) {
        this.loveRingId = loveRingId;
    }

    public void addMsgListener() {
        ImManager.getInstance().addMsgListener(new MsgListener() {

            private long lastPlayAlertTime = 0;

            @Override
            public void onRefreshUi() {
            }

            @Override
            public void onDowngradeSignalMsgReceive(int version, String signal, String msg) {
                if (version == 1003) {
                    LightExecutor.execute(new MateRunnable("ABresync") {
                        @Override
                        public void execute() {
                            Exp.resync();
                            ABTestHelper.getABNewNow();
                        }
                    }, RunType.IO);
                }
            }

            @Override
            public void onChatMsgReceive(List<ImMessage> list) {
                RxUtils.runSingleThread(cancelable -> {
                    for (ImMessage msgReceive : list) {
                        new StringBuilder().append(msgReceive.toString()).append("").append(new Throwable().getStackTrace()[0].getLineNumber());
                        if (msgReceive.getChatMessage().getMsgContent() instanceof JsonMsg) {
                            new StringBuilder().append(msgReceive.toString()).append("").append(new Throwable().getStackTrace()[0].getLineNumber());
                            JsonMsg jsonMsg = (JsonMsg) msgReceive.getChatMessage().getMsgContent();
                            if ("gift_notify".equals(((JsonMsg) msgReceive.getChatMessage().getMsgContent()).messageType)
                                    && !TextUtils.isEmpty(msgReceive.getFrom()) && !msgReceive.getFrom().equals(DataCenter.getUserId())) {
                                Conversation conv = ImManager.getInstance().getChatManager().getConversation(msgReceive.getFrom());
                                if (conv == null) {
                                    conv = ImManager.getInstance().getChatManager().createConversation(0, msgReceive.getFrom());
                                }
                                conv.putExtInfo("received_gift_notify", true);
                                conv.removeExtInfo("received_gift_notify_type");
                                if (!TextUtils.isEmpty(jsonMsg.content)) {
                                    JSONObject baseMsg = JSON.parseObject(jsonMsg.content);
                                    SPUtils.put(DataBaseName.ChatUnRead + conv.getSessionId(), true);
                                    int giftMutilShow = 0;
                                    if (baseMsg.containsKey("extMap")) {
                                        JSONObject extMap = baseMsg.getJSONObject("extMap");
                                        if (extMap != null && !TextUtils.isEmpty(extMap.getString("giftShowType")) && Integer.parseInt(extMap.getString("giftShowType")) > 0) {
                                            giftMutilShow = 1;
                                        }
                                    }
                                    boolean isLimitGift = false;
                                    if (baseMsg.containsKey("isLimitGift")) {
                                        isLimitGift = baseMsg.getBoolean("isLimitGift");
                                    }
                                    if (isLimitGift || giftMutilShow != 0) {
                                        ChatMessage chatMessageSend = ChatMessage.create(msgReceive.getFrom());
                                        chatMessageSend.setMsgType(35);
                                        JsonMsg jsonMsgSend = new JsonMsg("limit_gift_remind");
                                        chatMessageSend.setMsgContent(jsonMsgSend);
                                        ImMessage limitMessage = ImMessage.createChatSendMsg(chatMessageSend, msgReceive.getFrom());
                                        conv.addLocalMessage(limitMessage);
                                        if (isLimitGift || giftMutilShow != 0) {
                                            conv.putExtInfo("vip_gift", true);
                                            HashSet<String> defaultSet = new HashSet<>();
                                            Set<String> set = RingMMKV.getMmkv().getStringSet("vip_gift", defaultSet);
                                            if (set != null && set.size() < 3) {
                                                set.add(conv.getToUserId());
                                                RingMMKV.getMmkv().putStringSet("vip_gift", set);
                                            }
                                            RxUtils.runOnUiThread(uiCancelable -> MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH, true)));
                                        } else {
                                            RxUtils.runOnUiThread(uiCancelable -> {
                                                MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));
                                            });
                                        }
                                    }
                                }
                            } else if ("gift_moji_goods".equals(((JsonMsg) msgReceive.getChatMessage().getMsgContent()).messageType)) {
                                Conversation conv = ImManager.getInstance().getChatManager().getConversation(msgReceive.getFrom());
                                if (conv == null) {
                                    conv = ImManager.getInstance().getChatManager().createConversation(0, msgReceive.getFrom());
                                }
                                conv.putExtInfo("received_gift_notify", true);
                                conv.putExtInfo("received_gift_notify_type", 2);
                                SPUtils.put(DataBaseName.ChatUnRead + conv.getSessionId(), true);
                                try {
                                    HashMap<String, String> map = GsonUtils.jsonToEntity((String) jsonMsg.getExt("json"), HashMap.class);
                                    if (map != null) {
                                        String orderNo = map.get("orderNo");
                                        if (!TextUtils.isEmpty(orderNo)) {
                                            GoodGiftOrderIdMMKVUtils.putOrderId(orderNo, msgReceive.getMsgId());
                                        }
                                    }
                                } catch (
                                        Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("campaign_invite".equals(((JsonMsg) msgReceive.getChatMessage().getMsgContent()).messageType)) {
                                Conversation conv = ImManager.getInstance().getChatManager().getConversation(msgReceive.getFrom());
                                if (conv == null) {
                                    conv = ImManager.getInstance().getChatManager().createConversation(0, msgReceive.getFrom());
                                }
                                conv.putExtInfo("received_gift_notify", true);
                                conv.putExtInfo("received_gift_notify_type", 3);
                                String content = "#" + jsonMsg.getExt("content") + "#";
                                conv.putExtInfo("campaign_key", content);
                            } else if ("popup_it".equals(((JsonMsg) msgReceive.getChatMessage().getMsgContent()).messageType) || "pat_it".equals(((JsonMsg) msgReceive.getChatMessage().getMsgContent()).messageType)) {
                                Conversation conv = ImManager.getInstance().getChatManager().getConversation(msgReceive.getFrom());
                                conv.putExtInfo("received_vibrate_notify", true);
                            } else if ("poke_it".equals(((JsonMsg) msgReceive.getChatMessage().getMsgContent()).messageType) || "water_gun".equals(((JsonMsg) msgReceive.getChatMessage().getMsgContent()).messageType)
                                    || "cat_paw".equals(((JsonMsg) msgReceive.getChatMessage().getMsgContent()).messageType)
                                    || "clapping_head".equals(((JsonMsg) msgReceive.getChatMessage().getMsgContent()).messageType)
                            ) {
                                LightInteractionMMKVUtils.putPokeItRecentlyReceiveData(msgReceive.from, msgReceive.msgId);
                            } else if ("question_answer".equals(((JsonMsg) msgReceive.getChatMessage().getMsgContent()).messageType)) {
                                Conversation conversation = ImManager.getInstance().getChatManager().getConversation(msgReceive.getFrom());
                                if (conversation == null) {
                                    conversation = ImManager.getInstance().getChatManager().createConversation(0, msgReceive.getFrom());
                                }
                                conversation.putExtInfo("received_gift_notify", true);
                                conversation.putExtInfo("received_gift_notify_type", 4);
                                String answer = (String) jsonMsg.getExt("answer");
                                int questionId = (int) jsonMsg.getExt("questionId");
                                if (!TextUtils.isEmpty(answer) && questionId > 0) {
                                    ChatService.chatTopicQuestionAnswer(DataCenter.genUserIdEcpt(msgReceive.from), String.valueOf(questionId), answer, new SimpleHttpCallback<Object>() {
                                        @Override
                                        public void onNext(Object o) {

                                        }
                                    });
                                }
                            } else if ("little_tip".equals(((JsonMsg) msgReceive.getChatMessage().getMsgContent()).messageType)) {
                                String content = jsonMsg.content;
                                if (!TextUtils.isEmpty(content)) {
                                    JSONObject jsonObject = JSON.parseObject(content);
                                    String type = jsonObject.getString("type");
                                    if ("unban_punish_apply".equals(type)) {
                                        Conversation conv = ImManager.getInstance().getChatManager().getConversation(msgReceive.getFrom());
                                        if (conv == null) {
                                            conv = ImManager.getInstance().getChatManager().createConversation(0, msgReceive.getFrom());
                                        }
                                        conv.putExtInfo("unban_punish_apply", true);
                                    } else if ("unban_punish_agree".equals(type)) {
                                        HashMap<String, Object> params = new HashMap<>();
                                        params.put("touid", msgReceive.getOtherId());
                                        RingAnalyticsV2.getInstance().onEvent("pef", "AgreeRecovery_clk", params);
                                    }
                                }
                            } else if ("points_tips".equals(((JsonMsg) msgReceive.getChatMessage().getMsgContent()).messageType)) {
                                String content = jsonMsg.content;
                                if (!TextUtils.isEmpty(content)) {
                                    JSONObject jsonObject = JSON.parseObject(content);
                                    String remindContent = jsonObject.getString("remindContent");
                                    String msgId = jsonObject.getString("msgId");
                                    String promptTextHighlight = "";
                                    if (msgReceive.getChatMessage().extMap.containsKey("promptTextHighlight")) {
                                        promptTextHighlight = msgReceive.getChatMessage().extMap.get("promptTextHighlight").toString();
                                    }
                                    MessageTipsHelper.setTipsByMsgID(msgReceive.getFrom(), msgId, remindContent, promptTextHighlight);
                                    continue;
                                }
                            } else if ("recharge_activity".equals(((JsonMsg) msgReceive.getChatMessage().getMsgContent()).messageType)) {
                                String content = jsonMsg.content;
                                if (!TextUtils.isEmpty(content)) {
                                    JSONObject jsonObject = JSON.parseObject(content);
                                    String remindContent = jsonObject.getString("remindContent");
                                    String msgId = jsonObject.getString("msgId");
                                    String promptTextHighlight = "";
                                    if (msgReceive.getChatMessage().extMap.containsKey("promptTextHighlight")) {
                                        promptTextHighlight = msgReceive.getChatMessage().extMap.get("promptTextHighlight").toString();
                                    }
                                    MessageTipsHelper.setTipsByMsgID(msgReceive.getFrom(), msgId, remindContent, promptTextHighlight);
                                    continue;
                                }
                            }
                        }
                        if (AppListenerHelper.isRunInBackground) {
                            Notifier.getNotifier(MartianApp.getInstance()).onNewMsg(msgReceive, 0);
                        }
                        if (!msgReceive.getFrom().equals(DataCenter.getUserId())) {
                            new StringBuilder().append(msgReceive.toString()).append("").append(new Throwable().getStackTrace()[0].getLineNumber());

                            if (!inChat) {
                                playAlertSound(msgReceive, false);
                                MsgService msgService = RingRouter.instance().service(MsgService.class);
                                if (!msgService.isConversationState(msgReceive.getFrom())
                                        && !msgService.isChatTipsGuide(msgReceive)
                                        && (ImManager.getInstance().getChatManager().getConversation(msgReceive.getFrom()) == null
                                        || Notifier.isShouldNotify(msgReceive))) {
                                    vibrateAndPlayTone(msgReceive);
                                }
                            }
                            if (!ImConstant.UID.equals(msgReceive.getFrom())) {
                                checkWarnSensitive(msgReceive, msgReceive.getFrom());
                            }
                        }
                        if (msgReceive.getMsgType() == 1) {
                            new StringBuilder().append(msgReceive.toString()).append("").append(new Throwable().getStackTrace()[0].getLineNumber());
                            ChatMessage chatMessage = msgReceive.getChatMessage();
                            if (chatMessage == null) {
                                continue;
                            }
                            if (chatMessage.getMsgType() == 39) {
                                RxUtils.runOnUiThread(uiCancelable -> {
                                    if (chatMessage.getBooleanTransExt("notCloseFriend")) {
                                        Conversation conversation = ImManager.getInstance().getChatManager()
                                                .getConversation(String.valueOf(msgReceive.from));
                                        if (conversation != null) {
                                            msgReceive.setMsgStatus(4);
                                            conversation.updateMessage(msgReceive);
                                            RxUtils.runOnUiThread(uiCancelable2 -> MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH)));
                                        }
                                    }
                                    MsgService msgService = RingRouter.instance().service(MsgService.class);
                                    msgService.processMediaMsg(msgReceive.getFrom(), chatMessage, msgReceive.getMsgId());
                                });
                            } else if (chatMessage.getMsgType() == 30) {
                                VoiceChatMsg msgContent = (VoiceChatMsg) chatMessage.getMsgContent();
                                if (msgContent != null && (msgContent.type == 1 || msgContent.type == 3 || msgContent.type == 4)) {
                                    Constant.cancelChannelIds.add(msgContent.channelId);
                                }
                            }
                        }
                    }
                    sendUnReadCountOnBackground(unReadChatCount, 0);
                });
            }

            @Override
            public void onRoamMsgReceive(int i, List<ImMessage> list) {
            }

            @Override
            public void onGroupRoamMsgReceive(int i, List<ImMessage> list) {
            }

            @Override
            public void onCmdMsgReceive(List<ImMessage> list) {
                RxUtils.runSingleThread(cancelable -> {
                    HashMap<String, ImMessage> voiceCancelRequest = new HashMap<>();
                    for (ImMessage cmdMessage : list) {
                        new StringBuilder().append(cmdMessage.toString()).append("").append(new Throwable().getStackTrace()[0].getLineNumber());
                        //小红点数据消息
                        if (cmdMessage.getMsgType() == 9) {
                            MapMsg mapMessage = cmdMessage.getMapMessage();
                            String type = mapMessage.type;
                            if ("pushBadge".equals(type)) {
                                String pushBadge = mapMessage.contentMap.get("pushBadge");
                                if (!TextUtils.isEmpty(pushBadge)) {
                                    int count = Integer.parseInt(pushBadge);
                                    if (count > 0) {
                                        //红点数大于0 就显示
                                        MartianEvent.post(new IconRedPointCount(count));
                                    }
                                }
                            }
                        } else if (cmdMessage.getMsgType() == 5) {
                            RxUtils.runOnUiThread(cancelable2 -> {
                                TransCmdMsg cmdBody = cmdMessage.getTransCmd();
                                JsonElement paramsObj = cmdBody.params;
                                String modifyParamsObj;
                                if (null != paramsObj) {
                                    modifyParamsObj = paramsObj.toString();
                                } else {
                                    modifyParamsObj = null;
                                }
                                new StringBuilder().append("收到TRANS_CMD消息了！！  messageType--->  ")
                                        .append(cmdBody.messageType)
                                        .append("\n params------>")
                                        .append(modifyParamsObj);

                                MsgService msgService = RingRouter.instance().service(MsgService.class);
                                msgService.handleGameTransMsg(cmdMessage);
                                AccountSubUserOnLinePushNotificationHelper subUserHelper = new AccountSubUserOnLinePushNotificationHelper();
                                Pair<PushDetailEntity, String> pair = subUserHelper.generateNotificationText(cmdMessage);
                                PushDetailEntity entity = pair.getFirst();
                                String pushText = pair.getSecond();
                                if (!TextUtils.isEmpty(pushText) && AppListenerHelper.isRunInBackground) {
                                    AppEventUtilsV2.trackExpoApp_SecPushMsgArrive("-100");
                                    subUserHelper.sendSubUserNotification(cmdMessage, entity, pushText);
                                }
                                switch (cmdBody.messageType) {
                                    case "VideoMatch":
                                        RingRouter.instance().service(MiddlePlanetService.class).handleVideoMatchMsg(cmdBody.getParamJson());
                                        break;
                                    case "VIDEO_PRESELECT_CALLBACK_PUSH":
                                        cmdMessage.setLocalTime(System.currentTimeMillis());
                                        RingRouter.instance().service(MiddlePlanetService.class).handleVideoMatchTransMsg(cmdMessage, cmdBody.getParamJson());
                                        break;
                                    case "MakeLove":
                                        if (cmdMessage.getFrom().equals(ImHelper.getInstance().getLoveRingId())) {
                                            MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH_PROGRESS));
                                        }
                                        break;
                                    case "chat_revenue_pop"://收益返现弹窗信息
                                        LogWithLine.INSTANCE.d("ChatRevenueDialog", "收到CHAT_REVENUE_POP消息，paramsStr：" + modifyParamsObj);
                                        try {
                                            ChatRevenueBean bean = GsonUtils.jsonToEntity(modifyParamsObj, ChatRevenueBean.class);
                                            if (null != bean) {
                                                ChatRevenueHelper.Companion.setShouldShowDialog(true);
                                                ChatRevenueHelper.Companion.setChatRevenueBean(bean);
                                                // triggerType 为 4 时只保存，不弹窗
                                                if ("4".equals(bean.getTriggerType())) {
                                                    LogWithLine.INSTANCE.d("ChatRevenueDialog", "先保存：" + bean);
                                                } else {
                                                    ChatRevenueHelper.Companion.showChatRevenueDialog();
                                                }
                                            }
                                        } catch (Exception e) {

                                        }
                                        break;
                                    case "KNEAD_FACE_USED"://捏脸系统更换头像
                                        if (cmdBody.hasKey("avatarName")) {
                                            String avatarName = cmdBody.getString("avatarName");
                                            if (!EmptyUtils.textIsEmpty(avatarName)) {
                                                GiveKneadFaceEvents.RefreshToUserAvatarEvent refreshToUserAvatarEvent = new GiveKneadFaceEvents.RefreshToUserAvatarEvent();
                                                refreshToUserAvatarEvent.setAvatar(avatarName);
                                                refreshToUserAvatarEvent.setToUserId(cmdMessage.getFrom());
                                                MartianEvent.post(refreshToUserAvatarEvent);
                                            }
                                        }
                                        break;
                                    case "MIRACLE_HOUSE_NOTICE":
                                        RingRouter.instance().service(MsgService.class).handleRelieveTransMsg(cmdMessage, cmdBody.getParamJson());
                                        break;
                                    case "auto_config_update":
                                        int switchType = cmdBody.getInt("switchType");
                                        int switchStatus = cmdBody.getInt("switchStatus");
                                        if (SettingConstant.Companion.getChangeListenerList() != null) {
                                            new StringBuilder().append("收到IM状态变化").append("switchType").append(switchType).append("switchStatus").append(switchStatus);
                                            SettingConstant.Companion.setAutoAnswerStatus(switchType, switchStatus);
                                        }
                                        break;
                                    case "substitute_call":
                                        String targetUserId = cmdBody.getString("targetUserId");
                                        String source = cmdBody.getString("source");
                                        int sourceInt = 0;
                                        try {
                                            sourceInt = Integer.parseInt(source);
                                        } catch (Exception e) {
                                            LogWithLine.INSTANCE.e("im_dev", "sourceId转换异常");
                                        }
                                        RingRouter.instance().service(IMiddlePrivateChatService.class).handleSubstituteCallMsg(targetUserId, sourceInt);
                                        break;
                                    case "up_intimacy_level":
                                        LogWithLine.INSTANCE.e("im_dev", "收到Up_Intimacy_Level消息，paramsStr：" + modifyParamsObj);

                                        cmdMessage.putExt("info", modifyParamsObj);
                                        cmdMessage.putExt("flutterPageId", "page_intimacy_upgrade_alert");
                                        //加入弹层队列
                                        WindowQueue.addWindowInQueue(new SimpleGlobalWindowTask(cmdMessage));
                                        break;

                                    case "up_consumption_level":
                                        LogWithLine.INSTANCE.e("im_dev", "收到Up_Consumption_Level消息，paramsStr：" + modifyParamsObj);
                                        cmdMessage.putExt("config", modifyParamsObj);
                                        cmdMessage.putExt("flutterPageId", "page_my_consumption_level_upgrade_alert");
                                        //加入弹层队列
                                        WindowQueue.addWindowInQueue(new SimpleGlobalWindowTask(cmdMessage));
                                        break;
                                }
                            });

                        } else if (cmdMessage.getMsgType() == 1) {
                            ChatMessage chatMessage = cmdMessage.getChatMessage();
                            if (chatMessage.getMsgType() == 39) {
                                RxUtils.runOnUiThread(uiCancelable -> RingRouter.instance().service(MsgService.class)
                                        .processMediaMsg(cmdMessage.getFrom(), chatMessage, cmdMessage.getMsgId()));
                                continue;
                            }
                            if (chatMessage.getMsgType() == 9) {
                                if (AppListenerHelper.isRunInBackground) {
                                    Notifier.getNotifier(MartianApp.getInstance()).onNewMsg(cmdMessage, 0);
                                }
                                continue;
                            }
                            if (chatMessage.getMsgType() == 29) {
                                ExtChatMsg extChatMsg = (ExtChatMsg) chatMessage.getMsgContent();
                                int extType = extChatMsg.type;
                                if (extType == 1) {
                                    if (ImConstant.UID.equals(cmdMessage.getFrom())) {
                                        continue;
                                    }
                                    RingmateAgreeBean agreeBean = GsonUtils.jsonToEntity(extChatMsg.content, RingmateAgreeBean.class);
                                    if (agreeBean != null) {
                                        ChatMessage agreeMsg = ChatMessage.create(cmdMessage.getFrom());
                                        agreeMsg.setMsgType(1);
                                        agreeMsg.setMsgContent(new TextMsg(agreeBean.content));
                                        ImMessage agreeReceiveMsg = ImMessage.createChatReceiveMsg(agreeMsg, cmdMessage.getFrom());
                                        Conversation conv = ImManager.getInstance().getChatManager().getConversation(cmdMessage.getFrom());
                                        if (conv != null) {
                                            conv.addLocalMessage(agreeReceiveMsg);
                                        }
                                        RxUtils.runOnUiThread(uiCancelable -> {
                                            MartianEvent.post(new EventMessage(EventAction.ACTION_RINGMATE_INVITE_ACCEPT, cmdMessage.getFrom()));
                                            MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));
                                        });
                                    }
                                    continue;
                                }
                                if (extType == 2) {
                                    VoiceChatMsg voiceChatMsg = GsonUtils.jsonToEntity(extChatMsg.content, VoiceChatMsg.class);
                                    if (voiceChatMsg == null) {
                                        continue;
                                    }
                                    voiceCancelRequest.put(voiceChatMsg.channelId, cmdMessage);
                                    continue;
                                }
                                if (extType == 7) {
                                    ChatMessage matchMsg = ChatMessage.create(cmdMessage.getFrom());
                                    matchMsg.setMsgType(35);
                                    matchMsg.setMsgContent(new JsonMsg("ring_match", extChatMsg.content));
                                    ImMessage matchReceiveMsg = ImMessage.createChatReceiveMsg(matchMsg, cmdMessage.getFrom());
                                    Conversation conv = ImManager.getInstance().getChatManager().getConversation(cmdMessage.getFrom());
                                    if (conv != null) {
                                        conv.addLocalMessage(matchReceiveMsg);
                                    } else {
                                        conv = ImManager.getInstance().getChatManager().createConversation(0, cmdMessage.getFrom());
                                        conv.addLocalMessage(matchReceiveMsg);
                                    }
                                    conv.addUnreadCount();
                                    playAlertSound(cmdMessage, false);
                                    vibrateAndPlayTone(cmdMessage);
                                    if (AppListenerHelper.isRunInBackground) {
                                        Notifier.getNotifier(MartianApp.getInstance()).onNewMsg(cmdMessage, 0);
                                    }
                                    RxUtils.runOnUiThread(uiCancelable -> {
                                        MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));
                                        MartianEvent.post(new EventMessage(EventAction.ACTION_IN_CHAT_CLEAR_COUNT));
                                    });
                                    continue;
                                }
                            }
                        } else if (cmdMessage.getMsgType() == 2) {
                            SLogKt.SLogApi.dOnlyPrint("im_dev", "收到上报");
                            RespCmdMsg respCmd = cmdMessage.getRespCmd();
                            if (respCmd.getType() == 5) {//确认关系上报
                                if (respCmd.getStatus() == 0) {
                                    SLogKt.SLogApi.dOnlyPrint("im_dev", "上报成功");
                                    //成功
                                    synchronized (AccountRelationReporter.class) {
                                        AccountRelationReporter.getMsgMap().remove(cmdMessage.msgId);
                                    }
                                } else if (respCmd.getStatus() == 1) {
                                    SLogKt.SLogApi.dOnlyPrint("im_dev", "上报关系失败");
                                    //失败重试
                                    AccountRelationReporter.retry(cmdMessage.msgId);
                                }
                            }
                        }
                        if (cmdMessage.getMsgType() == 7) {
                            ReportCmdMsg reportCmd = cmdMessage.getReportCmd();
                            if (reportCmd.getType() == 0) {
                                LoginReportMsg loginReportMsg = (LoginReportMsg) reportCmd.getMsgContent();
                                if (loginReportMsg.getLoginTypeV() == 4) {//被登出的id
                                    List<String> ids = loginReportMsg.getViceId();
                                    for (String id : ids) {
                                        SLogKt.SLogApi.dOnlyPrint("im_dev", "收到登出消息，被登出了id=====>  " + id);
                                        String sphiId = DataCenter.genUserIdEcpt(id);
                                        DataCenter.putToken(sphiId, "");
                                    }
                                    AccountRelationReporter.reportUserDeleted(false, ids);
                                }
                            }
                        } else if ("0".equalsIgnoreCase(cmdMessage.getFrom()) && (cmdMessage.getMsgType() == 4)) {
                            isFromAdmin = true;
                            PushMsg pushMsg = cmdMessage.getPushMessage();
                            if (pushMsg == null) {
                                continue;
                            }
                            if (!TextUtils.isEmpty(pushMsg.getExt("notice"))) {
                                Notice notice = GsonTool.jsonToEntity(pushMsg.getExt("notice"), Notice.class);
                                if (SockPuppetHelper.INSTANCE.getFirstLogin() && SockPuppetHelper.INSTANCE.assertSockPuppet(notice.actorIdEcpt)) {
                                    if (SockPuppetHelper.INSTANCE.fullLimit()) {
                                        continue;
                                    } else {
                                        SockPuppetHelper.INSTANCE.addCount();
                                    }

                                }
                            }
                            if (NumberUtils.string2Long(pushMsg.getExt("ADMIN_PUSH")) == 1) {
                                MartianEvent.post(new OfficialNoticeEvent(1));
                            }
                            String pushType = pushMsg.getExt("type");
                            switch (pushType) {
                                case "REPLY":
                                case "COMMENT":
                                case "POST_DETAIL":
                                case "MD_SIGNATURE_SP_CONCERN_NOTICE":
                                case "ADDPOST_SP_CONCERN_NOTICE":
                                case "CHAT_ROOM_REMIND":
                                case "CHAT_ROOM_RING_POWER_REWARD":
                                case "RECOMMEND_POST":
                                case "COMMENT_AT":
                                case "PUSH_HOT_CHAT_ROOM":
                                case "MOST_MATCH_USER":
                                case "HTML5":
                                case "AT":
                                case "FOLLOWEE_PUBLISH_POST":
                                case "FOLLOW_USER_POST":
                                case "FOLLOWPOST":
                                case "AUDIT_AUTISTIC_TODAY":
                                case "VIDEO_PARTY_CREATE_REMIND":
                                case "FOLLOW_VIDEO_PARTY_CREATE_REMIND":
                                case "SUPERSTAR_DEADLINE_ALERT": {
                                    if (!EaseCommonUtils.isSilentMessage(cmdMessage)) {
                                        SoundManager.getInstance().playReplyPost();
                                    }
                                    break;
                                }
                                case "LIKE_POST_COMMENT":
                                case "LIKEPOST": {
                                    if (!EaseCommonUtils.isSilentMessage(cmdMessage)) {
                                        SoundManager.getInstance().playLikePost();
                                    }
                                    break;
                                }
                                case "FOLLOW_SQUARE":
                                    RingRouter.instance().service(SquareService.class).sendWatchTipEvent();
                                    continue;
                                case "CHAT_ROOM_LEVEL_UP":
                                    RingRouter.instance().service(ChatRoomService.class).handleRoomLevelUp(pushMsg);
                                    break;
                                case "VIDEO_MATCH_VIOLATE": {
                                    // 视频匹配违规提醒
                                    MiddlePlanetService service = RingRouter.instance().service(MiddlePlanetService.class);
                                    service.handleVideoChatWarn(pushMsg);
                                    break;
                                }
                                case "FOLLOW": {
                                    if (!EaseCommonUtils.isSilentMessage(cmdMessage)) {
                                        SoundManager.getInstance().playFollow();
                                    }
                                    SPUtils.put(R.string.sp_first_follow, true);
                                    break;
                                }
                                case "TAG_SQUARE": {
                                    if (!EaseCommonUtils.isSilentMessage(cmdMessage)) {
                                        SoundManager.getInstance().playTagPush();
                                    }
                                    break;
                                }
                                case "HOMEPAGE": {
                                    if (!EaseCommonUtils.isSilentMessage(cmdMessage)) {
                                        SoundManager.getInstance().playSearchHomePage();
                                    }
                                    break;
                                }
                                case "DRAINAGE_NOTICE": {
                                    Logger2.d("receive drainage notice = " + pushMsg.getExt("fromUser"));
                                    String toSphiId = pushMsg.getExt("fromUser");
                                    if (!TextUtils.isEmpty(toSphiId)) {
                                        ReceiveMsgHandler.insertDrainageMessage(toSphiId);
                                    }
                                    continue;
                                }
                                case "TEENAGER_GLOBAL_BE_LIMITED": {
                                    String userId = pushMsg.getExt("userId");
                                    if (DataCenter.getUserId().equals(userId)) {
                                        LightExecutor.ui(() -> {
                                            String showGlobalPopUp = pushMsg.getExt("GLOBAL_POPUP_FLAG");
                                            if ("1".equals(showGlobalPopUp)) {
                                                WindowQueue.addFirstPlace(new TeenageWindowTask(cmdMessage));
                                            } else {
                                                Activity topActivity = AppListenerHelper.getTopActivity();
                                                if (topActivity instanceof AppCompatActivity && !topActivity.isFinishing()) {
                                                    TeenageRestrictDialog dialog = TeenageRestrictDialog.newInstance(pushMsg.getExt("teenageModelText"), pushMsg.getExt("teenageModeUrl"));
                                                    dialog.show(((AppCompatActivity) topActivity).getSupportFragmentManager(), "teenager");
                                                }
                                            }
                                            return null;
                                        });
                                    }
                                    continue;
                                }
                                case "NO_ACTIVE_GUIDE_CHAT_PUSH": {
                                    long lastPushTime = SKVExt.getLongWithUser("NO_ACTIVE_GUIDE_CHAT_PUSH", 0);
                                    if (!DateUtils.isToday(lastPushTime)) {
                                        NoActionWindowTask chatTask = new NoActionWindowTask(cmdMessage);
                                        WindowQueue.addWindowInQueue(chatTask);
                                        SKVExt.putLongWithUser("NO_ACTIVE_GUIDE_CHAT_PUSH", System.currentTimeMillis());
                                    }
                                    continue;
                                }
                                case "ADMIN_AUDIOMATCH_EXIT": {
                                    if (VoiceRtcEngine.getInstance().getCurrentStatus() == 1) {
                                        if (VoiceRtcEngine.getInstance().getChannelId().equals(pushMsg.getExt("roomId"))) {
                                            VoiceRtcEngine.getInstance().leaveChannel(8);
                                            ToastUtils.showCenter(pushMsg.getExt("message"));
                                        }
                                    } else {
                                        if (VoiceRtcEngine.getInstance().getChannelId().equals(pushMsg.getExt("roomId"))) {
                                            VoiceRtcEngine.getInstance().leaveChannel(8);
                                        }
                                    }
                                    break;
                                }
                                case "ADMIN_VIDEOMATCH_EXIT": {
                                    MiddlePlanetService service = RingRouter.instance().service(MiddlePlanetService.class);
                                    service.handleAdminVideomatchExit(pushMsg);
                                    break;
                                }
                                case "LOTTERY": {
                                    String lottState = pushMsg.getExt("lottState");
                                    if ("WINNER_LOTT".equals(lottState)) {
                                        continue;
                                    } else {
                                        break;
                                    }
                                }
                                case "USER_BACKPACK_HAS_NEW": {
                                    RingRouter.instance().service(MiddlePlanetService.class).handleNewBagGift(pushMsg);
                                    break;
                                }
                                case "CHAT_POST_PUSH":
                                    RingRouter.instance().service(MsgService.class).handleInsertMessagePrompt(pushMsg, 42);
                                    continue;
                                case "CHAT_NICKNAME_PUSH":
                                    RingRouter.instance().service(MsgService.class).handleInsertMessagePrompt(pushMsg, 41);
                                    continue;
                                case "CHAT_FEMALE_COMPLAINT_SEX_MALE_SUCCESS": {
                                    String targetId = pushMsg.getExt("targetId");
                                    if (TextUtils.isEmpty(targetId)) return;

                                    ChatMessage msg = ChatMessage.create(targetId);
                                    msg.setMsgType(28);
                                    Map<String, String> map = pushMsg.extMap;
                                    if (null != map) {
                                        TextMsg textMsg = new TextMsg(map.get("content"));
                                        msg.setMsgContent(textMsg);
                                    }
                                    ImMessage chatReceiveMsg = ImMessage.createChatReceiveMsg(msg, targetId);

                                    Conversation conv = ImManager.getInstance().getChatManager()
                                            .getConversation(targetId);
                                    if (conv != null) {
                                        conv.addLocalMessage(chatReceiveMsg);
                                    }
                                    RxUtils.runOnUiThread(uiCancelable -> MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH)));
                                    break;
                                }
                                case "TEAM_CARD_MATCH_SUCCESS": {
                                    String matchUserId = pushMsg.getExt("matchUserId");
                                    if (TextUtils.isEmpty(matchUserId)) return;

                                    ChatMessage msg = ChatMessage.create(matchUserId);
                                    msg.setMsgType(35);
                                    msg.setMsgContent(new JsonMsg("game_together", pushMsg.extMap.get("content")));
                                    Conversation conv = ImManager.getInstance().getChatManager().getConversation(matchUserId);
                                    if (conv == null) {
                                        conv = ChatManager.getInstance().createConversation(0, matchUserId);
                                    }
                                    conv.addLocalMessage(ImMessage.createChatReceiveMsg(msg, matchUserId));
                                    RxUtils.runOnUiThread(uiCancelable -> MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH)));
                                    break;
                                }
                                case "PRIVATE_FEMALE_HARASSEMENT_REMIND": {
                                    String from = pushMsg.getExt("from");
                                    if (!TextUtils.isEmpty(from)) {
                                        JsonMsg jsonMsg = new JsonMsg(String.valueOf(System.currentTimeMillis()), pushMsg.getExt("context"), pushMsg.getExt("title"));
                                        MMKV.defaultMMKV().putString("Remind_" + DataCenter.getUserId() + "_" + from, JsonUtils.toJson(jsonMsg));
                                    }
                                    continue;
                                }
                                case "ADMIN_DELETE_MESSAGE": {
                                    //管理员删除消息
                                    String from = pushMsg.getExt("from");
                                    if (!StringUtils.isEmpty(from)) {
                                        Conversation conv = ImManager.getInstance().getChatManager().getConversation(from);
                                        String msgId = pushMsg.getExt("messageId");
                                        if (StringUtils.isEmpty(msgId)) break;
                                        if (conv != null) {
                                            cn.syvefen.android.lib.common.utils.RxUtils.async(() -> {
                                                ImMessage dbMsg = conv.getMessage(msgId);
                                                if (dbMsg != null) {
                                                    dbMsg.getChatMessage().setExtString(pushMsg.getExt("replaceContent"));
                                                    dbMsg.setIsAck(1);
                                                    if (2 != dbMsg.getMsgStatus()) {
                                                        dbMsg.setMsgStatus(3);
                                                    }
                                                    conv.updateMessage(dbMsg);
                                                    conv.updateSessionTimeAndLastMsg(dbMsg.getServerTime(), pushMsg.getExt("replaceContent"));
                                                }
                                            }, () -> {
                                                MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));
                                            });
                                        } else {
                                            RxUtils.runThread(threadCancelable -> {
                                                ImMessage dbMsg = ChatManager.getInstance().getDbMessage(msgId);
                                                if (dbMsg != null) {
                                                    dbMsg.getChatMessage().setExtString(pushMsg.getExt("replaceContent"));
                                                    dbMsg.setIsAck(1);
                                                    if (2 != dbMsg.getMsgStatus()) {
                                                        dbMsg.setMsgStatus(3);
                                                    }
                                                    ChatManager.getInstance().putDbMessage(dbMsg);
                                                    ChatManager.getInstance().updateDbTimeAndLastMsg(dbMsg.getServerTime(), pushMsg.getExt("replaceContent"), ChatMessage.createSessionId(from));
                                                }
                                            });
                                        }
                                    }
                                    continue;
                                }
                                case "NOTICE_GLOBAL_POPUP": {
                                    //全局弹窗
                                    GlobalPopupWindowTask task = new GlobalPopupWindowTask(cmdMessage);
                                    WindowQueue.addWindowInQueue(task);
                                    continue;
                                }
                                case "IDENTITY_VERIFY":
                                    RingRouter.instance().service(MsgService.class).handleIdentityVerify(pushMsg);
                                    continue;
                                case "LYB_SYSTEM_NOTICE": {
                                    Notice notices = GsonTool.jsonToEntity(pushMsg.getExt("notice"), Notice.class);
                                    if (notices != null) {
                                        NoticeDbManager.getInstance().getNoticeDataBase().noticeDao().insertSystemNotice(notices);
                                        SKVExt.putBooleanWithUser("isShowSystemNotice", true);
                                    }
                                    if (AppListenerHelper.isRunInBackground) {
                                        Notifier.getNotifier(MartianApp.getInstance()).onNewMsg(cmdMessage, 0);
                                    }
                                    continue;
                                }
                                case "DISNEY_RING_MOVIE": {
                                    String extMap = pushMsg.getExt("extMap");
                                    if (!TextUtils.isEmpty(extMap)) {
                                        String from = JSON.parseObject(extMap).getString("from");
                                        if (!TextUtils.isEmpty(from)) {
                                            Conversation conv = ImManager.getInstance().getChatManager().getConversation(from);
                                            if (null != conv) {
                                                conv.removeExtInfo("campaign_key");
                                                conv.putExtInfo("campaign_result", extMap);
                                                MartianEvent.post(new CampaignInviteBean(extMap, from));
                                            }
                                        }
                                    }
                                    continue;
                                }
                                case "ADMIN_ALLAY_SORROW_EXIT": {
                                    RingRouter.instance().service(MsgService.class).handleRelieveAdminImMsg(pushMsg);
                                    break;
                                }
                                case "LOVE_BELL_MATCH_SUCCESS": {
                                    RingRouter.instance().service(MiddlePlanetService.class).handleLoveBellMatchSuccessMsg(cmdMessage);
                                    continue;
                                }
                                case "LOVE_BELL_EXP_SPEED_MATCH_FAIL": {
                                    RingRouter.instance().service(MiddlePlanetService.class).handleLoveBellExpSpeedMatchFailMsg(cmdMessage);
                                    continue;
                                }
                                case "EXPOSURE_BREAK": {
                                    String title = pushMsg.getExt("title");
                                    MartianEvent.post(new EventMessage(EventAction.ACTION_EXPOSURE_BREAK, title));
                                    continue;
                                }
                                case "EXPOSURE_FINISH": {
                                    try {
                                        RxUtils.runOnUiThread(uiCancelable -> {
                                            Integer exposureTime = Integer.valueOf(pushMsg.getExt("exposureCount"));
                                            MartianEvent.post(new EventMessage(EventAction.ACTION_EXPOSURE_FINISH, exposureTime));
                                        });
                                    } catch (ClassCastException e) {
                                    }
                                    continue;
                                }
                                case "CHAT_MESSAGE_LOCK_FRAUD": {
                                    String to = pushMsg.getExt("fraudUserId");
                                    String msgID = pushMsg.getExt("messageId");
                                    if (!TextUtils.isEmpty(to) && !TextUtils.isEmpty(msgID)) {
                                        Conversation conversation = ImManager.getInstance().getChatManager()
                                                .getConversation(to);
                                        if (conversation != null) {
                                            ImMessage chatMessage = conversation.getMessage(msgID);
                                            if (chatMessage != null && chatMessage.getChatMessage() != null) {
                                                TextMsg textMsg = (TextMsg) chatMessage.getChatMessage().getMsgContent();
                                                if (textMsg != null) {
                                                    textMsg.type = 1;
                                                    conversation.updateMessage(chatMessage);
                                                    conversation.updateLastMsgText(ImManager.getInstance().getContext().getResources().getString(R.string.prompt_im_only));
                                                    SPFUtil.putLockedMessageIds(msgID);
                                                    RxUtils.runOnUiThread(uiCancelable -> MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH)));
                                                }
                                            }
                                        }
                                    }
                                    continue;
                                }
                                case "IMAGE_RECOG": {
                                    //图片识别
                                    if (!isSameLast(pushMsg)) {
                                        if (AppListenerHelper.isRunInBackground) {
                                            Notifier.getNotifier(MartianApp.getInstance()).onNewMsg(cmdMessage, 1);
                                        }
                                    }
                                    continue;
                                }
                                case "CHAT_ZP_FRAUD": {
                                    String fraudUserId = pushMsg.getExt("fraudUserId");
                                    if (!TextUtils.isEmpty(fraudUserId)) {
                                        SPFUtil.putWarningListConversationIds(Collections.singletonList(DataCenter.genUserIdEcpt(fraudUserId)));
                                    }
                                    continue;
                                }
                                case "ANONYMOUS_ASSISTANT": {
                                    SPFUtil.putShowAnonymousGuideByUser(true);
                                    continue;
                                }
                                case "ADMIN_DELETE_SESSION": {
                                    //管理员删除会话
                                    RingRouter.instance().service(MsgService.class).handleDeleteSessionMsg(pushMsg);
                                    continue;
                                }
                                case "CHAT_GUESS_WORD_MATCH_PUSH": {
                                    Activity activity = AppListenerHelper.getTopResumedActivity();
                                    Router router = activity != null ? activity.getClass().getAnnotation(Router.class) : null;
                                    if (activity != null && router != null && "/chat/conversationActivity".equals(router.path())) {
                                        //私聊页面
                                        EventDialog eventDialog = new EventDialog();
                                        eventDialog.setType("WeekTheme");
                                        eventDialog.setBean(GsonUtils.entityToJson(pushMsg.extMap));
                                        MartianEvent.post(eventDialog);
                                    } else {
                                        SKV.single().putString("ChatWeekDialogBean", GsonUtils.entityToJson(pushMsg.extMap));
                                    }
                                    continue;
                                }
                                case "HIDE_CHAT_SESSION":
                                case "SHOW_CHAT_SESSION": {
                                    String from = DataCenter.genUserIdFromEcpt(pushMsg.getExt("from"));
                                    if (TextUtils.isEmpty(from)) {
                                        continue;
                                    }
                                    Conversation conv = ImManager.getInstance().getChatManager().getConversation(from);
                                    if (conv != null) {
                                        if ("HIDE_CHAT_SESSION".equals(pushMsg.getExt("type"))) {
                                            conv.putExtInfo("IS_HIDE_CONVERSATION", true);
                                        } else {
                                            conv.removeExtInfo("IS_HIDE_CONVERSATION");
                                        }
                                        HashMap<String, Object> cmdStringDataMap = new HashMap<>();
                                        cmdStringDataMap.put("hideUid", from);
                                        LogTraceUtils.logAndAnalytics("Chat-Log", "hideConversationFromIM", cmdStringDataMap);
                                        MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));
                                    }
                                    continue;
                                }
                                case "GIFTMOJI_PACKAGE_ADD": {
                                    String from = pushMsg.extMap.get("toUid");
                                    String msgId = pushMsg.extMap.get("msgId");
                                    if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(msgId)) {
                                        String targetId = DataCenter.genUserIdFromEcpt(from);
                                        Conversation conv = ImManager.getInstance().getChatManager().getConversation(DataCenter.genUserIdFromEcpt(from));
                                        if (conv == null) {
                                            conv = ImManager.getInstance().getChatManager().createConversation(0, DataCenter.genUserIdFromEcpt(from));
                                        }
                                        if (conv == null) {
                                            continue;
                                        }
                                        JsonMsg jsonMsg = new JsonMsg("gift_moji_goods", "", "当前版本不支持该消息，请升级到最新版本");
                                        String ext = pushMsg.extMap.get("json");
                                        jsonMsg.putExt("json", ext);
                                        ChatMessage chatMsg = ChatMessage.create(targetId);
                                        chatMsg.setMsgType(35);
                                        chatMsg.setMsgContent(jsonMsg);
                                        chatMsg.notice = "当前版本不支持该消息，请升级到最新版本";
                                        ImMessage morjiSend = ImMessage.createChatSendMsg(chatMsg, targetId, msgId);
                                        morjiSend.setMsgStatus(4);
                                        conv.addLocalMessage(morjiSend);
                                        try {
                                            String json = pushMsg.extMap.get("json");
                                            org.json.JSONObject jsonObject = new org.json.JSONObject(json);
                                            String orderId = jsonObject.getString("orderNo");
                                            GoodGiftOrderIdMMKVUtils.putOrderId(orderId, msgId);
                                        } catch (Throwable throwable) {
                                        }
                                        MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));
                                    }
                                    continue;
                                }
                                case "GIFTMOJI_GIFT_PACKAGE_AUTO_UNPACK":
                                case "GIFTMOJI_GIFT_RETURN_BACK":
                                case "GIFTMOJI_REFOUND": {
                                    // 3个tag里面的操作是一样的
                                    String extMapStr = pushMsg.getExt("extMap");
                                    if (!TextUtils.isEmpty(extMapStr)) {
                                        JSONObject extra = JSON.parseObject(extMapStr);
                                        String receiver = extra.getString("recevier");
                                        String orderNo = extra.getString("orderNo");
                                        String sender = extra.getString("sender");
                                        if (!TextUtils.isEmpty(receiver) && !TextUtils.isEmpty(orderNo)
                                                && !TextUtils.isEmpty(sender)) {
                                            if (receiver.equals(DataCenter.getUserId())) {
                                                // 接收方是我时，以发送方为会话对象
                                                receiver = sender;
                                            }
                                            Conversation conversation = ImManager.getInstance().getChatManager().getConversation(receiver);
                                            if (conversation != null) {
                                                String orderId = GoodGiftOrderIdMMKVUtils.getOrderIdByMessageId(orderNo, null);
                                                if (TextUtils.isEmpty(orderId)) {
                                                    orderId = SPFUtil.getMsgGiftMoji(orderNo + DataCenter.getUserId());
                                                }
                                                if (!TextUtils.isEmpty(orderId)) {
                                                    ImMessage chatMessage = conversation.getMessage(orderId);
                                                    if (chatMessage != null) {
                                                        JsonMsg msgContent = (JsonMsg) chatMessage.getChatMessage().getMsgContent();
                                                        if (msgContent != null) {
                                                            String type = pushMsg.getExt("type");
                                                            int giftMojiType = 1;
                                                            if ("GIFTMOJI_GIFT_RETURN_BACK".equals(type)) {
                                                                giftMojiType = 4;
                                                            } else if ("GIFTMOJI_REFOUND".equals(type)) {
                                                                giftMojiType = 5;
                                                            }
                                                            chatMessage.getChatMessage().putTransExt("giftmoji_type", giftMojiType);
                                                            conversation.updateMessage(chatMessage);
                                                            // 我是发送方且礼物被退还时，插入退还提示
                                                            if (sender.equals(DataCenter.getUserId()) && "GIFTMOJI_GIFT_RETURN_BACK".equals(type)) {
                                                                addGoodGiftReturn(receiver,
                                                                        conversation, (String) msgContent.getExt("json"));
                                                                conversation.putExtInfo("received_gift_notify", true);
                                                                conversation.putExtInfo("received_gift_notify_type", 5);
                                                            }
                                                            LightExecutor.ui(() -> {
                                                                MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));
                                                                return null;
                                                            });
                                                            SPFUtil.removeMsgGiftMoji(orderNo + DataCenter.getUserId());
                                                        }
                                                    }
                                                }

                                            }
                                        }

                                    }
                                    continue;
                                }
                                case "AUTO_L3_POST":
                                    ToastUtils.showCenter("瞬间正在审核，稍等片刻~");
                                    break;
                                case "AUTO_DELETE_POST":
                                    RxUtils.runOnUiThread(uiCancelable -> ReceiveMsgHandler.handlePostDeleteMessage(pushMsg));
                                    break;
                                case "HINT_CHAT":
                                    ApiConstants.isNewPush = true;
                                    RxUtils.runOnUiThread(uiCancelable -> ReceiveMsgHandler.insertBirthdayLocalMessage(pushMsg));
                                    continue;
                                case "FEEDBACK":
                                    cmdMessage.setMsgId(ImManager.getInstance().generateMsgId());
                                    SPFUtil.putFeedbackMessage(cmdMessage);
                                    MartianEvent.post(new RemoteFeedbackEvent(cmdMessage));
                                    break;
                                case "ROBOT_MATCH_CHAT_ACTIVITY_PUSH":
                                    ToastUtils.show(pushMsg.getExt("activityToast"));
                                    continue;
                                case "recharge_activity": {
                                    if (Objects.equals(pushMsg.getExt("popupSwitch"), "true")) {
                                        if (AppListenerHelper.getTopActivity() != null
                                                && AppListenerHelper.getTopActivity().getLocalClassName().contains("MainActivity")) {
                                            RingRouter.instance()
                                                    .build("app://ul.app.example/flutter/container?flutterPageId=page_recharge_benefits_alert&present=YES&animated=NO&transparent=YES")
                                                    .navigate();
                                            continue;
                                        }
                                        new StringBuilder().append(pushMsg.getExt("popupSwitch")).append("show");
                                        SKVExt.putBooleanWithUser("isShowRechargeBenefitsAlert", true);
                                        continue;
                                    }
                                    new StringBuilder().append(pushMsg.getExt("popupSwitch")).append("Notshow");
                                    continue;
                                }
                                case "ADMIN_PUSH":
                                    RxUtils.runOnUiThread(uiCancelable -> MartianEvent.post(new OfficialNoticeEvent(1)));
                                    break;
                                case "NOTIFY_MSG_LIST_MENTION": {
                                    String toChatUidEcpt = pushMsg.getExt("toChatUidEcpt");
                                    String mentionText = pushMsg.getExt("mentionText");
                                    String mentionShow = pushMsg.getExt("mentionShow");
                                    Conversation conv = ImManager.getInstance().getChatManager()
                                            .getConversation(DataCenter.genUserIdFromEcpt(toChatUidEcpt));
                                    if (conv != null) {
                                        if ("true".equals(mentionShow) && !TextUtils.isEmpty(mentionText)) {
                                            conv.putExtInfo("mentionText", mentionText);
                                        } else {
                                            conv.removeExtInfo("mentionText");
                                        }
                                    }
                                    MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));
                                    continue;
                                }
                                default: {
                                    break;
                                }
                            }
                            if (null == cmdMessage.getPushMessage() || !"delete_chat".equals(cmdMessage.getPushMessage().getExt("messageType"))) {
                                Notifier.getNotifier(MartianApp.getInstance()).onNewMsg(cmdMessage, 1);
                            }
                        } else if (cmdMessage.getMsgType() == 4) {
                            PushMsg pushMsg = cmdMessage.getPushMessage();
                            if (pushMsg == null) {
                                continue;
                            }
                            String pushType = pushMsg.getExt("type");
                            if ("PRIVATE_FEMALE_HARASSEMENT_REPORT".equals(pushType)) {
                                String fromSphiId = pushMsg.getExt("from");
                                if (!TextUtils.isEmpty(fromSphiId)) {
                                    JSONObject jsonObj = new JSONObject();
                                    jsonObj.put("content", pushMsg.getExt("content"));
                                    jsonObj.put("msgId", cmdMessage.msgId);
                                    JsonMsg jsonMsg = new JsonMsg(String.valueOf(System.currentTimeMillis()), jsonObj.toJSONString(), pushMsg.getExt("title"));
                                    Conversation conv = ImManager.getInstance().getChatManager().getConversation(fromSphiId);
                                    if (conv != null) {
                                        conv.addUnreadCount();
                                        jsonMsg.messageType = "female_harassment_report";
                                        ImMessage chatReceiveMsg = convertMessagefromJsonMsg(fromSphiId, jsonMsg);
                                        conv.addLocalMessage(chatReceiveMsg);
                                        MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));
                                    }
                                }
                            } else if ("AUDIT_AUTISTIC_TODAY".equals(pushType)) {
                                String fromSphiId = pushMsg.getExt("from");
                                if (!TextUtils.isEmpty(fromSphiId)) {
                                    JSONObject jsonObj = new JSONObject();
                                    JSONObject contentObj = new JSONObject();
                                    contentObj.put("title", pushMsg.getExt("content"));
                                    contentObj.put("type", "AUDIT_AUTISTIC_TODAY");
                                    contentObj.put("urlText", "立即开启");
                                    contentObj.put("url", "url");
                                    jsonObj.put("content", contentObj);
                                    jsonObj.put("msgId", cmdMessage.msgId);
                                    JsonMsg jsonMsg = new JsonMsg(String.valueOf(System.currentTimeMillis()), jsonObj.toJSONString(), pushMsg.getExt("title"));
                                    Conversation conv = ImManager.getInstance().getChatManager().getConversation(fromSphiId);
                                    if (conv != null) {
                                        conv.addUnreadCount();
                                        jsonMsg.messageType = "little_tip_new";
                                        conv.addLocalMessage(convertMessagefromJsonMsg(fromSphiId, jsonMsg));
                                        MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));
                                    }
                                }
                            } else if ("MASK_MATCH_INTERACT_FULL_TIPS".equals(pushType)) {
                                String fromSphiId = pushMsg.getExt("from");
                                if (!TextUtils.isEmpty(fromSphiId)) {
                                    JSONObject jsonObj = new JSONObject();
                                    JSONObject contentObj = new JSONObject();
                                    contentObj.put("title", pushMsg.getExt("content"));
                                    contentObj.put("type", "MASK_MATCH_INTERACT_FULL_TIPS");
                                    jsonObj.put("content", contentObj);
                                    jsonObj.put("msgId", cmdMessage.msgId);
                                    JsonMsg jsonMsg = new JsonMsg(String.valueOf(System.currentTimeMillis()), jsonObj.toJSONString(), pushMsg.getExt("title"));
                                    Conversation conv = ImManager.getInstance().getChatManager().getConversation(fromSphiId);
                                    if (conv != null) {
                                        conv.addUnreadCount();
                                        jsonMsg.messageType = "little_tip";
                                        conv.addLocalMessage(convertMessagefromJsonMsg(fromSphiId, jsonMsg));
                                        MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));
                                    }
                                }
                            }
                        }
                        if (cmdMessage.getMsgType() == 3) {
                            NotifyMsg notifyMsg = cmdMessage.getNotifyMessage();
                            RxUtils.runOnUiThread(uiCancelable -> {
                                ToastUtils.show(notifyMsg.content);
                            });
                        }
                    }
                    if (isFromAdmin) {
                        isFromAdmin = false;
                        RxUtils.runOnUiThreadDelay(uiCancelable -> {
                            MartianEvent.post(new EventMessage(EventAction.ACTION_NOTICE_CHANGED));
                        }, 4, TimeUnit.SECONDS);
                    }
                    ReceiveMsgHandler.handleVoiceRequest(voiceCancelRequest);
                });
            }

            @Override
            public void onGroupChatMsgReceive(List<ImMessage> list) {
                RxUtils.runSingleThread(cancelable -> {
                    for (ImMessage msg : list) {
                        boolean isGroupPush = msg.getGroupMsg().type == 1004
                                && msg.getGroupMsg().offlinePushType == 0;
                        if (msg.getGroupMsg().type < 1000 || isGroupPush) {
                            MsgService msgService = RingRouter.instance().service(MsgService.class);
                            boolean isGroupFlag = msgService.isGroupPushFlag(msg.getGroupMsg().groupId);
                            boolean isAtByMe = isAtUserListContainsMe(msg);
                            if (!isGroupFlag || isAtByMe) {
                                if (AppListenerHelper.isRunInBackground) {
                                    Notifier.getNotifier(MartianApp.getInstance()).onNewMsg(msg, 0);
                                }
                            }
                        }

                        if (isApplyToJoinGroupChatMessage(msg)) {
                            if (AppListenerHelper.isRunInBackground) {
                                Notifier.getNotifier(MartianApp.getInstance()).onNewMsg(msg, 0);
                            }
                        }

                        if (!msg.getFrom().equals(DataCenter.getUserId())) {
                            MsgService msgService = RingRouter.instance().service(MsgService.class);
                            if (!msgService.isGroupPushFlag(msg.getGroupMsg().groupId)
                                    && (System.currentTimeMillis() - lastNotifyTime)
                                    >= (ExpCompact.getValue("210696", Boolean.class) ? ALERT_INTERVAL_TIME_PRO : ALERT_INTERVAL_TIME)) {
                                playAlertSound(null, true);
                                vibrateAndPlayTone(msg);
                            }
                        }
                    }

                    sendUnReadCountOnBackground(unReadChatCount, 0);
                });
            }


            /**
             * 新消息提示音，群消息播放默认提示音
             */
            private void playAlertSound(ImMessage msgReceive, boolean isGroup) {
                if (DataCenter.isStar()) return;
                if (!Notifier.isShouldNotify(msgReceive)) return;
                long now = System.currentTimeMillis();
                if ((now - lastNotifyTime) < ALERT_INTERVAL_TIME) {
                    return;
                }
                lastPlayAlertTime = now;
                if (isGroup) {
                    // 提示声音
                    SoundManager.getInstance().playSpecialAlert(SoundManager.DEAFALT_ALERT);
                } else {
                    MsgService msgService = RingRouter.instance().service(MsgService.class);
                    msgService.processSoundMsg(msgReceive);
                }
            }
        });
    }

    private ImMessage convertMessagefromJsonMsg(String fromSphiId, JsonMsg jsonMsg) {
        ChatMessage msg = ChatMessage.create(fromSphiId);
        msg.setMsgType(35);
        //解析
        JSONObject jsonObject = JSON.parseObject(jsonMsg.content);
        jsonMsg.content = jsonObject.getString("content");
        String msgId = jsonObject.getString("msgId");
        msg.setMsgContent(jsonMsg);
        msg.notice = "当前版本不支持该消息，请升级到最新版本";
        ImMessage chatReceiveMsg = ImMessage.createChatReceiveMsg(msg, fromSphiId);
        if (!TextUtils.isEmpty(msgId)) {
            chatReceiveMsg.msgId = msgId;
        }
        return chatReceiveMsg;
    }

    public static boolean isSameLast(PushMsg pushMsg) {
        if (pushMsg == null) {
            return false;
        }
        List<ImageRecognizeTag> list = SPFPushUtils.getImageTags();
        if (ListUtils.isEmpty(list)) {
            return false;
        }
        for (ImageRecognizeTag i : list) {
            if (NumberUtils.string2Long(pushMsg.getExt("postId")) == i.postId) {
                return true;
            }
        }
        return false;
    }

    public boolean isApplyToJoinGroupChatMessage(ImMessage msg) {
        return msg.getGroupMsg().type == 1021;
    }

    public boolean isAtUserListContainsMe(ImMessage msg) {
        boolean isContain = false;
        if (msg.getGroupMsg() == null) {
            return false;
        }
        if (msg.getGroupMsg().dataMap == null || msg.getGroupMsg().dataMap.isEmpty()) {
            return isContain;
        }
        List<GroupChatAtUserListEntity> atUserList = GsonUtils.jsonToArrayEntity(msg.getGroupMsg().dataMap.get("atUserList"),GroupChatAtUserListEntity.class);
        for (GroupChatAtUserListEntity atUser : atUserList) {
            if (DataCenter.getUserIdEcpt().equals(atUser.userIdEcpt)) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    public void setInChat(boolean inChat) {
        this.inChat = inChat;
    }

    public void login() {
        if (DataCenter.getUser() == null) {
            return;
        }
        String token = DataCenter.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        ImManager.getInstance().newLogin();
        hasGetTokenLogin = true;
    }

    //登出
    public void logout(final LoginListener loginListener) {
        ImManager.getInstance().logout(loginListener);
    }

    public void sendImAndNoticeUnReadCount() {
        LightExecutor.executeIO(new MateRunnable("sendUnReadCount") {
            @Override
            public void execute() {
                sendUnReadCount(unReadChatCount, UNREAD_COUNT_MSG_TYPE_CHAT);
                sendUnReadCount(SPUtils.getInt(Notifier.SP_BADGE_UNREAD_NUM), UNREAD_COUNT_MSG_TYPE_NOTICE);
            }
        });
    }

    public static final int UNREAD_COUNT_MSG_TYPE_CHAT = 0;
    public static final int UNREAD_COUNT_MSG_TYPE_NOTICE = 1;

    public void sendUnReadCount(int unreadCount, int type) {
        UnReadCountPacket packet = new UnReadCountPacket(unreadCount, type, ImManager.getInstance().generateMsgId(),null);
        ImManager.getInstance().getChatManager().sendPacket(packet);
    }

    public void sendUnReadCountOnBackground(int unreadCount, int type) {
        if (AppListenerHelper.isRunInBackground)
            sendUnReadCount(unreadCount, type);
    }

    public void vibrateAndPlayTone(ImMessage msgReceive) {
        if (DataCenter.isStar()) return;
        long now = System.currentTimeMillis();
        if ((now - lastNotifyTime) < ALERT_INTERVAL_TIME) {
            return;
        }
        lastNotifyTime = System.currentTimeMillis();
        try {
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT)
                return;
            if (NoticeSettings.get(NoticeSettings.Key.VIBRATE) || RingRouter.instance().service(MsgService.class).isConcernedUser(msgReceive.getFrom())) {
                long[] pattern = new long[]{0, 180, 80, 120};   //停止 开启 停止 开启
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build();
                vibrator.vibrate(pattern, -1, audioAttributes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkWarnSensitive(ImMessage msgReceive, String toSphiId) {
        RingRouter.instance().service(MsgService.class).checkWarnSensitive(msgReceive, toSphiId);
    }

    // 仅调试包：消息内容含 love 时模拟一条灵响匹配成功消息
    private void hookChatMsg(ImMessage msgReceive) {
        if (AppBuildConfig.DEBUG && new Gson().toJson(msgReceive).toLowerCase().contains("love")) {
            RingRouter.instance().service(MiddlePlanetService.class)
                    .handleLoveBellMatchSuccessMsg(LocalDebugLoveMsg.newLoveBellMsg());
        }
    }


    private void addGoodGiftReturn(String id, Conversation conv, String json) {
        JsonMsg jsonMsg = new JsonMsg("gift_moji_return", "", "你的好物已被对方退还至背包里啦");
        jsonMsg.putExt("json", json);
        ChatMessage chatMessage = ChatMessage.create(id);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.putTransExt("giftmoji_type", 4);
        ImMessage send = ImMessage.createChatSendMsg(chatMessage, id);
        send.setMsgStatus(4);
        conv.addLocalMessage(send);
    }
}
