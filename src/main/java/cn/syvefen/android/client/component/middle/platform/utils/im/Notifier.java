/*
 * Turns incoming IM messages and server pushes into system notifications, tap destinations and
 * launcher badge counts, and buffers notice records for the notice database. onNewMsg filters a
 * message and calls sendNotification, which works out the title, subtitle and notification id,
 * asks getLaunchIntent where a tap should go, and then posts the result through one of three
 * builders. For pushes from sender "0", getLaunchIntent also opens the notice DAOs, starts a
 * three-second flush timer, feeds parsed notices into processNotices or the fold methods, and
 * raises the stored unread count. The single shared instance holds the per-conversation counters,
 * the sender sets, the notice buffers and their busy flags; reset, clearChatMsgCount and
 * onClearDispose each clear part of that state. The unread count is stored in SharedPreferences
 * under a per-user key and is added to the chat and other counts to set the launcher badge.
 */
package cn.syvefen.android.client.component.middle.platform.utils.im;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import cn.melvono.lib.ring_interface.chat.IChatH5Service;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.common.Trustee;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDao;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDbManager;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeFoldDao;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeGiftDao;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeLikeDao;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeVoteDao;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeWipeDustDao;
import cn.syvefen.android.client.component.middle.platform.event.msg.OfficialNoticeEvent;
import cn.syvefen.android.client.component.middle.platform.event.user.NewPraiseWallMsgEvent;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeExtJson;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeExtJsonObj;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeFold;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeGift;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeLike;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeVote;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeWipeDust;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDbHelper;
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDbManager;
import cn.syvefen.android.client.component.middle.platform.nofitycation.CustomNotificationStyle;
import cn.syvefen.android.client.component.middle.platform.service.MsgService;
import cn.syvefen.android.client.component.middle.platform.service.PublishService;
import cn.syvefen.android.client.component.middle.platform.service.SquareService;
import cn.syvefen.android.client.component.middle.platform.utils.NotificationChannelHelper;
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.audio.play.SoundManager;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings;
import cn.syvefen.android.client.component.middle.platform.utils.push.NotifierUtils;
import cn.syvefen.android.client.component.middle.platform.utils.push.PushJumpHelper;
import cn.syvefen.android.client.component.middle.platform.utils.track.AppEventUtils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.env.ApiEnv;
import cn.syvefen.imlib.business.LastMsgUtils;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.CallMsg;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ExtChatMsg;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.VoiceChatMsg;
import cn.syvefen.imlib.msg.push.PushMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.abtest.ExpCompact;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.OSUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.brarilio.android.app.constants.BrarilioConstant;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvefen.android.client.component.middle.platform.R;

import io.reactivex.disposables.Disposable;

import badge.IconBadgeNumManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import logging.Logger2;


/**
 * 新消息提醒 Notifier 类
 */

public class Notifier {
    /**
     * Log tag used by the room-reminder push branches when they log the jumpDest they received.
     */
    private static final String TAG = "notify";
    /**
     * Read by vibrateAndPlayTone, which gives up when the ringer is in silent mode.
     */
    protected AudioManager audioManager;
    /**
     * Set in init. Posting and cancelling in this class go through this manager, apart from the
     * full-screen call invite, which fetches its own.
     */
    private NotificationManager notificationManager = null;
    /**
     * Notices waiting to be written. processNotices and the fold methods add to it; insertNotice
     * writes it once it holds NOTICE_NUM items, and the three-second timer writes whatever is
     * left.
     */
    private List<Notice> noticeList;
    /**
     * Each typed buffer gets a wrapper for a notice whose type matches it, alongside the plain
     * notice in noticeList, and is written through its own DAO's insertFullList.
     */
    private List<NoticeLike> noticeLikeList;
    private List<NoticeVote> noticeVoteList;
    private List<NoticeGift> noticeGiftList;
    private List<NoticeWipeDust> noticeWipeDustList;
    /**
     * Size at which a buffer is written at once instead of waiting for the timer. For example, the
     * 30th like notice added triggers a background insert straight away.
     */
    private final int NOTICE_NUM = 30;
    /**
     * The DAOs stay null until the first typed push reaches getLaunchIntent, and onClearDispose
     * sets them back to null. Every background write checks for null before using them.
     */
    private NoticeDao noticeDao;
    private NoticeLikeDao noticeDaoLike;
    private NoticeVoteDao noticeVoteDao;
    private NoticeGiftDao noticeGiftDao;
    private NoticeWipeDustDao noticeWipeDustDao;
    /**
     * Each busy flag is set to true when a threshold write starts and back to false in that
     * write's completion callback. While a flag is true, the periodic timer skips that buffer, so
     * the two paths do not both write the same list.
     */
    private boolean isLikeDoing = false;
    private boolean isNoticeDoing = false;
    private boolean isNoticeFold = false;
    private boolean isVoteDoing = false;
    private boolean isGiftDoing = false;
    private boolean isWipeDustDoing = false;
    /**
     * Senders whose message was counted while the app was in the background. Cleared by reset and
     * clearChatMsgCount.
     */
    private HashSet<String> fromUsers = new HashSet<String>();
    private HashSet<String> fromGroups = new HashSet<String>(); // 存聊天的消息用户和群ID
    /**
     * The single instance created by getNotifier.
     */
    private static Notifier notifier;
    /**
     * Put into the channel-settings extras of launch intents by preSendNotification.
     */
    private String packageName;
    private Context appContext;
    /**
     * Points at msg_ch or msg_eng depending on the device language, chosen in init. Code in this
     * class reads only index 0.
     */
    private String[] msgs;
    /**
     * Used for the short vibration pattern in vibrateAndPlayTone.
     */
    private Vibrator vibrator;
    /**
     * Snapshot of noticeList taken just before each write; insertNoticeToFlutterDb empties it
     * straight afterwards.
     */
    private List<Notice> tempNotices = new ArrayList<>();

    /**
     * Keys are notification ids (a numeric sender or group id, or the fallback notifyMsgID), so
     * each conversation keeps its own running count.
     */
    private SparseIntArray notificationUserNum = new SparseIntArray(); // 用于存储消息通知的发送人跟发送消息的数量
    /**
     * Raised once per counted background notification and zeroed by reset and clearChatMsgCount.
     */
    private int notificationNum = 0;
    /**
     * The English and Chinese tables line up entry for entry. "%1" and "%2" are not String.format
     * specifiers, so they would have to be replaced by hand.
     */
    private static final String[] msg_eng = {"sent a message", "sent a picture", "sent a voice",
            "sent location message", "sent a video", "sent a file", "%1 contacts sent %2 messages"};

    /**
     * Chinese counterpart of msg_eng, in the same order.
     */
    private static final String[] msg_ch = {"发来一条消息", "发来一张图片", "发来一段语音",
            "发来位置信息", "发来一个视频", "发来一个文件", "%1个联系人发来%2条消息"};

    /**
     * String.format pattern with the count first and the text second. For example, 3 and "hi" give
     * "[3条]hi".
     */
    private static final String msg_subtitle = "[%d条]%s";
    /**
     * The id whose arrival was last tracked. trackMsgArrive reports only when the id changes, so a
     * run of messages from one conversation is reported once; reset sets it back to 0.
     */
    public static int lastNotifyMsgID = 0;
    /**
     * Fallback notification id, used when a sender or group id does not parse as an int. The
     * image-push path always posts under it, and reset cancels it.
     */
    private static int notifyMsgID = 341;
    /**
     * Id and PendingIntent request code for call, admin and custom-style notifications. It is
     * increased after each such post, so every one gets its own entry instead of replacing the
     * last.
     */
    private static int notifyAdminID = 342;
    /**
     * Built once, when the class is initialized, from the user id known at that moment. The prefix
     * therefore stays fixed for the life of the process.
     */
    public static final String SP_BADGE_UNREAD_NUM = DataCenter.getUserIdEcpt() + "sp_badge_unread_num";
    /**
     * Extra unread items outside the stored count and chat unread. setIconBadgeNum adds it into
     * the badge, and some push types raise it.
     */
    public static int otherUnReadCount = 0;

    /**
     * Time in milliseconds of the last vibration attempt; it throttles vibrateAndPlayTone to one
     * attempt per second.
     */
    private long lastNotifiyTime;
    /**
     * NoticeFold wrappers built by the fold methods, written at NOTICE_NUM or by the timer.
     */
    private List<NoticeFold> noticeFoldList;

    /**
     * Opened lazily in getLaunchIntent together with the other DAOs.
     */
    private NoticeFoldDao noticeFoldDao;
    public static final String MESSAGE_ADD_NIKENAME = "nikeName";
    /**
     * The three-second flush timer. It is created once in getLaunchIntent and disposed by
     * onClearDispose, so the next typed push starts a new one.
     */
    private Disposable disposable;

    /**
     * Private, so getNotifier is the only way to create an instance.
     */
    private Notifier(Context context) {
        init(context);
    }

    /**
     * Used for the badge on launchers other than Oppo; it receives the notification being posted.
     */
    private static IconBadgeNumManager iconBadgeNumManager = new IconBadgeNumManager();


