/*
 * Shows a game invitation in a two-sided chat row and keeps it in step with a 60-second invite
 * window. Each bind wraps the row in a fresh ViewHolder, records the holder and its message in two
 * static maps keyed by message id, and calls refreshHolder. refreshHolder either shows the expired
 * layout or starts a countdown whose ticks and finish send command messages to the peer. The
 * buttons send agree or refuse commands and open the game H5 page. The static maps are shared by
 * every RowGame instance: cancelHolders expires open invites, stops the countdowns and empties the
 * maps, while isWaitGame reads them to tell whether an invite is still open.
 */
package cn.syvefen.android.component.chat.widget;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.client.component.middle.platform.bean.intent.GameH5IntentBean;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.VersionUtils;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.client.component.middle.platform.view.CountDownView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.helper.VideoChatEngine;
import cn.syvefen.android.component.chat.utils.GameMsgHelper;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.android.component.tracks.GameEventUtilsV2;
import cn.syvefen.android.square.compoentservice.H5Service;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ClassExposed
public class RowGame extends SimpleRowChatDualLayoutItem {

    /**
     * Latest holder per message id; entries stay until cancelHolders clears them, so holders from
     * earlier binds remain referenced along with their countdowns.
     */
    public static HashMap<String, ViewHolder> holders = new HashMap<>();
    /**
     * Messages seen by bind, keyed by id; read by isWaitGame and onDestroy.
     */
    public static HashMap<String, ImMessage> gameMsgs = new HashMap<>();

    public RowGame(int chatStatus, ImUserBean toUser, AbsChatDualItem.OnRowChatItemClickListener listener) {
        super(chatStatus, toUser, listener);
    }

