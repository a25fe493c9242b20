/*
 * Process-wide singleton that, for the conversation screen handed to init, blocks extra outgoing
 * type-1 messages while the round count with the partner is zero and the partner has not replied,
 * and inserts a local tip message in their place. The send listener checks each outgoing message
 * against per-peer timestamps and the conversation's "socialScoreHasReply" ext flag. The receive
 * listener sets that flag once a qualifying message arrives from the partner, which stops later
 * interception. init must run first: both guards return false while the weak fragment reference is
 * null or cleared, so nothing is blocked. unRegisteListener removes both IM listeners, unregisters
 * the connectivity receiver and drops the fragment reference.
 */
package cn.syvefen.android.component.chat.helper;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import cn.syvefen.android.chat.utils.ConversationRecordUtil;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter;
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt;
import cn.syvefen.android.component.chat.bean.CommonTipTextBean;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.component.chat.utils.ValidMessageUtils;
import cn.syvefen.android.component.utils.SocialScoreNetworkBroadcast;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.listener.ImMessageSendStatusListener;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.executors.LightExecutor;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

public class SocialScoreMsgHelper {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile SocialScoreMsgHelper instance;
    private boolean hasRegisteSocialReceive = false;
    /**
     * Weak so the singleton does not keep a closed conversation screen alive; isCurrentUser and
     * roundCountIsZero both treat a collected fragment as "not active".
     */
    private WeakReference<BaseConversationFragment> weakConversationFragment;
    private SocialScoreNetworkBroadcast socialScoreNetworkBroadcast;
    private ImMessageSendStatusListener msgSendListener;
    private MsgListener msgReceiveListener;