    /**
     * Uses the global context rather than appContext. preSendNotification uses it to register
     * channels.
     */
    public static NotificationManager getManager() {
        return (NotificationManager) CornerStone.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Creates the instance on the first call and keeps that context. Later calls ignore their
     * argument.
     */
    public static Notifier getNotifier(Context context) {
        if (notifier == null) {
            notifier = new Notifier(context);
        }
        return notifier;
    }

    /**
     * 多账号登录时在标题前加上主账号的签名
     */
    private String getTitleIfMutipleAccount(ImMessage emMessage, String title, boolean isSpecialSource) {
        // Applies only when more than one account is signed in and a main user is available; the
        // prefix is the main user's signature in brackets. For message types 1 and 10, the title
        // becomes the prefix plus the fixed anonymous name unless the source is special, in which
        // case the existing title is kept after the prefix. For example, signature "hey" and a
        // non-special source give "(hey) 神秘聊伴".
        if (isMultipleAccount() && AccountDbHelper.getMainUser() != null) {
            // 名称加个性签名
            String titlePrefix = "(" + AccountDbHelper.getMainUser().signature + ") ";
            if (emMessage.getMsgType() == 10 || emMessage.getMsgType() == 1) {
                if (!isSpecialSource) {
                    title = titlePrefix + "神秘聊伴";
                } else {
                    title = titlePrefix + title;
                }
            } else if (emMessage.getPushMessage() != null) {
                // A push without an ext map keeps its title unchanged.
                Map<String, String> extMap = emMessage.getPushMessage().extMap;
                if (extMap == null) {
                    return title;
                }
                // 推送只有这三类加签名
                String type = extMap.get("type");
                // The three branches do the same thing; any other push type keeps its title
                // without a prefix.
                if ("FOLLOW".equals(type)) {
                    title = titlePrefix + title;
                } else if ("COMMENT".equals(type)) {
                    title = titlePrefix + title;
                } else if ("LIKEPOST".equals(type)) {
                    title = titlePrefix + title;
                }
            }
        }
        return title;
    }

    /**
     * Does nothing below NOTICE_NUM items, since the timer picks those up. The flag is set before
     * the task is scheduled, so the timer skips noticeList while the threshold write is pending.
     */
    private void insertNotice() {
        if (noticeList.size() >= NOTICE_NUM) {
            isNoticeDoing = true;
            RxUtils.runNoticeThread(c -> {
                // After onClearDispose the DAO is null. Clearing the flag here stops the timer
                // from skipping noticeList for good once a DAO is opened again.
                if (noticeDao == null) {
                    isNoticeDoing = false;
                    return;
                }
                // The snapshot is taken on the notice thread just before the write and is emptied
                // by insertNoticeToFlutterDb right after.
                tempNotices.addAll(noticeList);
                noticeDao.updateOrInsert(noticeList, () -> {
                    isNoticeDoing = false;
                });
                insertNoticeToFlutterDb();
            });
        }
    }


    /**
     * 清空待同步的通知缓存
     */
    private void insertNoticeToFlutterDb() {
        // Both write paths call this straight after filling tempNotices, so the snapshot is empty
        // again before the next batch is added.
        if (tempNotices.size() > 0) {
            tempNotices.clear();
        }
    }

    /**
     * Returns false only for a chat JsonMsg of type MP_NEWS whose content JSON array has an item
     * with pushType "0". A null message, a non-JSON chat, another message type or unparsable
     * content all return true. For example, [{"pushType":"1"},{"pushType":"0"}] returns false.
     */
    public static boolean isMPMessageNotify(ImMessage message) {
        if (message == null) {
            return true;
        }
        if (message.getChatMessage() == null) {
            return true;
        }
        ChatMessage chatMessage = message.getChatMessage();
        if (!(chatMessage.getMsgContent() instanceof JsonMsg)) {
            return true;
        }
        JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
        if (!"MP_NEWS".equals(jsonMsg.messageType)) {
            return true;
        }
        try {
            // A parse error is printed and falls through to true, so malformed content still
            // notifies.
            JSONArray jsonArray = new JSONArray(jsonMsg.content);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                String isOn = item.optString("pushType");
                if ("0".equals(isOn)) {
                    return false;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Opens the account database on first use before counting accounts.
     */
    private boolean isMultipleAccount() {
        if (!AccountDbManager.isInit()) {
            AccountDbManager.initNewUserAccountDb(CornerStone.getContext());
        }
        // Needs at least two stored accounts and the experiment value for key "2056" to be 'a';
        // either one alone is not enough.
        return AccountDbHelper.getAccountCount() > 1 && ExpCompact.getValue("2056", char.class) == 'a';
    }

    /**
     * MP_NEWS 消息关闭推送时不提醒
     */
    public static boolean isShouldNotify(ImMessage message) {
        if (!Notifier.isMPMessageNotify(message)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 发送通知栏消息
     *
     * @param message          消息
     * @param isApplication    是否在应用内
     * @param conversationType 会话类型,用于选择通知渠道
     */
    private void sendNotification(ImMessage message, boolean isApplication, int conversationType) {
        // Passes playSound as true, so the message is counted unless a branch in the four-argument
        // overload turns counting off.
        sendNotification(message, isApplication, true, conversationType);
    }

    /**
     * On Android O and later, registers the channel for this conversationType with minimum
     * importance, a green light and public lockscreen visibility. Android keeps the importance of
     * an existing channel, so MIN applies only when the channel is first created. The channel id
     * and package name are also put on the launch intent as the standard settings extras.
     */
    private void preSendNotification(Intent launchIntent, int conversationType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//设置提示灯
            NotificationChannel channel = new NotificationChannel(
                    NotificationChannelHelper.getChannelId(conversationType),
                    NotificationChannelHelper.getChannelName(conversationType),
                    NotificationManager.IMPORTANCE_MIN);
            channel.setLightColor(Color.GREEN);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getManager().createNotificationChannel(channel);
        }
        if (launchIntent != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            launchIntent.putExtra(Settings.EXTRA_CHANNEL_ID,
                    NotificationChannelHelper.getChannelId(conversationType));
            launchIntent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        }
    }

    /**
     * 发送通知栏消息
     *
     * @param message          消息
     * @param isApplication    是否在应用内
     * @param playSound        是否累计通知数量
     * @param conversationType 会话类型,用于选择通知渠道
     */
    private void sendNotification(ImMessage message, boolean isApplication, boolean playSound, int conversationType) {
        // Builds the title, subtitle and notification id from the message, counts it when needed,
        // wraps the destination from getLaunchIntent in a PendingIntent, and hands off to one of
        // three posting paths. isApplication true means the app is in the foreground: all of the
        // logic, including getLaunchIntent's side effects, still runs, but nothing is posted.
        try {
            String title = "";
            String content = "";
            // Replaced below by the numeric group or sender id, so each conversation updates its
            // own entry. For example, sender "10023" gives id 10023, while a non-numeric sender
            // keeps 341.
            int allnotifyMsgID = notifyMsgID;
            boolean isSpecialSource = false;
            int chatIMSource = -1;
            // Stays -1 unless the chat message has an ext map. For private chats the value is
            // passed on to the launch intent.
            if (message.getChatMessage() != null && message.getChatMessage().extMap != null) {
                chatIMSource = message.getChatMessage().getIntTransExt("chatIMSource");
                //匿名私聊
                if (62 == chatIMSource) {
                    isSpecialSource = true;
                }
            }

            // isAdmin marks sender-"0" pushes and isCall marks incoming call invitations. Either
            // one skips the title rebuild below, moves the notification to the notifyAdminID
            // sequence and turns off counting.
            boolean isAdmin = false;
            boolean isCall = false;
            String subtitle = "";
            ChatMessage chatMessage;
            // Sender "0" is the system push channel. The title is the app name plus "小助手", and the
            // subtitle is the push title cut to 12 characters plus "...". For example, a
            // 15-character title becomes its first 12 characters followed by "...".
            if ("0".equalsIgnoreCase(message.getFrom())) {
                PushMsg pushMessage = message.getPushMessage();
                if (pushMessage == null) return;
                title = BrarilioConstant.getBrarilioAppName() + "小助手";
                String msgTitle = pushMessage.title;
                if (msgTitle.length() > 12) {
                    msgTitle = msgTitle.substring(0, 12) + "...";
                }
                subtitle = msgTitle;
                isAdmin = true;
                playSound = false;
            } else if (message.getMsgType() == 1) {
                chatMessage = message.getChatMessage();
                // Chooses per chat message type whether to notify at all, whether this is a call,
                // and whether it counts. Returning from this switch posts nothing.
                switch (chatMessage.getMsgType()) {
                    case 30:
                        VoiceChatMsg voiceChatMsg = (VoiceChatMsg) chatMessage.getMsgContent();
                        // Matches the peer stored by the type-29 branch below. The first matching
                        // message resets the engine to status -1 and clears the peer, so a second
                        // one with the same sender finds no match and gets an empty title.
                        if (voiceChatMsg.type == 1) {
                            // 只发一次
                            if (VoiceRtcEngine.getInstance().getToUserId().equals(message.getFrom())) {
                                VoiceRtcEngine.getInstance().setCurrentStatus(-1);
                                VoiceRtcEngine.getInstance().setToUserId("");
                                title += msgs[0];
                            } else {
                                title = "";
                            }
                        } else {
                            title += msgs[0];
                        }
                        break;

                    // A content that is not a CallMsg, or one without voiceChatMsg, returns with
                    // no notification. Only callType 0 while the app is in the background becomes
                    // a call: type 1 builds the video-call title and type 0 the voice-call title,
                    // and a special source uses a fixed masked name instead of the signature.
                    case 39:
                        CallMsg msgContent = null;
                        try {
                            msgContent = (CallMsg) chatMessage.getMsgContent();
                        } catch (Throwable ignored) {
                        }
                        if (msgContent == null) {
                            return;
                        }
                        VoiceChatMsg voiceChatMsg1 = msgContent.voiceChatMsg;
                        if (voiceChatMsg1 == null) {
                            return;
                        }
                        if (msgContent.callType == 0 && !isApplication) {
                            if (msgContent.type == 1) {
                                String callTitle = (TextUtils.isEmpty(voiceChatMsg1.signature) ? "神秘聊伴" : voiceChatMsg1.signature) + "申请与你视频通话...";
                                title = isSpecialSource ? "蒙面Ringer" : callTitle;
                                isCall = true;
                                playSound = false;
                            } else if (msgContent.type == 0) {
                                String callTitle = (TextUtils.isEmpty(voiceChatMsg1.signature) ? "神秘聊伴" : voiceChatMsg1.signature) + "申请与你语音通话...";
                                title = isSpecialSource ? "蒙面Ringer" : callTitle;
                                isCall = true;
                                playSound = false;
                            }
                        }
                        break;
                    // Notified with the default text but not counted.
                    case 9:
                        playSound = false;
                        title += msgs[0];
                        break;

                    // Ext type 7 continues with an empty title. Type 2 carries a VoiceChatMsg as
                    // JSON, and an unparsable payload returns. Every other ext type returns
                    // without a notification.
                    case 29:
                        ExtChatMsg msgContent1 = (ExtChatMsg) chatMessage.getMsgContent();
                        if (msgContent1.type == 7) {
                            title = "";
                        } else if (msgContent1.type == 2) {
                            VoiceChatMsg msg = GsonUtils.jsonToEntity(msgContent1.content, VoiceChatMsg.class);
                            if (msg == null) {
                                return;
                            }
                            // A voice invitation that arrives in the background while the engine
                            // is already busy (status not -1) is answered with sendBusy and not
                            // shown. Otherwise the engine is marked as ringing (status 0) and
                            // remembers the caller for the type-30 branch.
                            if (msg.type == 2 && !isApplication) {
                                if (VoiceRtcEngine.getInstance().getCurrentStatus() != -1) {
                                    VoiceRtcEngine.getInstance().sendBusy(DataCenter.genUserIdEcpt(message.getFrom()));
                                    return;
                                }
                                String title1 = (TextUtils.isEmpty(msg.signature) ? "神秘聊伴" : msg.signature) + "申请与你语音通话...";
                                title = isSpecialSource ? "蒙面Ringer" : title1;
                                VoiceRtcEngine.getInstance().setCurrentStatus(0);
                                VoiceRtcEngine.getInstance().setToUserId(message.getFrom());
                                isCall = true;
                                playSound = false;
                            } else {
                                title = "";
                            }
                        } else {
                            return;
                        }
                        break;
                    default:
                        title += msgs[0];
                        break;
                }
            }
            // For everything that is neither a call nor an admin push, the title and subtitle are
            // rebuilt here and replace what the switch produced.
            if (!isCall && !isAdmin) {
                // Group message: the title comes from the group service, then from the group's
                // userInfoMap, then from the group_str resource. content holds groupUrl, which
                // doSendNotification loads as the large icon.
                if (message.getMsgType() == 10) {
                    title = RingRouter.instance().service(MsgService.class).getGroupNameByGroupId(message.getTo());
                    if (StringUtils.isEmpty(title)) {
                        title = message.getGroupMsg().userInfoMap.get("groupName");
                    }
                    String groupUrl = message.getGroupMsg().dataMap.get("groupUrl");
                    content = groupUrl;
                    if (StringUtils.isEmpty(title)) {
                        title = CornerStone.getContext().getResources().getString(R.string.group_str);
                    }
                    String groupContent = LastMsgUtils.getMessageDigest(message);
                    subtitle = groupContent;
                    // The group id from message.to becomes the notification id; a non-numeric id
                    // falls back to notifyMsgID.
                    try {
                        allnotifyMsgID = Integer.parseInt(message.to);
                    } catch (Exception e) {
                        allnotifyMsgID = notifyMsgID;
                    }
                    if (message.getGroupMsg().type == 1008) {
                        // 该类群消息不累计通知数量
                        playSound = false;
                    }
                } else {
                    // Private chat: the title and subtitle come from NotifierSetTitleAndTextUtil,
                    // and the notification id is the numeric sender id.
                    title = NotifierSetTitleAndTextUtil.getNotifierTitle(message, isSpecialSource);
                    subtitle = NotifierSetTitleAndTextUtil.getNotifierTitleAndText(message);
                    try {
                        allnotifyMsgID = Integer.parseInt(message.getFrom());
                    } catch (Exception e) {
                        allnotifyMsgID = notifyMsgID;
                    }
                    // 私聊文本带副标题时,标题显示签名
                    if (message.getChatMessage() != null && message.getChatMessage().getMsgContent() instanceof JsonMsg) {
                        JsonMsg msgContent = (JsonMsg) message.getChatMessage().getMsgContent();
                        // Once subhead is non-empty, the signature ext replaces the title even
                        // when the signature is empty.
                        if (!TextUtils.isEmpty((CharSequence) msgContent.getExt("subhead"))) {
                            title = (String) msgContent.getExt("signature");
                            subtitle = (String) msgContent.getExt("subhead");
                        }
                    }
                }
            }
            // Called for every notification. For pushes it also stores notices and raises unread
            // counts, so those side effects happen even when the app is in the foreground.
            Intent callLaunchIntent = getLaunchIntent(message);

            // Only private chats carry chatIMSource through to the opened screen.
            if (message.getMsgType() == 1 && callLaunchIntent != null) {
                callLaunchIntent.putExtra("chatIMSource", chatIMSource);
            }
            // A launch intent can suppress the notification with show_notification set to false,
            // as FOLLOW_USER_POST and MOST_MATCH_USER do. A null intent still notifies and opens
            // the homepage.
            if (null == callLaunchIntent || callLaunchIntent.getBooleanExtra("show_notification", true)) {
                if (callLaunchIntent == null)
                    callLaunchIntent = new Intent(appContext, Trustee.instance().getRouterNode("/common/homepage").getTarget());
                // The real destination travels as the "realIntent" extra of an intent to
                // JumpHelperActivity with a fixed action, so every notification tap enters through
                // that activity first.
                Intent launchIntent = new Intent(appContext, JumpHelperActivity.class);
                launchIntent.setAction("action_notification_clicked");
                launchIntent.putExtra("realIntent", callLaunchIntent);

                // PendingIntent matching ignores extras, so with FLAG_UPDATE_CURRENT a later
                // notification using the same request code rewrites the realIntent of the earlier
                // one. Ordinary notifications use the conversation id, so a tap opens the latest
                // target for that conversation.
                PendingIntent pendingIntent = PendingIntent.getActivity(appContext, (isCall || isAdmin) ? notifyAdminID : allnotifyMsgID, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                preSendNotification(callLaunchIntent, conversationType);
                // The running count for this notification id, raised only when the message counts
                // and the app is in the background. For example, three such messages from sender
                // 10023 leave the count at 3, and the subtitle becomes "发来了3条消息".
                int num = notificationUserNum.get(allnotifyMsgID);
                // Each counted message adds its sender or group to the matching set.
                if (playSound && !isApplication) {// 通知栏方式
                    notificationNum++;
                    if (message.getMsgType() == 10) {
                        fromGroups.add(message.to);
                    } else {
                        fromUsers.add(message.getFrom());
                    }
                    notificationUserNum.put(allnotifyMsgID, ++num);
                }
                int usersNum = fromUsers.size(); // 发来信息的用户数
                int groupsNum = fromGroups.size(); // 发来信息的群组

                if (!isCall && !isAdmin && num > 0) {
                    // For chat notifications with a count, this replaces the digest built above
                    // with the count text. Call and admin notifications keep their own subtitle.
                    subtitle = "发来了" + num + "条消息";
                }

                PushMsg push = message.getPushMessage();
                String finalTitle = title;
                String finalContent = content;

                // A non-zero pushStyle uses the custom style. No push, or a push without imgUrl,
                // goes to doSendNotification. Any other push goes to NotifierUtils to build an
                // image notification.
                if (getPushStyle(push) != 0) {
                    doCustomSendNotification(finalTitle, subtitle, pendingIntent, isCall, isAdmin, isApplication, allnotifyMsgID, conversationType, finalContent, true, message);
                } else if (push == null || TextUtils.isEmpty(push.getExt("imgUrl"))) {
                    doSendNotification(finalTitle, subtitle, pendingIntent, isCall, isAdmin, isApplication, allnotifyMsgID, conversationType, finalContent);
                } else {
                    boolean finalIsCall = isCall;
                    boolean finalIsAdmin = isAdmin;
                    // In this image path, ordinary pushes are posted under the fixed notifyMsgID,
                    // so each one replaces the previous, while calls and admin pushes take the
                    // next notifyAdminID. Arrival is not tracked here.
                    NotifierUtils.getNotification(finalTitle, subtitle, pendingIntent, message.getPushMessage(), (notification) -> {
                        boolean shouldShowNum = finalIsCall || finalIsAdmin;
                        try {
                            setIconBadgeNum(notification, shouldShowNum);
                            if (!isApplication) {
                                if (!finalIsCall && !finalIsAdmin) {
                                    notificationManager.notify(notifyMsgID, notification);
                                } else {
                                    notificationManager.notify(notifyAdminID, notification);
                                    notifyAdminID++;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, conversationType);

                }


            }
        } catch (Exception ex) {
            // The failure is logged. It is rethrown only when the environment reports super or
            // debug mode, and in any other mode the message is dropped without a notification.
            Logger2.debug(ex.getMessage());
            if (ApiEnv.INSTANCE.isSuper() || ApiEnv.isDebug()) {
                throw ex;
            }
        }
    }

    /**
     * Reports one arrival each time the conversation changes. For example, ids 10023, 10023 and
     * 20001 in a row are reported twice.
     */
    private void trackMsgArrive(int allnotifyMsgID) {
        if (allnotifyMsgID != lastNotifyMsgID) {
            AppEventUtils.trackNotificationArrive(AppEventUtils.getChatTrackId());
            lastNotifyMsgID = allnotifyMsgID;
        }
    }

    /**
     * Builds the notification with the default logo as the large icon and posts nothing until
     * Glide calls back. On success the loaded bitmap replaces the logo; on failure the logo stays.
     * If neither callback fires, nothing is posted.
     */
    private void doSendNotification(String title, String subtitle, PendingIntent pendingIntent, boolean finalIsCall, boolean finalIsAdmin, boolean isApplication, int allnotifyMsgID, int conversationType, String content) {
        Bitmap defaultLargeIcon = BitmapFactory.decodeResource(MartianApp.getInstance().getResources(), R.drawable.logo);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(appContext, NotificationChannelHelper.getChannelId(conversationType))
                .setSmallIcon(R.drawable.notify_small_icon)
                .setLargeIcon(defaultLargeIcon)
                .setContentTitle(title)
                .setContentText(subtitle)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setTicker(title);
        // content is the group URL for group messages and the content set by sendNotification
        // otherwise; only a successful load changes the icon.
        Glide.with(CornerStone.getContext())
                .asBitmap()
                .load(content)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The badge manager receives the built notification, so the badge is set
                        // after build and before notify.
                        mBuilder.setLargeIcon(resource);
                        Notification notification = mBuilder.build();
                        boolean shouldShowNum = finalIsCall || finalIsAdmin;
                        // Calls and admin pushes pass true, which lets setIconBadgeNum force the
                        // badge to 1 on MIUI.
                        setIconBadgeNum(notification, shouldShowNum);
                        try {
                            if (!isApplication) {
                                if (!finalIsCall && !finalIsAdmin) {
                                    // Ordinary notifications reuse the conversation id, so a new
                                    // message updates that conversation's entry in place.
                                    trackMsgArrive(allnotifyMsgID);
                                    notificationManager.notify(allnotifyMsgID, notification);
                                } else {
                                    notificationManager.notify(notifyAdminID, notification);
                                    notifyAdminID++;
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            SLogKt.SLogApi.e("notify error", ExceptionUtils.getMessage(e));
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // Same posting steps as onResourceReady, with the default logo kept.
                        mBuilder.setLargeIcon(defaultLargeIcon);
                        Notification notification = mBuilder.build();
                        boolean shouldShowNum = finalIsCall || finalIsAdmin;
                        setIconBadgeNum(notification, shouldShowNum);
                        try {
                            if (!isApplication) {
                                if (!finalIsCall && !finalIsAdmin) {
                                    trackMsgArrive(allnotifyMsgID);
                                    notificationManager.notify(allnotifyMsgID, notification);
                                } else {
                                    notificationManager.notify(notifyAdminID, notification);
                                    notifyAdminID++;
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            SLogKt.SLogApi.e("notify error", ExceptionUtils.getMessage(e));
                        }
                    }

                    // A cleared load posts nothing.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Always 0 on MIUI. Elsewhere it parses the pushStyle ext, and a null push, an absent ext or
     * non-numeric text all end in the catch and give 0. For example, "2" gives 2.
     */
    public int getPushStyle(PushMsg push) {
        try {
            if (OSUtils.isMIUI()) {
                return 0;
            }
            return Integer.parseInt(push.getExt("pushStyle"));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Builds the same base notification as doSendNotification, then lets CustomNotificationStyle
     * add its style from the push message and call back when it is ready. The callback builds,
     * sets the badge and, in the background, posts the notification.
     */
    private void doCustomSendNotification(String title, String subtitle, PendingIntent pendingIntent, boolean finalIsCall, boolean finalIsAdmin, boolean isApplication, int allnotifyMsgID, int conversationType, String content, boolean b, ImMessage message) {
        Bitmap defaultLargeIcon = BitmapFactory.decodeResource(MartianApp.getInstance().getResources(), R.drawable.logo);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(appContext, NotificationChannelHelper.getChannelId(conversationType))
                .setSmallIcon(R.drawable.notify_small_icon)
                .setLargeIcon(defaultLargeIcon)
                .setContentTitle(title)
                .setContentText(subtitle)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setTicker(title);
        CustomNotificationStyle.INSTANCE.appendImStyle(
                mBuilder,
                message.getPushMessage(),
                () -> {
                    Notification notification = mBuilder.build();
                    boolean shouldShowNum = finalIsCall || finalIsAdmin;
                    setIconBadgeNum(notification, shouldShowNum);
                    if (!isApplication) {
                        // Every custom-style notification is posted under notifyAdminID, which is
                        // then increased, whatever the call or admin flags are.
                        notificationManager.notify(notifyAdminID, notification);
                        notifyAdminID++;
                    }
                    return null;
                }
        );
    }

    /**
     * Cancels the entry for every id in the counter map and then empties the map.
     */
    private void clearAllNotifyUser() {
        int size = notificationUserNum.size();
        for (int i = 0; i < size; i++) {
            int notifyID = notificationUserNum.keyAt(i);
            // Without a manager it returns at once and leaves the map untouched.
            if (null != notificationManager) {
                notificationManager.cancel(notifyID);
            } else {
                return;
            }
        }
        notificationUserNum.clear();
    }

    /**
     * Public and returns this, so it can be run again. A second run replaces all notice buffers
     * with empty lists, and anything not yet written is dropped.
     */
    public Notifier init(Context context) {
        appContext = context;
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        packageName = appContext.getApplicationInfo().packageName;
        // Only the language code "zh" gets the Chinese table; every other locale gets English.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            msgs = msg_ch;
        } else {
            msgs = msg_eng;
        }
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
        noticeLikeList = new ArrayList<>();
        noticeList = new ArrayList<>();
        noticeVoteList = new ArrayList<>();
        noticeGiftList = new ArrayList<>();
        noticeWipeDustList = new ArrayList<>();
        noticeFoldList = new ArrayList<>();
        return this;
    }

    /**
     * 弹出音视频通话邀请的全屏通知
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public synchronized void onChatVideoMsgByAndroidQ(Intent intent, VoiceChatMsg msg, boolean isVideo) {
        // Registers channel 0 with high importance only if it does not exist yet, since an
        // existing channel keeps its importance.
        NotificationManager manager = (NotificationManager) MartianApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager.getNotificationChannel(NotificationChannelHelper.getChannelId(0)) == null) {
            manager.createNotificationChannel(new NotificationChannel(NotificationChannelHelper.getChannelId(0),
                    NotificationChannelHelper.getChannelName(0), NotificationManager.IMPORTANCE_HIGH));
        }
        // The real target is a router URL marked by pushType "ring_router_url" rather than an
        // activity class.
        Intent realIntent = new Intent();
        realIntent.putExtra("brarilioUrl", "app://link.example/chat/videoChatNotification");
        realIntent.putExtra("pushType", "ring_router_url");
        Intent launchIntent = new Intent(appContext, JumpHelperActivity.class);
        launchIntent.setAction("action_notification_clicked");
        launchIntent.putExtra("realIntent", realIntent);
        launchIntent.addCategory("videoChatNotification");
        // The request code is notifyAdminID with FLAG_UPDATE_CURRENT. The extra category keeps
        // this full-screen intent apart from the current admin or call notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, notifyAdminID, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // High priority with a full-screen intent and the call category lets the system show it as
        // an incoming-call screen. Ongoing keeps it from being swiped away.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MartianApp.getInstance(), NotificationChannelHelper.getChannelId(0));
        // A blank signature falls back to the fixed anonymous name. For example, signature "Sam"
        // with isVideo true gives "Sam邀请您接听视频通话".
        String name = TextUtils.isEmpty(msg.signature) ? "神秘聊伴" : msg.signature;
        String title = name + "邀请您接听" + (isVideo ? "视频" : "语音") + "通话";
        builder.setSmallIcon(R.drawable.notify_small_icon)
                .setContentTitle(title)
                .setContentText("快去和TA聊聊吧")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory("call")
                .setFullScreenIntent(pendingIntent, true)
                .setAutoCancel(true)
                .setOngoing(true);
        // The fixed id 5 means a new invitation replaces the previous one instead of stacking.
        manager.notify(5, builder.build());
    }

    /**
     * Resets the counters and sender sets first, so they are cleared even when no manager exists.
     */
    public void reset() {
        lastNotifyMsgID = 0;
        notificationNum = 0;
        fromUsers.clear();
        fromGroups.clear();
        if (notificationManager == null) {
            return;
        }
        // Cancels the fallback id, the current notifyAdminID value and every per-conversation id
        // held in the counter map.
        notificationManager.cancel(notifyMsgID);
        notificationManager.cancel(notifyAdminID);
        clearAllNotifyUser();
    }

    /**
     * 聊天清空未读后调用
     */
    public void clearChatMsgCount() {
        // Unlike reset, this cancels no notifications and keeps lastNotifyMsgID, so the next
        // message from the same conversation is not tracked again.
        notificationNum = 0;
        fromUsers.clear();
        fromGroups.clear();
        notificationUserNum.clear();
    }

    /**
     * handle incoming message for notification
     */
    public synchronized void onNewMsg(ImMessage emMessage, int conversationType) {

        // Messages from the current user are ignored, and MP_NEWS messages with pushing turned off
        // are dropped.
        if (emMessage.getFrom().equals(DataCenter.getUserId())) {
            return;
        }
        if (!isShouldNotify(emMessage)) {
            return;
        }
        // Chat messages notify, count and vibrate only while the app is in the background; in the
        // foreground they run with isApplication true, so nothing is posted.
        if (!"0".equalsIgnoreCase(emMessage.getFrom())) {
            // 判断app是否在后台
            if (AppListenerHelper.isRunInBackground) {
                sendNotification(emMessage, false, conversationType);
                vibrateAndPlayTone(emMessage);
            } else {
                sendNotification(emMessage, true, conversationType);
            }
        } else {
            // System pushes from sender "0" are always treated as background, so they post even
            // while the app is open, but they do not vibrate.
            sendNotification(emMessage, false, conversationType);
        }
    }

    /**
     * Skips silent messages, throttles to one attempt per second, respects silent ringer mode and
     * the user's vibrate setting. It never plays a sound.
     */
    private void vibrateAndPlayTone(ImMessage emMessage) {
        if (emMessage != null && EaseCommonUtils.isSilentMessage(emMessage)) {
            return;
        }
        // lastNotifiyTime records the timestamp in milliseconds of the last notification time
        long currentTime = System.currentTimeMillis();
        // For example, a second message 600 ms after the last attempt returns here without
        // vibrating.
        long elapsedTime = currentTime - lastNotifiyTime;
        if (elapsedTime < 1000) {
            return;
        }
        try {
            // The time is recorded before the ringer check, so a message in silent mode also
            // starts a new one-second window.
            lastNotifiyTime = System.currentTimeMillis();
            // 判断是否处于静音模式
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                return;
            }

            boolean canVibrate;
            // 判断是否震动
            if (NoticeSettings.get(NoticeSettings.Key.VIBRATE)) {
                canVibrate = true;
            } else {
                canVibrate = false;
            }

            if (canVibrate) {
                // Starts at once, vibrates 180 ms, pauses 80 ms, vibrates 120 ms; a repeat index
                // of -1 plays the pattern once.
                long[] pattern = new long[]{0, 180, 80, 120};
                vibrator.vibrate(pattern, -1);
            }
        } catch (Exception e) {
            Logger2.debug(e.getMessage());
        }
    }

    /**
     * The list parameters shadow the fields, and the callers in this class pass the fields
     * themselves. The boolean flags let a caller allow a typed wrapper, and one is added only when
     * both the flag and the notice type match.
     */
    public void processNotices(List<Notice> noticeList, List<NoticeLike> noticeLikeList, List<NoticeVote> noticeVoteList, List<NoticeGift> noticeGiftList, List<NoticeWipeDust> noticeWipeDustList, Notice notice, boolean isLike, boolean isVote, boolean isGift, boolean isWipeDust) {
        // Raises the shared new-push flag before locking, so it is set even while another thread
        // holds the lock.
        ApiConstants.isNewPush = true;
        synchronized (this) {
            // For example, isLike true with a LIKE_POST notice adds a NoticeLike wrapper here and,
            // further down, adds the notice itself to noticeList.
            if (isLike && notice.type.equals(NoticeType.LIKE_POST)) {
                NoticeLike noticeLike = new NoticeLike();
                noticeLike.id = notice.id;
                noticeLike.notice = notice;
                noticeLike.postId = notice.targetPostId;
                noticeLike.createTime = notice.createTime;
                noticeLikeList.add(noticeLike);
                // At NOTICE_NUM the like list is written on the notice thread, with the busy flag
                // keeping the timer away until the insert reports completion.
                if (noticeLikeList.size() >= NOTICE_NUM) {
                    isLikeDoing = true;
                    RxUtils.runNoticeThread(c -> {
                        if (noticeDaoLike == null) {
                            return;
                        }
                        noticeDaoLike.insertFullList(noticeLikeList, () -> {
                            isLikeDoing = false;
                        });
                    });
                }
            }
            // Vote wrappers follow the same pattern as likes, under isVoteDoing.
            if (isVote && NoticeType.VOTE_POST.equals(notice.type)) {
                NoticeVote noticeVote = new NoticeVote();
                noticeVote.id = notice.id;
                noticeVote.notice = notice;
                noticeVote.postId = notice.targetPostId;
                noticeVote.createTime = notice.createTime;
                noticeVoteList.add(noticeVote);
                if (noticeVoteList.size() >= NOTICE_NUM) {
                    isVoteDoing = true;
                    RxUtils.runNoticeThread(c -> {
                        if (noticeVoteDao == null) {
                            return;
                        }
                        noticeVoteDao.insertFullList(noticeVoteList, () -> {
                            isVoteDoing = false;
                        });
                    });
                }
            }
            // Gift wrappers follow the same pattern, under isGiftDoing.
            if (isGift && NoticeType.POST_GIFT_NOTICE.equals(notice.type)) {
                NoticeGift gift = new NoticeGift();
                gift.id = notice.id;
                gift.notice = notice;
                gift.postId = notice.targetPostId;
                gift.createTime = notice.createTime;
                noticeGiftList.add(gift);
                if (noticeGiftList.size() >= NOTICE_NUM) {
                    isGiftDoing = true;
                    RxUtils.runNoticeThread(c -> {
                        if (noticeGiftDao == null) {
                            return;
                        }
                        noticeGiftDao.insertFullList(noticeGiftList, () -> {
                            isGiftDoing = false;
                        });
                    });
                }
            }

            // Wipe-dust wrappers also copy the read state, which the other wrappers do not.
            if (isWipeDust && NoticeType.BG_IMG_CLEAN.equals(notice.type)) {
                NoticeWipeDust wipeDust = new NoticeWipeDust();
                wipeDust.id = notice.id;
                wipeDust.notice = notice;
                wipeDust.postId = notice.targetPostId;
                wipeDust.createTime = notice.createTime;
                wipeDust.read = notice.read;
                noticeWipeDustList.add(wipeDust);
                if (noticeWipeDustList.size() >= NOTICE_NUM) {
                    isWipeDustDoing = true;
                    RxUtils.runNoticeThread(c -> {
                        if (noticeWipeDustDao == null) {
                            return;
                        }
                        noticeWipeDustDao.insertFullList(noticeWipeDustList, () -> {
                            isWipeDustDoing = false;
                        });
                    });
                }
            }

            //过滤消息撤回且不存入到Notice的数据库
            if (!NoticeType.NOTICE_WITHDRAW.equals(notice.type)) {
                noticeList.add(notice);
            } else {
                // A withdrawal is never buffered; it deletes the stored notice by id on the notice
                // thread. Any failure there, including a null DAO, is caught and printed.
                RxUtils.runNoticeThread(c -> {
                    try {
                        noticeDao.deleteNotice(notice.id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            // Runs last, so a notice added just above is counted towards the threshold.
            insertNotice();
        }
    }

    /**
     * Clearing the DAOs makes pending threshold writes and the timer skip their work. Stopping the
     * timer and clearing the buffers drops anything not yet written, and the next typed push
     * reopens the DAOs and restarts the timer.
     */
    public void onClearDispose() {
        noticeDao = null;
        noticeDaoLike = null;
        noticeVoteDao = null;
        noticeGiftDao = null;
        noticeWipeDustDao = null;
        noticeFoldDao = null;
        // Setting the field to null lets getLaunchIntent create a new timer later.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        if (noticeList != null) {
            noticeList.clear();
        }
        if (noticeLikeList != null) {
            noticeLikeList.clear();
        }
        if (noticeVoteList != null) {
            noticeVoteList.clear();
        }
        if (noticeGiftList != null) {
            noticeGiftList.clear();
        }

        if (noticeWipeDustList != null) {
            noticeWipeDustList.clear();
        }

        if (noticeFoldList != null) {
            noticeFoldList.clear();
        }
    }

    /**
     * Returns the tap target for a private chat (type 1), a group (type 10) or a system push
     * (sender "0"), and null for anything else. For pushes it has side effects: it stores notices,
     * raises unread counts, posts events and may start the flush timer.
     */
    public Intent getLaunchIntent(ImMessage emMessage) {
        Intent launchIntent = null;
        // Type-29 ext messages are handled first; other private messages open the conversation.
        if (emMessage.getMsgType() == 1) {
            ChatMessage chatMessage = emMessage.getChatMessage();
            if (chatMessage.getMsgType() == 29) {
                ExtChatMsg msgContent = (ExtChatMsg) chatMessage.getMsgContent();
                // Ext type 7 opens the conversation like any private message. Type 2 opens the
                // voice chat screen only for an incoming invitation (voice type 2), and every
                // other case returns null.
                if (msgContent.type == 7) {
                    // 按普通私聊打开会话
                } else if (msgContent.type == 2) {
                    VoiceChatMsg voiceChatMsg = GsonUtils.jsonToEntity(msgContent.content, VoiceChatMsg.class);
                    if (voiceChatMsg == null || voiceChatMsg.type != 2) {
                        return null;
                    }
                    // Loads the caller's identity, request time and channel into the engine before
                    // the screen opens, and marks the engine as ringing.
                    ImUserBean imUserBean = new ImUserBean(DataCenter.genUserIdEcpt(emMessage.getFrom()));
                    imUserBean.signature = voiceChatMsg.signature;
                    imUserBean.avatarColor = voiceChatMsg.avatarColor;
                    imUserBean.avatarName = voiceChatMsg.avatarName;
                    VoiceRtcEngine.getInstance().setImUser(imUserBean);
                    VoiceRtcEngine.getInstance().setTime(String.valueOf(voiceChatMsg.firstRequestTimeStamp));
                    VoiceRtcEngine.getInstance().setChannelId(voiceChatMsg.channelId);
                    VoiceRtcEngine.getInstance().setCurrentStatus(0);
                    launchIntent = new Intent(appContext, Trustee.instance().getRouterNode("/chat/VoiceChatViewActivity").getTarget());
                    launchIntent.putExtra("uid", emMessage.getFrom());
                    launchIntent.putExtra("formNotify", true);
                    launchIntent.putExtra("channelId", voiceChatMsg.channelId);
                    return launchIntent;
                } else {
                    return null;
                }
            }
            // The conversation is addressed by the sender's encrypted id, and trackId comes from
            // the push attached to the message.
            launchIntent = RingRouter.instance().service(IChatH5Service.class).getConversationActivityIntent(appContext, DataCenter.genUserIdEcpt(emMessage.getFrom()));
            launchIntent.putExtra("KEY_SOURCE", "NOTICE");
            launchIntent.putExtra("userIdEcpt", DataCenter.genUserIdEcpt(emMessage.getFrom()));
            launchIntent.putExtra("chatType", 1);
            launchIntent.putExtra("trackId", AppEventUtils.getChatTrackId(emMessage.getPushMessage()));
            return launchIntent;
        } else if (emMessage.getMsgType() == 10) {
            launchIntent = new Intent(appContext, Trustee.instance().getRouterNode("/chat/chatGroup").getTarget());
            launchIntent.putExtra("KEY_SOURCE", "NOTICE");
            // A non-numeric group id makes Long.valueOf throw, which ends in sendNotification's
            // catch.
            launchIntent.putExtra("groupID", Long.valueOf(emMessage.to));
            String groupName = null;
            if (!TextUtils.isEmpty(emMessage.getGroupMsg().dataMap.get("groupName"))) {
                groupName = emMessage.getGroupMsg().dataMap.get("groupName");
            }
            launchIntent.putExtra("groupName", groupName);
            launchIntent.putExtra("trackId", "chatgroup");
            return launchIntent;
        } else if ("0".equalsIgnoreCase(emMessage.getFrom())) {
            PushMsg pushMsg = emMessage.getPushMessage();
            if (pushMsg == null) return null;
            // Default target for pushes; a case that sets nothing leaves the tap on the homepage.
            launchIntent = new Intent(appContext, Trustee.instance().getRouterNode("/common/homepage").getTarget());
            launchIntent.putExtra("trackId", pushMsg.getExt("trackId"));
            String type = pushMsg.getExt("type");
            // A push with no type opens its brarilioUrl route if there is one. Otherwise it opens
            // the homepage, and no notice is stored.
            if (TextUtils.isEmpty(type)) {
                String brarilioUrl = pushMsg.getExt("brarilioUrl");
                if (!TextUtils.isEmpty(brarilioUrl)) {
                    Intent intent = new Intent();
                    intent.putExtra("brarilioUrl", brarilioUrl);
                    intent.putExtra("trackId", pushMsg.getExt("trackId"));
                    intent.putExtra("pushType", "ring_router_url");
                    return intent;
                }
                launchIntent.putExtra("trackId", pushMsg.getExt("trackId"));
                return launchIntent;
            }
            // The DAOs are opened only here, so notices are persisted only after the first push
            // that carries a type.
            if (noticeDao == null) {
                noticeDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeDao();
            }
            if (noticeDaoLike == null) {
                noticeDaoLike = NoticeDbManager.getInstance().getNoticeDataBase().noticeLikeDao();
            }
            if (noticeVoteDao == null) {
                noticeVoteDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeVoteDao();
            }

            if (noticeGiftDao == null) {
                noticeGiftDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeGiftDao();
            }
            if (noticeWipeDustDao == null) {
                noticeWipeDustDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeWipeDustDao();
            }

            if (noticeFoldDao == null) {
                noticeFoldDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeFoldDao();
            }

            // Recreates a buffer if it is null before any case adds to it.
            if (noticeLikeList == null) {
                noticeLikeList = new ArrayList<>();
            }
            if (noticeList == null) {
                noticeList = new ArrayList<>();
            }
            if (noticeVoteList == null) {
                noticeVoteList = new ArrayList<>();
            }
            if (noticeGiftList == null) {
                noticeGiftList = new ArrayList<>();
            }
            if (noticeWipeDustList == null) {
                noticeWipeDustList = new ArrayList<>();
            }
            if (noticeFoldList == null) {
                noticeFoldList = new ArrayList<>();
            }

            // Flushes every non-empty buffer every three seconds, starting at once. A buffer whose
            // busy flag is set is skipped for that tick; the timer itself never sets the flags.
            if (disposable == null) {
                disposable = RxUtils.intervalNoDelay(c -> {
                    // Takes the same snapshot as insertNotice, then empties it.
                    if (!isNoticeDoing && !ListUtils.isEmpty(noticeList)) {
                        if (noticeDao != null) {
                            tempNotices.addAll(noticeList);
                            noticeDao.updateOrInsert(noticeList, () -> {
                            });
                            insertNoticeToFlutterDb();
                        }
                    }
                    if (!isLikeDoing && !ListUtils.isEmpty(noticeLikeList)) {
                        if (noticeDaoLike != null) {
                            noticeDaoLike.insertFullList(noticeLikeList, () -> {
                            });
                        }
                    }
                    if (!isVoteDoing && !EmptyUtils.collectionIsEmpty(noticeVoteList)) {
                        if (noticeVoteDao != null) {
                            noticeVoteDao.insertFullList(noticeVoteList, () -> {
                            });
                        }
                    }
                    if (!isGiftDoing && !EmptyUtils.collectionIsEmpty(noticeGiftList)) {
                        if (noticeGiftDao != null) {
                            noticeGiftDao.insertFullList(noticeGiftList, () -> {
                            });
                        }
                    }
                    if (!isWipeDustDoing && !EmptyUtils.collectionIsEmpty(noticeWipeDustList)) {
                        if (noticeWipeDustDao != null) {
                            noticeWipeDustDao.insertFullList(noticeWipeDustList, () -> {
                            });
                        }
                    }
                    if (!isNoticeFold && !EmptyUtils.collectionIsEmpty(noticeFoldList)) {
                        if (noticeFoldDao != null) {
                            noticeFoldDao.insertFullList(noticeFoldList, () -> {
                            });
                        }
                    }

                }, 3, TimeUnit.SECONDS);
            }

            int jumpDest;
            String roomId;
            Notice notice;
            // These two types prefer a brarilioUrl route when the push has one. Without it they fall
            // through to the switch below.
            if ("POST_DETAIL_OFFI".equals(type) || "POST_DETAIL".equals(type)) {
                Intent intent = type2RingRouter(pushMsg);
                if (intent != null) {
                    return intent;
                }
            }
            // Each case picks a destination. Cases with a "notice" ext usually parse it, stamp the
            // current user as recipient, mark it unread, buffer it and add 1 to the unread count.
            // Cases that return directly skip the trackId step after the switch.
            switch (type) {
                // Opens the web page with a fixed sourceCode query parameter. A failure to build
                // the URL is printed and leaves the homepage.
                case "SUPERSTAR_DEADLINE_ALERT"://超级星任务截止提醒
                    try {
                        launchIntent = new Intent(appContext, Trustee.instance().getRouterNode("/web/web").getTarget());
                        launchIntent.putExtra("isShare", false);
                        Map<String, String> map = new HashMap<>();
                        map.put("sourceCode", "100001");
                        launchIntent.putExtra("url", H5Helper.buildUrl(Const.H5URL.SUPER_STAR, map));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // REPLY shares the comment handling below.
                case "REPLY": // 回复消息 跳到内层评论

                case "COMMENT_AT":
                case "COMMENT":
                    // Needs a positive postId; otherwise the homepage stays and no notice is
                    // stored.
                    long postId = NumberUtils.string2Long(pushMsg.getExt("postId"));
                    if (postId > 0) {
                        launchIntent = new Intent(appContext, Trustee.instance().getRouterNode("/post/postDetail").getTarget());
                        launchIntent.putExtra("KEY_POST_ID", postId);
                        launchIntent.putExtra("source", "PUSH");
                        launchIntent.putExtra("key_chatsource", "PUSH");
                        String json = pushMsg.getExt("notice");
                        if (!TextUtils.isEmpty(json)) {
                            notice = GsonTool.jsonToEntity(json, Notice.class);
                            notice.desUserIdEcpt = DataCenter.getUserIdEcpt();
                            notice.read = false;
                            launchIntent.putExtra("notice", notice);
                            // For LIKE_POST_COMMENT and COMMENT_AT notices the post id comes from
                            // targetPostId, otherwise from targetId, replacing the postId from the
                            // push.
                            launchIntent.putExtra("KEY_POST_ID", notice.type == NoticeType.LIKE_POST_COMMENT || notice.type == NoticeType.COMMENT_AT ? notice.targetPostId : notice.targetId);
                            launchIntent.putExtra("targetUserIdEcpt", notice.type == NoticeType.COMMENT_AT ? notice.targetIdEcpt : notice.actorIdEcpt);
                            if (notice.type == NoticeType.COMMENT_AT || notice.type == NoticeType.LIKE_POST_COMMENT) {
                                launchIntent.putExtra("targetCommentId", notice.targetCommentId);
                            }
                            launchIntent.putExtra("AT", notice.type == NoticeType.COMMENT_AT || notice.type == NoticeType.LIKE_POST_COMMENT);
                            launchIntent.putExtra("source", "MESSAGE_TIP");
                            launchIntent.putExtra("commentAnonymous", notice.type == NoticeType.COMMENT_ANONYMOUS_POST);

                            // addUnReadNum(1) counts only while the app is in the background; in
                            // the foreground the notice is still buffered.
                            processNotices(noticeList, noticeLikeList, noticeVoteList, noticeGiftList, noticeWipeDustList, notice, false, false, false, false);
                            addUnReadNum(1);
                            // A notice tied to a song opens the music story screen instead, after
                            // the notice has been stored.
                            if (notice.songId != 0) {
                                launchIntent = RingRouter.instance().service(SquareService.class).getMusicStoryActivityIntent(appContext, notice.songId);
                            }
                        }
                    }
                    break;
                // Follows the router URL when the push has one; otherwise the homepage stays.
                case "AI_SINGER_PUSH":
                    Intent aiSingerIntent = type2RingRouter(pushMsg);
                    if (aiSingerIntent != null) {
                        launchIntent = aiSingerIntent;
                    }
                    break;
                // Opens the notice list and buffers the notice when one is attached.
                case "GIFT_SYS_DISPATCH":
                case "RECEIVE_GIFT_FEEDBACK":
                    launchIntent = new Intent(appContext, Trustee.instance().getRouterNode("/notice/NewNoticeListActivity").getTarget());
                    String json1 = pushMsg.getExt("notice");
                    if (!TextUtils.isEmpty(json1)) {
                        Notice notice1 = GsonTool.jsonToEntity(json1, Notice.class);
                        notice1.desUserIdEcpt = DataCenter.getUserIdEcpt();
                        notice1.read = false;
                        processNotices(noticeList, noticeLikeList, noticeVoteList, noticeGiftList, noticeWipeDustList, notice1, false, TextUtils.equals("VOTE_POST", type), TextUtils.equals("POST_GIFT_NOTICE", type), false);
                        addUnReadNum(1);
                    }
                    break;

                // Unlike the post cases, read is left as parsed and no destination is set, so a
                // tap opens the homepage.
                case "ANSWER_ASSISTANT":
                case "PRIVATE_ONLINE_CALL_LIKE":
                case "PUBLIC_ONLINE_CALL_LIKE":
                    String json2 = pushMsg.getExt("notice");
                    if (!TextUtils.isEmpty(json2)) {
                        Notice notice1 = GsonTool.jsonToEntity(json2, Notice.class);
                        notice1.desUserIdEcpt = DataCenter.getUserIdEcpt();
                        processNotices(noticeList, noticeLikeList, noticeVoteList, noticeGiftList, noticeWipeDustList, notice1, false, false, false, false);
                        addUnReadNum(1);
                    }
                    break;

                // Post-related pushes open the post detail when postId is positive. VOTE_POST and
                // POST_GIFT_NOTICE also add vote or gift wrappers through the typed flags.
                case "POST_DETAIL": // 内层评论
                case "RECOMMEND_POST":
                case "HTML5":
                case "POST_GIFT_NOTICE": // 帖子送礼
                case "FOLLOWEE_PUBLISH_POST":
                case "ADDPOST_SP_CONCERN_NOTICE":
                case "AT":
                case "FOLLOWPOST":
                case "VOTE_POST":
                    long postId1 = NumberUtils.string2Long(pushMsg.getExt("postId"));
                    if (postId1 > 0) {
                        launchIntent = new Intent(appContext, Trustee.instance().getRouterNode("/post/postDetail").getTarget());
                        launchIntent.putExtra("KEY_POST_ID", postId1);
                        launchIntent.putExtra("source", "PUSH");
                        launchIntent.putExtra("key_chatsource", "PUSH");
                        String json = pushMsg.getExt("notice");
                        if (!TextUtils.isEmpty(json)) {
                            notice = GsonTool.jsonToEntity(json, Notice.class);
                            notice.desUserIdEcpt = DataCenter.getUserIdEcpt();
                            notice.read = false;
                            launchIntent.putExtra("notice", notice);
                            processNotices(noticeList, noticeLikeList, noticeVoteList, noticeGiftList, noticeWipeDustList, notice, false, TextUtils.equals("VOTE_POST", type), TextUtils.equals("POST_GIFT_NOTICE", type), false);
                            addUnReadNum(1);
                            if (notice.songId != 0) {
                                launchIntent = RingRouter.instance().service(SquareService.class).getMusicStoryActivityIntent(appContext, notice.songId);
                            }
                        }

                    }
                    break;
                // Like pushes also pass isLike, so LIKE_POST notices get a like wrapper as well.
                case "LIKE_POST":
                case "LIKE_POST_COMMENT": // 点赞评论
                case "LIKEPOST": // 跳到帖子详情
                    long postId2 = NumberUtils.string2Long(pushMsg.getExt("postId"));
                    if (postId2 > 0) {
                        launchIntent = new Intent(appContext, Trustee.instance().getRouterNode("/post/postDetail").getTarget());
                        launchIntent.putExtra("KEY_POST_ID", postId2);
                        launchIntent.putExtra("source", "PUSH");
                        launchIntent.putExtra("key_chatsource", "PUSH");
                        String json = pushMsg.getExt("notice");
                        if (!TextUtils.isEmpty(json)) {
                            notice = GsonTool.jsonToEntity(json, Notice.class);
                            notice.desUserIdEcpt = DataCenter.getUserIdEcpt();
                            notice.read = false;
                            launchIntent.putExtra("notice", notice);
                            launchIntent.putExtra("KEY_POST_ID", notice.type == NoticeType.LIKE_POST_COMMENT || notice.type == NoticeType.COMMENT_AT ? notice.targetPostId : notice.targetId);
                            // LIKEPOST leaves out targetUserIdEcpt; the two other like types set
                            // it.
                            if (!type.equals("LIKEPOST")) {
                                launchIntent.putExtra("targetUserIdEcpt", notice.type == NoticeType.COMMENT_AT ? notice.targetIdEcpt : notice.actorIdEcpt);
                            }
                            if (notice.type == NoticeType.COMMENT_AT || notice.type == NoticeType.LIKE_POST_COMMENT) {
                                launchIntent.putExtra("targetCommentId", notice.targetCommentId);
                            }
                            launchIntent.putExtra("AT", notice.type == NoticeType.COMMENT_AT || notice.type == NoticeType.LIKE_POST_COMMENT);
                            launchIntent.putExtra("source", "MESSAGE_TIP");
                            launchIntent.putExtra("commentAnonymous", notice.type == NoticeType.COMMENT_ANONYMOUS_POST ? true : false);
                            // Copies likeType from the parsed ext object when present.
                            NoticeExtJsonObj extJsonObj = notice.extJsonObj;
                            if (extJsonObj != null) {
                                notice.likeType = extJsonObj.likeType;
                            }
                            processNotices(noticeList, noticeLikeList, noticeVoteList, noticeGiftList, noticeWipeDustList, notice, true, false, false, false);
                            addUnReadNum(1);
                            if (notice.songId != 0) {
                                launchIntent = RingRouter.instance().service(SquareService.class).getMusicStoryActivityIntent(appContext, notice.songId);
                            }

                        }

                    }
                    break;

                // Opens the homepage on tab index 1 with flags marking the selfie entry.
                case "selfie": // 自拍
                    launchIntent = new Intent(appContext, Trustee.instance().getRouterNode("/common/homepage").getTarget());
                    launchIntent.putExtra("home_idex", 1);
                    launchIntent.putExtra("refreshPlanet", false);
                    launchIntent.putExtra("isLogin", false);
                    launchIntent.putExtra("fromSelfie", true);
                    break;


                // Hands the whole ext map, as JSON, to PushJumpHelper to build the destination.
                case "POST_DETAIL_OFFI":
                case "TAG_BANNER":
                case "RING_OFFICIAL":
                case "ACTIVITY":
                case "REGISTER_PUSH_CHAT_LIST":
                case "TAG_POST":
                case "REGISTER_PUSH_KNEADING":
                case "TEAM_CARD_MATCH_SUCCESS":
                case "REGISTER_PUSH_ATTRACTION_SIGN":
                case "REGISTER_PUSH_STAR":
                case "POST_DETAIL_FOLLOW":
                case "TEST_LIST":
                    try {
                        launchIntent = PushJumpHelper.getLaunchIntent(new JSONObject(pushMsg.extMap), true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Same as the cases above, with push_type "PLANET" added.
                case "PLANET": {//穿越星球
                    try {
                        launchIntent = PushJumpHelper.getLaunchIntent(new JSONObject(pushMsg.extMap), true);
                        launchIntent.putExtra("push_type", "PLANET");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

                // Needs tagName; tagId is added only when it is positive.
                case "TAG_SQUARE":// 进入广场
                    String topic = pushMsg.getExt("tagName");
                    long tagId = NumberUtils.string2Long(pushMsg.getExt("tagId"));
                    if (!TextUtils.isEmpty(topic)) {
                        launchIntent = new Intent(appContext, Trustee.instance().getRouterNode("/square/tagSquareActivity0").getTarget());
                        launchIntent.putExtra("topic", topic);
                        if (tagId > 0) {
                            launchIntent.putExtra("tagId", tagId);
                        }
                    }

                    break;

                case "PRAISE_HELP":
                case "PRAISE_WALL":
                    // The event is posted before parsing, so listeners refresh even when no notice
                    // is attached.
                    MartianEvent.post(new NewPraiseWallMsgEvent());
                    Notice praiseNotice = GsonTool.jsonToEntity(pushMsg.getExt("notice"), Notice.class);
                    if (praiseNotice != null) {
                        praiseNotice.desUserIdEcpt = DataCenter.getUserIdEcpt();
                    }
                    try {
                        launchIntent = PushJumpHelper.getLaunchIntent(new JSONObject(pushMsg.extMap), true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (praiseNotice != null) {
                        processNotices(noticeList, noticeLikeList, noticeVoteList, noticeGiftList, noticeWipeDustList, praiseNotice, false, false, false, false);
                        addUnReadNum(1);
                    }
                    break;

                // Opens the notice list with the room and owner ids.
                case "FOLLOW_VIDEO_PARTY_CREATE_REMIND":
                    //关注者点开视频派对推送逻辑
                    String roomId3 = pushMsg.getExt("roomId");
                    String ownerId3 = pushMsg.getExt("userId");
                    launchIntent = new Intent(appContext, Trustee.instance().getRouterNode("/notice/NewNoticeListActivity").getTarget());
                    launchIntent.putExtra("roomId", roomId3);
                    launchIntent.putExtra("ownerId", ownerId3);
                    launchIntent.putExtra("source", "PUSH");
                    launchIntent.putExtra("key_chatsource", "PUSH");
                    launchIntent.putExtra("notice_type", type);
                    String json3 = pushMsg.getExt("notice");
                    if (!TextUtils.isEmpty(json3)) {
                        Notice notice1 = GsonTool.jsonToEntity(json3, Notice.class);
                        launchIntent.putExtra("notice", notice1);
                        launchIntent.putExtra("tabType", notice1.tab);
                        noticeList.add(notice1);
                        // This case and VIDEO_PARTY_CREATE_REMIND write noticeList straight away
                        // on the calling thread, outside processNotices and its busy flags.
                        noticeDao.updateOrInsert(noticeList, () -> {
                        });
                        addUnReadNum(1);
                    }
                    break;
                // Same handling as the follow variant above.
                case "VIDEO_PARTY_CREATE_REMIND":
                    String roomId2 = pushMsg.getExt("roomId");
                    String ownerId2 = pushMsg.getExt("userId");
                    launchIntent = new Intent(appContext, Trustee.instance().getRouterNode("/notice/NewNoticeListActivity").getTarget());
                    launchIntent.putExtra("ownerId", ownerId2);
                    launchIntent.putExtra("roomId", roomId2);
                    launchIntent.putExtra("source", "PUSH");
                    launchIntent.putExtra("key_chatsource", "PUSH");
                    launchIntent.putExtra("notice_type", type);
                    String json4 = pushMsg.getExt("notice");
                    if (!TextUtils.isEmpty(json4)) {
                        Notice notice1 = GsonTool.jsonToEntity(json4, Notice.class);
                        launchIntent.putExtra("notice", notice1);
                        launchIntent.putExtra("tabType", notice1.tab);
                        noticeList.add(notice1);
                        noticeDao.updateOrInsert(noticeList, () -> {
                        });
                        addUnReadNum(1);
                    }
                    break;
                // Needs roomId. jumpDest 1 opens the room detail with a follow join code; any
                // other value, including unparsable text, opens the notice list.
                case "FOLLOW_CREATE_GROUP_ROOM":
                    // 关注的人建房
                    roomId = pushMsg.getExt("roomId");
                    jumpDest = NumberUtils.string2Int(pushMsg.getExt("jumpDest"));
                    SLogKt.SLogApi.i(TAG, "收到建房推送:jumpDest = " + jumpDest + ",type = " + type);
                    if (!TextUtils.isEmpty(roomId)) {
                        if (jumpDest == 1) {
                            launchIntent = new Intent(appContext, Trustee.instance().getRouterNode("/chat/chatRoomDetail").getTarget());
                            launchIntent.putExtra("joinCode", "OFFSITE:PUSH:FOLLOW");
                        } else {
                            launchIntent = new Intent(appContext, Trustee.instance().getRouterNode("/notice/NewNoticeListActivity").getTarget());
                        }
                        launchIntent.putExtra("roomId", roomId);
                        launchIntent.putExtra("source", "PUSH");
                        launchIntent.putExtra("key_chatsource", "PUSH");
                        launchIntent.putExtra("notice_type", type);
                        String json = pushMsg.getExt("notice");
                        if (!TextUtils.isEmpty(json)) {
                            Notice notice1 = GsonTool.jsonToEntity(json, Notice.class);
                            launchIntent.putExtra("notice", notice1);
                            launchIntent.putExtra("tabType", notice1.tab);
                            processNotices(noticeList, noticeLikeList, noticeVoteList, noticeGiftList, noticeWipeDustList, notice1, false, false, false, false);
                            addUnReadNum(1);
                        }
                    }
                    break;
                // Returns an intent with no component, carrying the room id and the whole ext map
                // as JSON, before trackId is added.
                case "PUSH_HOT_CHAT_ROOM":
                    roomId = pushMsg.getExt("roomId");
                    Intent intent1 = new Intent();
                    intent1.putExtra("roomId", roomId);
                    intent1.putExtra("pushType", "PUSH_HOT_CHAT_ROOM");
                    intent1.putExtra("extMap", GsonUtils.entityToJson(pushMsg.extMap));
                    return intent1;
                // The notice's tab is preferred; without one, the push type is passed so the list
                // can choose.
                case "CHAT_ROOM_RING_POWER_REWARD":
                case "CONTRIBUTION_REVIEW_PASS":
                case "CONTRIBUTION_ASSISTANT":
                case "THANK_POST_GIFT_NOTICE":
                case "BELL_NOTICE_PAGE":
                    launchIntent = new Intent(appContext, Trustee.instance().getRouterNode("/notice/NewNoticeListActivity").getTarget());
                    launchIntent.putExtra("source", "PUSH");
                    launchIntent.putExtra("key_chatsource", "PUSH");
                    String json110 = pushMsg.getExt("notice");
                    if (!TextUtils.isEmpty(json110)) {
                        Notice notice11 = GsonTool.jsonToEntity(json110, Notice.class);
                        launchIntent.putExtra("notice", notice11);
                        if (!TextUtils.isEmpty(notice11.tab)) {
                            launchIntent.putExtra("tabType", notice11.tab);
                        } else {
                            launchIntent.putExtra("notice_type", type);
                        }
                        processNotices(noticeList, noticeLikeList, noticeVoteList, noticeGiftList, noticeWipeDustList, notice11, false, false, false, false);
                        addUnReadNum(1);
                    }
                    break;
                case "CHAT_ROOM_REMIND":
                    roomId = pushMsg.getExt("roomId");
                    jumpDest = NumberUtils.string2Int(pushMsg.getExt("jumpDest"));
                    SLogKt.SLogApi.i(TAG, "收到建房推送:jumpDest = " + jumpDest + ",type = " + type);
                    if (!TextUtils.isEmpty(roomId)) {
                        if (jumpDest == 1) {
                            launchIntent = new Intent(appContext, Trustee.instance().getRouterNode("/chat/chatRoomDetail").getTarget());
                            launchIntent.putExtra("joinCode", "OFFSITE:PUSH:REMINDER");
                        } else {
                            launchIntent = new Intent(appContext, Trustee.instance().getRouterNode("/notice/NewNoticeListActivity").getTarget());
                        }
                        launchIntent.putExtra("roomId", roomId);
                        launchIntent.putExtra("source", "PUSH");
                        launchIntent.putExtra("key_chatsource", "PUSH");
                        launchIntent.putExtra("notice_type", type);
                        String json = pushMsg.getExt("notice");
                        if (!TextUtils.isEmpty(json)) {
                            Notice notice1 = GsonTool.jsonToEntity(json, Notice.class);
                            launchIntent.putExtra("notice", notice1);
                            launchIntent.putExtra("tabType", notice1.tab);
                            processNotices(noticeList, noticeLikeList, noticeVoteList, noticeGiftList, noticeWipeDustList, notice1, false, false, false, false);
                            addUnReadNum(1);
                        }
                    }
                    break;
                // Raises the unread count before the notice is stored, and stores it as a fold
                // keyed by targetId.
                case "LIKE_TAG_INTRO": // 广场小传被点赞, 跳转详情
                    String json0 = pushMsg.getExt("notice");
                    if (!TextUtils.isEmpty(json0)) {
                        Notice notice1 = GsonTool.jsonToEntity(json0, Notice.class);
                        if (notice1 != null) {
                            notice1.desUserIdEcpt = DataCenter.getUserIdEcpt();
                            notice1.read = false;
                            addUnReadNum(1);
                            // Targeted by class name instead of the router.
                            String fullName = "cn.syvefen.android.component.square.tag.EntryTotalActivity";
                            launchIntent = new Intent();
                            launchIntent.setClassName(appContext.getPackageName(), fullName);
                            if (!TextUtils.isEmpty(notice1.extJson)) {
                                notice1.noticeExtJson = GsonUtils.jsonToEntity(notice1.extJson, NoticeExtJson.class);
                                launchIntent.putExtra("tagName", notice1.noticeExtJson.tagName);
                            }
                            launchIntent.putExtra("currentIntroId", notice1.targetId);
                            processNoticeTargetIdFolds(notice1);
                        }
                    }
                    break;
                // The router URL is the destination when present; the notice is folded by
                // subTargetId.
                case "HOME_PAGE_LIKED": // 主页被点赞
                    String brarilioUrl = pushMsg.getExt("brarilioUrl");
                    if (!TextUtils.isEmpty(brarilioUrl)) {
                        launchIntent = new Intent();
                        launchIntent.putExtra("brarilioUrl", brarilioUrl);
                        launchIntent.putExtra("pushType", "ring_router_url");
                    }
                    String json0141 = pushMsg.getExt("notice");
                    if (!TextUtils.isEmpty(json0141)) {
                        Notice notice1 = GsonTool.jsonToEntity(json0141, Notice.class);
                        if (notice1 != null) {
                            notice1.desUserIdEcpt = DataCenter.getUserIdEcpt();
                            notice1.read = false;
                            processNoticeFolds(notice1);
                            addUnReadNum(1);
                        }
                    }
                    break;
                // Opens the notice list and folds the attached notice.
                case "PRICK_BUBBLING_PUSH":
                    launchIntent = new Intent(appContext, Trustee.instance().getRouterNode("/notice/NewNoticeListActivity").getTarget());
                    String bubbleJson = pushMsg.getExt("notice");
                    if (!TextUtils.isEmpty(bubbleJson)) {
                        Notice notice1 = GsonTool.jsonToEntity(bubbleJson, Notice.class);
                        if (notice1 != null) {
                            notice1.desUserIdEcpt = DataCenter.getUserIdEcpt();
                            notice1.read = false;
                            processNoticeFolds(notice1);
                            addUnReadNum(1);
                        }
                    }
                    break;
                // When the per-user preference flag is set, the match counts towards
                // otherUnReadCount and the method returns null, so the notification opens the
                // homepage.
                case "LOVE_BELL_MATCH_SUCCESS":
                    if (SPUtils.getBoolean(MartianApp.getInstance().getString(R.string.sp_should_show_cool_love_match) + DataCenter.getUserIdEcpt(), false)) {
                        otherUnReadCount++;
                        return null;
                    }
                    break;
                // Counted in otherUnReadCount; the homepage stays the target.
                case "ONLINE_CALL_PUBLIC":
                    otherUnReadCount++;
                    break;
                // Buffers the notice and adds to the unread count even in the foreground, then
                // refreshes the badge without a notification object.
                case "FOLLOW_USER_POST":
                    String brarilioUrl1041 = pushMsg.getExt("notice");
                    if (!TextUtils.isEmpty(brarilioUrl1041)) {
                        Notice notice1 = GsonTool.jsonToEntity(brarilioUrl1041, Notice.class);
                        notice1.desUserIdEcpt = DataCenter.getUserIdEcpt();
                        processNotices(noticeList, noticeLikeList, noticeVoteList, noticeGiftList, noticeWipeDustList, notice1, false, false, false, false);
                        addUnReadNum(false, 1);
                        setIconBadgeNum(null, false);
                    }
                    // show_notification false makes sendNotification post nothing for this push.
                    launchIntent = new Intent();
                    launchIntent.putExtra("show_notification", false);
                    break;
                // Opens the user's homepage when userId is positive, and buffers the notice if one
                // is attached.
                case "MD_SIGNATURE_SP_CONCERN_NOTICE":
                case "HOMEPAGE":
                case "FOLLOW":
                    long homepageUserId = NumberUtils.string2Long(pushMsg.getExt("userId"));
                    if (homepageUserId > 0) {
                        launchIntent = new Intent(appContext, Trustee.instance().getRouterNode("/account/userHomepage").getTarget());
                        launchIntent.putExtra("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(String.valueOf(homepageUserId)));
                        launchIntent.putExtra("source", "PUSH");
                        launchIntent.putExtra("key_chatsource", "PUSH");
                        String json = pushMsg.getExt("notice");
                        if (!TextUtils.isEmpty(json)) {
                            Notice notice1 = GsonTool.jsonToEntity(json, Notice.class);
                            notice1.desUserIdEcpt = DataCenter.getUserIdEcpt();
                            launchIntent.putExtra("notice", notice1);
                            processNotices(noticeList, noticeLikeList, noticeVoteList, noticeGiftList, noticeWipeDustList, notice1, false, false, false, false);
                            addUnReadNum(1);
                        }
                    }
                    break;
                // Like the homepage cases, but show_notification false means nothing is posted.
                case "MOST_MATCH_USER":
                    long userId = NumberUtils.string2Long(pushMsg.getExt("userId"));
                    if (userId > 0) {
                        launchIntent = new Intent(appContext, Trustee.instance().getRouterNode("/account/userHomepage").getTarget());
                        launchIntent.putExtra("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(String.valueOf(userId)));
                        launchIntent.putExtra("KEY_SOURCE", "MOST_MATCH_USER");
                        launchIntent.putExtra("show_notification", false);
                        String json038 = pushMsg.getExt("notice");
                        if (!TextUtils.isEmpty(json038)) {
                            Notice notice1 = GsonTool.jsonToEntity(json038, Notice.class);
                            notice1.desUserIdEcpt = DataCenter.getUserIdEcpt();
                            launchIntent.putExtra("notice", notice1);
                            launchIntent.putExtra("tabType", notice1.tab);
                            processNotices(noticeList, noticeLikeList, noticeVoteList, noticeGiftList, noticeWipeDustList, notice1, false, false, false, false);
                            addUnReadNum(1);
                        }
                    }
                    break;

                // The publish screen is chosen only when a notice is attached; otherwise the
                // homepage stays.
                case "INVITE_ADD_POST": // 邀请发帖
                    String json60 = pushMsg.getExt("notice");
                    if (!TextUtils.isEmpty(json60)) {
                        Notice notice1 = GsonTool.jsonToEntity(json60, Notice.class);
                        if (notice1 != null) {
                            notice1.desUserIdEcpt = DataCenter.getUserIdEcpt();
                            notice1.read = false;
                            processNotices(noticeList, noticeLikeList, noticeVoteList, noticeGiftList, noticeWipeDustList, notice1, false, TextUtils.equals("VOTE_POST", type), TextUtils.equals("POST_GIFT_NOTICE", type), false);
                            addUnReadNum(1);
                        }
                        launchIntent = RingRouter.instance().service(PublishService.class).getPublishActivityIntent(appContext);
                    }
                    break;
                // Both types open the notice list on the notice's tab.
                case "BG_IMG_CLEAN_ONLINE":
                case "BG_IMG_CLEAN":
                    launchIntent = new Intent(appContext, Trustee.instance().getRouterNode("/notice/NewNoticeListActivity").getTarget());
                    String json5 = pushMsg.getExt("notice");
                    if (!TextUtils.isEmpty(json5)) {
                        Notice notice2 = GsonTool.jsonToEntity(json5, Notice.class);
                        notice2.desUserIdEcpt = DataCenter.getUserIdEcpt();
                        launchIntent.putExtra("tabType", notice2.tab);
                        // Only BG_IMG_CLEAN gets a wipe-dust wrapper; the _ONLINE variant is
                        // stored as a plain notice.
                        processNotices(noticeList, noticeLikeList, noticeVoteList, noticeGiftList, noticeWipeDustList, notice2, false, false, false, TextUtils.equals("BG_IMG_CLEAN", type));
                        addUnReadNum(1);
                    }
                    launchIntent.putExtra("notice_type", type);
                    break;
                // Opens the notice list with no notice stored.
                case "BELL_NOTICE":
                case "NOTICE_BELL":
                    launchIntent = new Intent(appContext, Trustee.instance().getRouterNode("/notice/NewNoticeListActivity").getTarget());
                    break;
                case "CHAT_LIMIT_SPECIAL_GIFTS":
                    launchIntent = new Intent(appContext, Trustee.instance().getRouterNode("/common/homepage").getTarget());
                    launchIntent.putExtra("home_idex", 2);
                    break;
                // Posts the official-notice event and returns the homepage intent, which already
                // carries trackId.
                case "ADMIN_PUSH":
                    MartianEvent.post(new OfficialNoticeEvent(1));
                    return launchIntent;
                // noticeId holds a JSON array of ids; an empty or unparsable list leaves the
                // homepage without deleting anything.
                case "NOTICE_WITHDRAW":
                    List<String> noticeIds = GsonTool.jsonToArrayEntity(pushMsg.getExt("noticeId"), String.class);
                    if (ListUtils.isEmpty(noticeIds)) break;
                    RxUtils.runThread(c -> {
                        if (noticeDao != null) {
                            noticeDao.deleteNotices(noticeIds);
                        }
                    });
                    break;
                case "LOTTERY":
                    launchIntent = new Intent(appContext, Trustee.instance().getRouterNode("/common/ringOfficial").getTarget());
                    break;
                // Plays the reply sound unless the message is silent; the homepage stays the
                // target.
                case "userFunction":
                    if (!EaseCommonUtils.isSilentMessage(emMessage)) {
                        SoundManager.getInstance().playReplyPost();
                    }
                    break;
                // Returns a router intent for the notice list before trackId is added.
                case "LYB_SYSTEM_NOTICE":
                    Intent chatIntent = new Intent();
                    chatIntent.putExtra("brarilioUrl", "app://link.example/chat/noticeList");
                    chatIntent.putExtra("pushType", "ring_router_url");
                    return chatIntent;
                // Opens the web page for the tag-pass URL.
                case "APPLY_TAG_PASS":
                    launchIntent = new Intent(appContext, Trustee.instance().getRouterNode("/web/web").getTarget());
                    launchIntent.putExtra("url", H5Helper.buildUrl(Const.H5URL.GRAVITY_TAG, null));
                    break;
                default:
                    break;
            }
            // "chat" has no case label, so it is handled here: the target becomes the conversation
            // for the chatId ext.
            if ("chat".equals(type)) {
                launchIntent = RingRouter.instance().service(IChatH5Service.class).getConversationActivityIntent(appContext, DataCenter.genUserIdEcpt(pushMsg.getExt("chatId")));
                launchIntent.putExtra("KEY_SOURCE", "NOTICE");
                launchIntent.putExtra("userIdEcpt", DataCenter.genUserIdEcpt(pushMsg.getExt("chatId")));
                launchIntent.putExtra("chatType", 1);
            }
            // Every push that reaches this point carries trackId on its final intent.
            launchIntent.putExtra("trackId", pushMsg.getExt("trackId"));
            return launchIntent;
        }
        return null;
    }

    /**
     * Returns null when the push has no brarilioUrl, so callers fall back to their own routing.
     */
    private static Intent type2RingRouter(PushMsg pushMsg) {
        // The intent has no component; it carries the route in brarilioUrl, with pushType marking
        // it as a router URL.
        String brarilioUrl = pushMsg.getExt("brarilioUrl");
        if (!TextUtils.isEmpty(brarilioUrl)) {
            Intent intent = new Intent();
            intent.putExtra("brarilioUrl", brarilioUrl);
            intent.putExtra("trackId", pushMsg.getExt("trackId"));
            intent.putExtra("pushType", "ring_router_url");
            return intent;
        }
        return null;
    }

    /**
     * Counts only while the app is in the background.
     */
    public static void addUnReadNum(int addCount) {
        addUnReadNum(true, addCount);
    }

    /**
     * With background set to true, a foreground app leaves the count unchanged; false always
     * counts.
     */
    public static void addUnReadNum(boolean background, int addCount) {
        if (background) {
            if (!AppListenerHelper.isRunInBackground) {
                return;
            }
        }
        String unReadNum = SP_BADGE_UNREAD_NUM;
        // For example, a stored 4 plus 1 stores 5 and sends 5.
        int num = SPUtils.getInt(unReadNum) + addCount;
        SPUtils.put(unReadNum, num);
        // The new total is also handed to ImHelper with type 1.
        ImHelper.getInstance().sendUnReadCountOnBackground(num, 1);
    }

    /**
     * Overwrites the stored count whether the app is in the foreground or not.
     */
    public static void setUnReadNum(int num) {
        SPUtils.put(SP_BADGE_UNREAD_NUM, num);
        ImHelper.getInstance().sendUnReadCountOnBackground(num, 1);
    }

    /**
     * Sets the launcher badge from the stored unread count, the chat unread count and
     * otherUnReadCount. Errors are printed and ignored.
     */
    public static void setIconBadgeNum(Notification mNotification, boolean admin) {
        try {
            // In the foreground the badge is left alone.
            if (!AppListenerHelper.isRunInBackground) {
                return;
            }
            // For example, 5 stored, 3 chat and 1 other give a badge of 9.
            int num = SPUtils.getInt(SP_BADGE_UNREAD_NUM) + ImHelper.getInstance().unReadChatCount + otherUnReadCount;
            // Call and admin posts on MIUI force the badge to 1.
            if (admin) {
                if (OSUtils.isMIUI()) {
                    num = 1;
                }
            }
            // Oppo launchers get the number through OppoBadgeUtils; others get it through the
            // manager, together with the notification, which may be null.
            if (OSUtils.isOppo()) {
                OppoBadgeUtils.setAppBadgeCount(CornerStone.getContext(), num);
            } else {
                iconBadgeNumManager.setIconBadgeNum(MartianApp.getInstance(),mNotification, num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the notice as a NoticeFold keyed by subTargetId, buffers it, and also adds the notice
     * to noticeList so it is stored both ways.
     */
    public void processNoticeFolds(Notice notice) {
        ApiConstants.isNewPush = true;
        synchronized (this) {
            NoticeFold noticeFold = new NoticeFold();
            noticeFold.id = notice.id;
            noticeFold.notice = notice;
            noticeFold.createTime = notice.createTime;
            // The fold type is the name of the notice's type enum, so a notice without a type
            // cannot be folded.
            noticeFold.foldType = notice.type.name();
            // The fold key is what separates this method from processNoticeTargetIdFolds.
            noticeFold.keyId = notice.subTargetId;
            noticeFoldList.add(noticeFold);
            if (noticeFoldList.size() >= NOTICE_NUM) {
                isNoticeFold = true;
                RxUtils.runNoticeThread(c -> {
                    if (noticeFoldDao == null) {
                        return;
                    }
                    noticeFoldDao.insertFullList(noticeFoldList, () -> {
                        isNoticeFold = false;
                    });
                });
            }
            // The plain notice joins noticeList and may trigger the threshold write.
            noticeList.add(notice);
            insertNotice();
        }
    }


    /**
     * Same steps as processNoticeFolds, except that the fold is keyed by targetId.
     */
    public void processNoticeTargetIdFolds(Notice notice) {
        ApiConstants.isNewPush = true;
        synchronized (this) {
            NoticeFold noticeFold = new NoticeFold();
            noticeFold.id = notice.id;
            noticeFold.notice = notice;
            noticeFold.createTime = notice.createTime;
            noticeFold.foldType = notice.type.name();
            // For example, a tag-intro like is folded by the intro's targetId.
            noticeFold.keyId = notice.targetId;
            noticeFoldList.add(noticeFold);
            if (noticeFoldList.size() >= NOTICE_NUM) {
                isNoticeFold = true;
                RxUtils.runNoticeThread(c -> {
                    if (noticeFoldDao == null) {
                        return;
                    }
                    noticeFoldDao.insertFullList(noticeFoldList, () -> {
                        isNoticeFold = false;
                    });
                });
            }
            noticeList.add(notice);
            insertNotice();
        }
    }
}