    private void bind(ImMessage message, ViewHolder holder) {
        gameMsgs.put(message.getMsgId(), message);
        holders.put(message.getMsgId(), holder);
        // The peer id, derived from the bound user's userIdEcpt, is the conversation key and the
        // target of the command messages.
        holder.refreshHolder(message, DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt));
    }

    @Override
    protected void bindReceiveView(AbsChatDualItem.ReceiveViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        // Both sides build the same holder type from the dual holder's item view.
        bind(message, new ViewHolder(holder, mToUser));
    }

    @Override
    protected void bindSendView(AbsChatDualItem.SendViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bind(message, new ViewHolder(holder, mToUser));
    }

    /**
     * onDestroy must run first, while gameMsgs still holds the messages, so open invites are
     * expired before the maps are emptied. The countdowns are stopped here as well.
     */
    public static void cancelHolders() {
        onDestroy();
        for (ViewHolder holder : holders.values()) {
            holder.cdvTime.stop();
        }
        gameMsgs.clear();
        holders.clear();
    }

    /**
     * Returns true when any message not in status 2 has an empty or INVITING game status; status 2
     * is the case refreshHolder shows with the receive layout. For example, a sent invite with no
     * "gameStatus" ext makes this return true.
     */
    public static boolean isWaitGame() {
        for (ImMessage message : gameMsgs.values()) {
            if (message.getMsgStatus() == 2) {
                continue;
            }
            String gameStatus = message.getChatMessage().getStringTransExt("gameStatus");
            if (!TextUtils.isEmpty(gameStatus) && !GameStatus.INVITING.equals(gameStatus)) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * For each still-open invite not in status 2, tells the recipient that the page expired and
     * marks the message EXPIRED locally. The same map is reused on every pass, with its "msgId"
     * entry overwritten each time.
     */
    private static void onDestroy() {
        Map<String, String> hashMap = new HashMap<>();
        for (ImMessage message : gameMsgs.values()) {
            if (message.getMsgStatus() == 2) {
                continue;
            }
            String gameStatus = message.getChatMessage().getStringTransExt("gameStatus");
            if (!TextUtils.isEmpty(gameStatus) && !GameStatus.INVITING.equals(gameStatus)) {
                continue;
            }
            hashMap.put("msgId", message.getMsgId());
            MessageSender.sendTransCmdMsg(message.getTo(), "game_draw_finish_page_expired", hashMap);
            GameMsgHelper.handleExistMsgMyself(message, GameStatus.EXPIRED, message.getTo());
        }
    }

    public static class ViewHolder extends AbsScreenshotItem.ViewHolder {

        /**
         * Peer whose app version decides whether the unsupported-version prompt is shown.
         */
        private ImUserBean vhToUser;
        private ImageView ivCover;
        private CountDownView cdvTime;
        private TextView tvInviteWait;
        private Button btnCancel;
        private Button btnSure;
        private TextView tvInviteExpired;
        private Button btnInviteAgain;
        private TextView tvPromt;

        ViewHolder(@NonNull AbsChatDualItem.ViewHolder holder, ImUserBean toUser) {
            super(holder.itemView);
            this.vhToUser = toUser;
            ivCover = obtainView(R.id.iv_cover);
            cdvTime = obtainView(R.id.cdv_time);
            tvInviteWait = obtainView(R.id.tv_invite_wait);
            btnCancel = obtainView(R.id.btn_cancel);
            btnSure = obtainView(R.id.btn_sure);
            tvInviteExpired = obtainView(R.id.tv_invite_expired);
            btnInviteAgain = obtainView(R.id.btn_invite_again);
            tvPromt = obtainView(R.id.tv_promt);
        }

        /**
         * Any game status other than empty or INVITING is final and shown with the expired layout.
         * Otherwise, the elapsed time decides between expiring the invite now and running a
         * countdown.
         */
        public void refreshHolder(ImMessage message, String id) {
            String gameStatus = message.getChatMessage().getStringTransExt("gameStatus");
            if (!TextUtils.isEmpty(gameStatus) && !GameStatus.INVITING.equals(gameStatus)) {
                if (message.getMsgStatus() == 2) {
                    showInviteExpiredReceive(gameStatus);
                } else {
                    showInviteExpiredSend(gameStatus);
                }

            } else {
                long sendTime = message.getLongExt("gameTime");
                // Elapsed seconds is the larger of two values: the time since the message time
                // (server time in status 2, local time otherwise) and the time since the
                // "gameTime" ext, which counts as 0 when absent. For example, a message sent 45s
                // ago with a gameTime 50s ago gives 50, leaving a 10s countdown.
                long timeDiff = Math.max((System.currentTimeMillis() - (message.getMsgStatus() == 2 ?
                        message.getServerTime() : message.getLocalTime())) / 1000,
                        sendTime == 0 ? 0 : (System.currentTimeMillis() - sendTime) / 1000);
                // At 60 or more elapsed seconds the window is over; at 59 a one-second countdown
                // still runs.
                if (timeDiff > 59) {
                    String gameStatus1 = message.getChatMessage().getStringTransExt("gameStatus");
                    // Only a pending status is rewritten to EXPIRED, and the change is saved
                    // through the conversation when one exists for the peer.
                    if (TextUtils.isEmpty(gameStatus1) || GameStatus.INVITING.equals(gameStatus1)) {
                        message.getChatMessage().putTransExt("gameStatus", GameStatus.EXPIRED);
                        Conversation conversation = ChatManager.getInstance().getConversation(id);
                        if (conversation != null) {
                            conversation.updateMessage(message);
                        }
                    }
                    if (message.getMsgStatus() == 2) {
                        showInviteExpiredReceive(GameStatus.EXPIRED);
                    } else {
                        showInviteExpiredSend(GameStatus.EXPIRED);
                    }
                } else {
                    if (message.getMsgStatus() == 2) {
                        showInvitingReceive();
                    } else {
                        showInvitingSend();
                    }
                    // Any countdown running on this view is stopped before restarting it with the
                    // remaining time; for example, a timeDiff of 0 gives 60000 ms with one-second
                    // ticks.
                    cdvTime.stop();
                    cdvTime.setCountTime((60 - timeDiff) * 1000, 1000);
                    cdvTime.start();
                    cdvTime.setOnCountListener(new CountDownView.OnCountListener() {
                        @Override
                        public void onFinish() {
                            if (message.getMsgStatus() == 2) {
                                showInviteExpiredReceive(GameStatus.EXPIRED);
                            } else {
                                showInviteExpiredSend(GameStatus.EXPIRED);
                            }
                            // The peer passed here is the sender for a status 2 message and the
                            // recipient otherwise.
                            GameMsgHelper.handleExistMsgMyself(message,
                                    GameStatus.EXPIRED,
                                    message.getMsgStatus() == 2 ? message.getFrom() : message.getTo());
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Only messages not in status 2 report progress. On ticks where the
                            // whole seconds left are a multiple of ten, "game_draw_rectify" is
                            // sent with the elapsed seconds; for example, 40000 ms left sends time
                            // "20".
                            if (message.getMsgStatus() != 2) {
                                if ((millisUntilFinished / 1000) % 10 == 0) {
                                    HashMap<String, String> hashMap = new HashMap<>();
                                    hashMap.put("msgId", message.getMsgId());
                                    hashMap.put("time", String.valueOf(60 - millisUntilFinished / 1000));
                                    MessageSender.sendTransCmdMsg(id, "game_draw_rectify", hashMap);
                                }
                            }
                        }
                    });
                }
            }
            // Accepting needs a peer id and no live voice or video call. It tells the peer, marks
            // the message END and hands the message to H5Service. It then opens the game page for
            // the message's channel with type 2 and a URL ending in the message's "version" ext.
            btnSure.setOnClickListener(v -> {
                if (TextUtils.isEmpty(id)) {
                    return;
                }
                // 语音视频中不可以接受游戏邀请
                if (VideoChatEngine.getInstance().isAlive()) {
                    ToastUtils.show("视频/语音中无法发起邀请");
                    return;
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("msgId", message.getMsgId());
                MessageSender.sendTransCmdMsg(id, "game_draw_agree", hashMap);
                GameMsgHelper.handleExistMsgMyself(message, GameStatus.END, message.getFrom());
                RingRouter.instance().service(H5Service.class).setInviteMsg(message);
                GameH5IntentBean intentBean = new GameH5IntentBean();
                intentBean.channelId = message.getChatMessage().getStringTransExt("channelId");
                intentBean.type = 2;
                RingRouter.instance().route("/activity/gameH5")
                        .withString("url", H5Helper.buildUrl(Const.H5URL.nativetest
                                + message.getChatMessage().getStringTransExt("version"), null))
                        .withSerializable("KEY_INTENT", intentBean)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigate();
                GameEventUtilsV2.trackDGAcceptInvite();
            });
            // Refusing sends "game_draw_refuse" and marks the message REFUSE; this button has no
            // call check.
            btnCancel.setOnClickListener(v -> {
                if (TextUtils.isEmpty(id)) {
                    return;
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("msgId", message.getMsgId());
                MessageSender.sendTransCmdMsg(id, "game_draw_refuse", hashMap);
                GameMsgHelper.handleExistMsgMyself(message, GameStatus.REFUSE, message.getFrom());
                GameEventUtilsV2.trackDGRejectInvite();
            });
            // Re-inviting has no peer id check and opens the game page with type 1 on the ringgame
            // URL.
            btnInviteAgain.setOnClickListener(v -> {
                // 语音视频中不可以发送游戏邀请
                if (VideoChatEngine.getInstance().isAlive()) {
                    ToastUtils.show("视频/语音中无法发起邀请");
                    return;
                }
                GameH5IntentBean intentBean = new GameH5IntentBean();
                intentBean.type = 1;
                RingRouter.instance().route("/activity/gameH5")
                        .withString("url", H5Helper.buildUrl(Const.H5URL.ringgame, null))
                        .withSerializable("KEY_INTENT", intentBean)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigate();
                GameEventUtilsV2.trackDGReInvite();
            });
            // The prompt is shown only when the peer's app version cannot play games.
            tvPromt.setVisibility(VersionUtils.canGame(vhToUser.userAppVersion) ? View.GONE : View.VISIBLE);
        }

        /**
         * Expired layout: cover, expired text and invite-again button are shown, while the
         * countdown and response buttons are hidden.
         */
        public void showInviteExpiredReceive(String gameStatus) {
            ivCover.setVisibility(View.VISIBLE);

            cdvTime.setVisibility(View.GONE);
            tvInviteWait.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            btnSure.setVisibility(View.GONE);
            tvInviteExpired.setVisibility(View.VISIBLE);
            tvInviteExpired.setText(tvInviteExpired.getContext().getString(R.string.c_ct_invitation_has_expired));
            btnInviteAgain.setVisibility(View.VISIBLE);
        }

        /**
         * Sets the same views, in the same way, as the receive variant.
         */
        public void showInviteExpiredSend(String gameStatus) {
            ivCover.setVisibility(View.VISIBLE);
            cdvTime.setVisibility(View.GONE);
            tvInviteWait.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            btnSure.setVisibility(View.GONE);
            this.tvInviteExpired.setVisibility(View.VISIBLE);
            tvInviteExpired.setText(tvInviteExpired.getContext().getString(R.string.c_ct_invitation_has_expired));
            btnInviteAgain.setVisibility(View.VISIBLE);
        }

        /**
         * Pending invite in status 2: countdown plus the accept and refuse buttons.
         */
        public void showInvitingReceive() {
            ivCover.setVisibility(View.GONE);
            cdvTime.setVisibility(View.VISIBLE);
            tvInviteWait.setVisibility(View.GONE);
            btnCancel.setVisibility(View.VISIBLE);
            btnSure.setVisibility(View.VISIBLE);
            tvInviteExpired.setVisibility(View.GONE);
            btnInviteAgain.setVisibility(View.GONE);
        }

        /**
         * Pending invite not in status 2: countdown plus the waiting text, with no buttons.
         */
        public void showInvitingSend() {
            ivCover.setVisibility(View.GONE);
            cdvTime.setVisibility(View.VISIBLE);
            tvInviteWait.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.GONE);
            btnSure.setVisibility(View.GONE);
            tvInviteExpired.setVisibility(View.GONE);
            btnInviteAgain.setVisibility(View.GONE);
        }
    }

    /**
     * Both sides inflate the same invite layout.
     */
    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_row_game_invite;
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_row_game_invite;
    }

    /**
     * Runs the base handling and reports the click as consumed.
     */
    @Override
    public boolean onBubbleClick(View view, ImMessage message, int position) {
        super.onBubbleClick(view, message, position);
        return true;
    }

    /**
     * String codes stored in the "gameStatus" ext. With source retention, the annotation itself is
     * not kept at runtime. An empty value or INVITING means the invite is pending; the other codes
     * are final.
     */
    @ClassExposed
    @Retention(RetentionPolicy.SOURCE)
    public @interface GameStatus {
        String INVITING = "1";
        String END = "2";
        String EXPIRED = "3";
        String REFUSE = "4";
    }
}