    public static SocialScoreMsgHelper getInstance() {
        if (instance == null) {
            synchronized (SocialScoreMsgHelper.class) {
                if (instance == null) {
                    instance = new SocialScoreMsgHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces any previous fragment, so the helper follows whichever conversation screen called
     * init last.
     */
    public void init(BaseConversationFragment conversationFragment) {
        weakConversationFragment = new WeakReference<>(conversationFragment);
    }

    /**
     * A remote config switch set to true skips registration entirely. The listeners are built
     * lazily and reused across calls until unRegisteListener nulls them.
     */
    public void registeListener() {
        if (RingConfigCenter.INSTANCE.getBoolean("chat_close_social_intercept_msg", false)) return;
        if (msgSendListener == null) {
            msgSendListener = new ImMessageSendStatusListener() {
                @Override
                public boolean onInterceptSendAndFail(ImMessage imMessage) {
                    if (imMessage == null) return false;
                    if (imMessage.msgType != 1) return false;
                    if (!roundCountIsZero()) return false;
                    String otherId = imMessage.getOtherId();
                    if (!isCurrentUser(otherId)) return false;//当前不是会话界面，不处理
                    Conversation conversation = ImManager.getInstance().getChatManager().getConversation(otherId);
                    if (conversation != null) {
                        boolean hasReply = conversation.getBooleanExt("socialScoreHasReply");
                        if (hasReply) return false;
                    }
                    // 对方发来的最后一条消息
                    ImMessage m = ConversationRecordUtil.getLastCustomFilterMessage(conversation, t -> t.getFrom().equals(otherId));
                    if (ValidMessageUtils.isSocialScoreInValid(m)) return false;

                    // Example: the stored time starts at 0, so the first qualifying message gives
                    // now − 0 ≥ 86,400,000 and is allowed unless isSocialScoreFirstInValid holds.
                    // Its send time is then saved. A second one ten minutes later gives 600,000 <
                    // 86,400,000 and is intercepted.
                    if (ValidMessageUtils.isSocialScoreInValid(imMessage)) {
                        long gap = SKVExt.getLongWithUser(KEY_LAST_SEND_SUC_MSG_TIME + otherId, 0L);
                        boolean b = checkTimeIn24Hours(gap);
                        boolean isValid = ValidMessageUtils.isSocialScoreFirstInValid(imMessage);
                        if (b || isValid) {
                            // The tip goes through LightExecutor.ui with a 200 argument. The
                            // listener returns true at once without waiting for it.
                            LightExecutor.ui(200, () -> {
                                sendPromoteScoreMsg(otherId, imMessage.msgId);
                            });
                            return true;
                        }
                        // Reached only when the message is allowed, so the 24-hour window counts
                        // from the last allowed qualifying send to this peer.
                        SKVExt.putLongWithUser(KEY_LAST_SEND_SUC_MSG_TIME + otherId, new Date().getTime());
                    }
                    return false;
                }

                @Override
                public String listenerSource() {
                    return "SocialScore";
                }
            };
        }

        if (msgReceiveListener == null) {
            msgReceiveListener = new MsgListener() {
                @Override
                public void onChatMsgReceive(List<ImMessage> list) {
                    for (ImMessage msg : list) {
                        // The round count does not depend on the message, so one non-zero check
                        // ends the whole batch instead of skipping a single entry.
                        if (!roundCountIsZero()) break;
                        if (msg == null) continue;
                        if (msg.msgType != 1) continue;
                        // Only incoming messages that pass isSocialScoreInValid and come from the
                        // peer on screen count as a reply.
                        if (!ValidMessageUtils.isSocialScoreInValid(msg)) continue;
                        String otherId = msg.getOtherId();
                        if (!isCurrentUser(otherId)) continue;//当前不是会话界面，不处理
                        Conversation con = ImManager.getInstance().getChatManager().getConversation(otherId);
                        boolean hasReply = con.getBooleanExt("socialScoreHasReply");
                        if (!hasReply) {
                            // Once this flag is set, the send listener returns false for this
                            // conversation, so the partner's reply lifts the one-message limit.
                            con.putExtInfo("socialScoreHasReply", true);//标记对方已回复
                        }
                    }
                }

                @Override
                public void onRoamMsgReceive(int i, List<ImMessage> list) {

                }

                @Override
                public void onCmdMsgReceive(List<ImMessage> list) {

                }

                @Override
                public void onGroupChatMsgReceive(List<ImMessage> list) {

                }

                @Override
                public void onGroupRoamMsgReceive(int i, List<ImMessage> list) {

                }

                @Override
                public void onRefreshUi() {

                }

                @Override
                public void onDowngradeSignalMsgReceive(int imSignal, String msg, String code) {

                }
            };
        }

        ImManager.getInstance().addMsgSendStatusListener(msgSendListener);
        ImManager.getInstance().addMsgListener(msgReceiveListener);
    }

    /**
     * 86,400,000 ms, which fits in an int.
     */
    private static final int TIME_24_HOURS = 24 * 60 * 60 * 1000;

    /**
     * A start time of 0 (nothing stored) always falls outside the window.
     */
    private boolean checkTimeIn24Hours(long startTime) {
        Date now = new Date();
        return now.getTime() - startTime < TIME_24_HOURS;
    }

    private boolean isCurrentUser(String otherId) {
        // An empty or missing toChatUserId counts as no match, so no conversation is treated as
        // open.
        return (weakConversationFragment != null && weakConversationFragment.get() != null && !TextUtils.isEmpty(weakConversationFragment.get().toChatUserId) && weakConversationFragment.get().toChatUserId.equals(otherId));
    }

    private boolean roundCountIsZero() {
        // Reads the static toUser shared by all conversation fragments, but still needs a live
        // fragment reference before it can return true.
        return (weakConversationFragment != null && weakConversationFragment.get() != null && BaseConversationFragment.toUser != null && BaseConversationFragment.toUser.intimacy != null && BaseConversationFragment.toUser.intimacy.roundCount == 0);
    }

    private final static String SOCIAL_GRACE_MSG_WEB = "webview-v3/#/social-grace";

    /**
     * Inserts the "only one text message before the other side replies" tip as a local type-35
     * message, not one sent to the peer.
     */
    private void sendPromoteScoreMsg(String sessionId, String msgId) {
        // The key combines session and blocked message id, so each blocked message adds at most
        // one tip.
        boolean bWithUser = SKVExt.getBooleanWithUser("hasSendPromoteScoreMsg" + sessionId + msgId, false);
        if (bWithUser) return;//已经发过了

        CommonTipTextBean bean = new CommonTipTextBean();
        bean.setTitle("对方未回复前只能发送一条文字消息哦");
        bean.setUrl(Const.BASE_H5_URL + SOCIAL_GRACE_MSG_WEB);
        bean.setUrlText("去提升礼仪分 >");
        JsonMsg msg = new JsonMsg(
                "tip_promote_social_score", GsonTool.entityToJson(bean), "当前版本不支持该消息，请升级到最新版本");
        //本地消息
        ChatMessage chatMessage = ChatMessage.create(sessionId);
        chatMessage.setMsgType(35);
        chatMessage.putTransExt("msgShowType", "1");
        chatMessage.setMsgContent(msg);
        ImMessage sendMessage = ImMessage.createChatSendMsg(chatMessage, sessionId);
        Conversation conversation = ImManager.getInstance().getChatManager()
                .getConversation(sessionId);
        if (conversation == null) {
            conversation = ImManager.getInstance().getChatManager().createConversation(0, sessionId);
        }

        // The flag is written before insertion, so a null conversation still marks this tip as
        // shown.
        SKVExt.putBooleanWithUser("hasSendPromoteScoreMsg" + sessionId + msgId, true);

        //插入一条提升礼仪分提示消息
        if (conversation != null) {
            conversation.addLocalMessage(sendMessage);
        }
        // Posts a refresh event so the message list can show the new local tip.
        MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));
    }

    private static final String KEY_LAST_SEND_SUC_MSG_TIME = "lastSendSucMsgTime";

    /**
     * No-op if already registered or if the fragment or its context is gone. Because the flag
     * stays false in that case, a later call can retry.
     */
    public void registerNetworkChangeReceive() {
        if (hasRegisteSocialReceive) return;
        if (weakConversationFragment == null || weakConversationFragment.get() == null || weakConversationFragment.get().getContext() == null)
            return;
        if (socialScoreNetworkBroadcast != null) return;
        socialScoreNetworkBroadcast = new SocialScoreNetworkBroadcast(weakConversationFragment.get());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the fragment's context, so unRegisteListener needs that same context to
        // remove it.
        weakConversationFragment.get().getContext().registerReceiver(socialScoreNetworkBroadcast, intentFilter);
        hasRegisteSocialReceive = true;
    }

    /**
     * Inserts the badge tip into the given session at most once per 604,800,000 ms (seven days).
     * The timestamp key does not include the session, so the cap is shared by all sessions.
     */
    public void sendGuideScoreMsg(String sessionId) {
        long gap = SKVExt.getLongWithUser(KEY_SEND_GUIDE_SCORE_MSG, 0L);

        long diff = System.currentTimeMillis() - gap;
        if (diff < 3600000 * 24 * 7) {//一周弹一次提醒
            return;
        }
        // Saved before the insertion, so the seven-day wait starts even if no conversation can be
        // obtained.
        SKVExt.putLongWithUser(KEY_SEND_GUIDE_SCORE_MSG, System.currentTimeMillis());
        String title = "恭喜你获得礼仪分专属勋章，快去设置展示吧 ";
        CommonTipTextBean bean = new CommonTipTextBean();
        bean.setTitle(title);
        bean.setUrl(Const.BASE_H5_URL + SOCIAL_GRACE_MSG_WEB);
        bean.setUrlText("去查看 >");
        JsonMsg msg = new JsonMsg(
                "tip_promote_social_score", GsonTool.entityToJson(bean), "恭喜你获得礼仪分专属勋章，快去设置展示吧");
        //本地消息
        ChatMessage chatMessage = ChatMessage.create(sessionId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(msg);
        ImMessage sendMessage = ImMessage.createChatSendMsg(chatMessage, sessionId);
        Conversation conversation = ImManager.getInstance().getChatManager()
                .getConversation(sessionId);
        if (conversation == null) {
            conversation = ImManager.getInstance().getChatManager().createConversation(0, sessionId);
        }

        //插入一条礼仪分勋章提示消息
        if (conversation != null) {
            conversation.addLocalMessage(sendMessage);
        }
        MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));
    }

    private static final String KEY_SEND_GUIDE_SCORE_MSG = "sendGuideScoreMsg";

    /**
     * Each step is guarded by a null check, so the method can run more than once. After it runs,
     * registeListener and registerNetworkChangeReceive can register again.
     */
    public void unRegisteListener() {
        if (msgSendListener != null) {
            ImManager.getInstance().removeMsgSendStatusListener(msgSendListener);
            msgSendListener = null;
        }
        if (msgReceiveListener != null) {
            ImManager.getInstance().removeMsgListener(msgReceiveListener);
            msgReceiveListener = null;
        }

        if (socialScoreNetworkBroadcast != null) {
            if (weakConversationFragment != null && weakConversationFragment.get() != null && weakConversationFragment.get().getContext() != null) {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered. Catching it lets cleanup carry on to release().
                try {
                    weakConversationFragment.get().getContext().unregisterReceiver(socialScoreNetworkBroadcast);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            // Runs even when the context is already gone and the receiver could not be
            // unregistered.
            socialScoreNetworkBroadcast.release();
            socialScoreNetworkBroadcast = null;
        }
        hasRegisteSocialReceive = false;
        if (weakConversationFragment != null) {
            // Clearing the reference makes isCurrentUser and roundCountIsZero return false until
            // init is called again.
            weakConversationFragment.clear();
            weakConversationFragment = null;
        }
    }
}
