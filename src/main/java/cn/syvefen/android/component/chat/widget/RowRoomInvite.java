/*
 * Renders a chat-room invite card from a JSON payload carried in the message, and keeps its open
 * or closed look in step with the room's state. bind reads the payload and fills the text and
 * background. It marks the invite invalid once the message is more than a day old. For an invite
 * still treated as valid, it asks the server once per message id and switches the card to the
 * closed look if the room has closed. onBubbleClick runs the same check and then either opens the
 * room page or shows the closed look. The msg id stored as a tag on coverBg lets async callbacks
 * confirm that the view still shows the same message.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.chatroom.api.RoomApiService;
import cn.syvefen.android.chatroom.bean.JoinRoomBean;
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.interfaces.OnChatMessageStateChangedListener;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;
import cn.syvefen.lib.widget.toast.MateToast;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 房间邀请
 */
public class RowRoomInvite extends SimpleRowChatDualLayoutItem {

    public RowRoomInvite(@AbsChatDualItem.Constraint int type, ImUserBean user, OnRowChatItemClickListener listener) {
        super(type, user, listener);
    }

    /**
     * Send and receive rows share one bind by wrapping the framework holder in the local
     * ViewHolder.
     */
    @Override
    protected void bindSendView(AbsChatDualItem.SendViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bind(message, new ViewHolder(holder), position);
    }

    @Override
    protected void bindReceiveView(AbsChatDualItem.ReceiveViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bind(message, new ViewHolder(holder), position);
    }

    /**
     * Tolerates a null view; hiding uses GONE, so the hidden view takes no layout space.
     */
    private void isVisible(View view, boolean isVisible) {
        if (view == null) return;
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Age is measured against the device clock. For example, a message sent 25 hours ago gives x =
     * 90,000,000 ms, which is more than 86,400,000, so the result is true; exactly 24 hours
     * returns false.
     */
    private boolean checkMessageMoreThanOneDay(long serverTime) {
        Date date = new Date();
        long nowTime = date.getTime();
        long x = nowTime - serverTime;
        long day = 1000 * 60 * 60 * 24;
        return x > day;
    }

    /**
     * Keyed by msg id and set before a bind-time status request is sent. Entries are only ever
     * added here, so each message triggers at most one such request per item instance.
     */
    private HashMap<String, Boolean> hasReqestMsgIds = new HashMap<>();

    private void bind(final ImMessage message, ViewHolder holder, int position) {
        // Missing keys read as "" from optString and false from optBoolean. An unparsable payload
        // therefore shows empty texts on a card that looks valid.
        JSONObject json = getJsonMsg(message);
        String roomAtmosphere = json.optString("roomAtmosphere");
        String roomBg = json.optString("roomBg");
        String roomName = json.optString("roomName");
        String ucode = json.optString("ucode");
        final String roomId = json.optString("roomId");
        final String ownerId = json.optString("ownerId");

        boolean isInvalid = json.optBoolean("isInvalid");
        if (!TextUtils.isEmpty(roomAtmosphere)) {
            isVisible(holder.tvContent, true);
            holder.tvContent.setText(roomAtmosphere);
        } else {
            isVisible(holder.tvContent, false);
        }
        holder.tvRoomAtmosphere.setText("群聊派对");
        // The room name is formatted into the invite string resource.
        holder.tvInvite.setText(String.format(MartianApp.getInstance().getString(R.string.c_ct_msg_invite_room), roomName));
        holder.tvRoomId.setText(ucode + "");

        // Rounded corners come from the shared glideRoundTransform field (radius 6).
        Glide.with(context).load(roomBg).centerCrop().transform(glideRoundTransform).into(holder.ivRoomBg);
        // The tag is read back by the async callbacks below to skip views that have been rebound
        // to another message.
        holder.coverBg.setTag(R.id.cover_bg, message.msgId);

        // An invite over a day old is closed locally without asking the server. The flag is
        // written into the message extras and saved on an IO thread, while the local isInvalid
        // makes this bind show the closed look at once.
        if (!isInvalid && checkMessageMoreThanOneDay(message.serverTime)) {
            ChatMessage chatMessage = message.getChatMessage();
            if (chatMessage != null) {
                JsonMsg jsonMsg = (JsonMsg) chatMessage.getMsgContent();
                if (jsonMsg != null) {
                    jsonMsg.putExt("isInvalid", true);
                    LightExecutor.executeIO(new MateRunnable("updateMessage") {
                        @Override
                        public void execute() {
                            // The conversation is found by the user id decoded from mToUser's
                            // encrypted id.
                            ImManager.getInstance().getChatManager().getConversation(DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt)).updateMessage(message);
                        }
                    });
                }
            }
            isInvalid = true;
        }
        // Closed look: the animation is stopped and hidden, and the cover and tag are shown.
        if (isInvalid) {
            isVisible(holder.musicLottie, false);
            if (holder.musicLottie.isAnimating()) {
                holder.musicLottie.cancelAnimation();
            }
            isVisible(holder.coverBg, true);
            isVisible(holder.tvTag, true);
        } else {
            isVisible(holder.musicLottie, true);
            // The animation starts only if it is not already running, so a rebind does not restart
            // it.
            if (!holder.musicLottie.isAnimating()) {
                holder.musicLottie.setAnimation("spectrum.json");
                holder.musicLottie.setRepeatCount(LottieDrawable.INFINITE);
                holder.musicLottie.playAnimation();
            }
            isVisible(holder.coverBg, false);
            isVisible(holder.tvTag, false);
            //房间状态未定 需要发起请求
            if (hasReqestMsgIds.containsKey(message.msgId) && hasReqestMsgIds.get(message.msgId)) {
                return;
            }
            // Marked before the request is sent, so a rebind while the request is in flight does
            // not send a second one.
            hasReqestMsgIds.put(message.msgId, true);
            // The callback arrives later and writes to the holder captured here. It is applied only
            // while the view is still bound to this message.
            checkRoomStatus(ownerId, roomId, message, position, (hasChange, newRoomId) -> {
                if (hasChange && TextUtils.equals(message.msgId, (CharSequence) holder.coverBg.getTag(R.id.cover_bg))) {
                    isVisible(holder.musicLottie, false);
                    if (holder.musicLottie.isAnimating()) {
                        holder.musicLottie.cancelAnimation();
                    }
                    isVisible(holder.coverBg, true);
                    isVisible(holder.tvTag, true);
                }
            });
        }
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_row_room_invite;
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_row_room_invite;
    }

    static class ViewHolder extends AbsChatDualItem.ViewHolder {
        ImageView ivRoomBg;
        TextView tvRoomAtmosphere;
        TextView tvContent;
        TextView tvInvite;
        TextView tvRoomId;
        LottieAnimationView musicLottie;
        View coverBg;
        TextView tvTag;

        ViewHolder(@NonNull EasyViewHolder holder) {
            super(holder.itemView);
            ivRoomBg = obtainView(R.id.iv_room_bg);
            tvRoomAtmosphere = obtainView(R.id.tv_room_atmosphere);
            tvContent = obtainView(R.id.tv_content);
            tvInvite = obtainView(R.id.tv_invite);
            tvRoomId = obtainView(R.id.tvRoomId);
            musicLottie = obtainView(R.id.iv_room_music);
            coverBg = obtainView(R.id.cover_bg);
            tvTag = obtainView(R.id.tv_tag);
        }
    }

    private GlideRoundTransform glideRoundTransform = new GlideRoundTransform(6);

    /**
     * Casts the content to JsonMsg and parses its text. Bad JSON is printed and an empty object is
     * returned, so callers fall back to the opt defaults.
     */
    public JSONObject getJsonMsg(ImMessage message) {
        JsonMsg msg = (JsonMsg) message.getChatMessage().getMsgContent();
        try {
            return new JSONObject(msg.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }


    /**
     * Returns true on every path. An active call blocks the jump, a locally invalid invite shows a
     * toast, and otherwise the server check decides what happens.
     */
    @Override
    public boolean onBubbleClick(View v, ImMessage message, int position) {
        super.onBubbleClick(v, message, position);
        if (VoiceRtcEngine.getInstance().checkInChatOnly()) {
            // 判断是否处于通话中，通话中不跳转房间，直接返回
            return true;
        }
        JSONObject json = getJsonMsg(message);
        String roomId = json.optString("roomId");
        String ownerId = json.optString("ownerId");
        boolean isInvalid = json.optBoolean("isInvalid");
        // This check uses only the flag in the payload, so no request is sent for an invite
        // already known to be closed.
        if (isInvalid) {
            MateToast.showToast(R.string.c_ct_party_close_tip);
            return true;
        } else {
            checkRoomStatus(ownerId, roomId, message, position, (hasChange, newRoomId) -> {
                if (hasChange) {
                    // When hasChange is true, the second argument carries a message text (the
                    // close tip or the server's failure description), not a room id, and it is
                    // toasted.
                    if (!TextUtils.isEmpty(newRoomId)) {
                        MateToast.showToast(newRoomId);
                    }
                    View cover = v.findViewById(R.id.cover_bg);
                    // The card may have been rebound to another message while the check ran.
                    if (!TextUtils.equals(message.msgId, (CharSequence) cover.getTag(R.id.cover_bg))) {
                        return;
                    }
                    TextView tv_tag = v.findViewById(R.id.tv_tag);
                    LottieAnimationView lottie = v.findViewById(R.id.iv_room_music);
                    isVisible(lottie, false);
                    if (lottie.isAnimating()) {
                        lottie.cancelAnimation();
                    }
                    isVisible(cover, true);
                    isVisible(tv_tag, true);
                } else {
                    // When unchanged, newRoomId is either a live room id from the owner lookup or
                    // "", in which case the payload's roomId is used.
                    RingRouter.instance().build("/chat/chatRoomDetail").withString("roomId", TextUtils.isEmpty(newRoomId) ? roomId : newRoomId).withString("ownerId", ownerId)
                            .withInt("joinType", 2).withString("joinCode", "CHAT_PAGE:INVITE").navigate();
                    // Passes the peer's encrypted id, or "" when mToUser is null.
                    RoomChatEventUtilsV2.trackJoininGroupChat(mToUser != null ? mToUser.userIdEcpt : "");
                }
            });
            return true;
        }
    }

    /**
     * Reports through the listener as (closed?, text or room id). With an ownerId, it looks up the
     * owner's current room. A non-empty roomId in the first result means the room is open and
     * gives that id. Otherwise the message is marked invalid and saved, and the close tip is
     * reported. Without an ownerId, it checks roomId and lets checkData decide. Errors report
     * (false, ""), which leaves the card open.
     */
    private void checkRoomStatus(String ownerId, String roomId, ImMessage message, int position, OnChatMessageStateChangedListener listener) {
        // With a null message the listener is never called.
        if (message == null)
            return;

        if (!TextUtils.isEmpty(ownerId)) {
            // The owner id is encrypted and sent as a one-element list.
            String ownerIdEnc = DataCenter.genUserIdEcpt(ownerId);
            List<String> ownerIdEncs = new ArrayList<>();
            ownerIdEncs.add(ownerIdEnc);
            RoomApiService.judgeRoomStatusByOwnerId(ownerIdEncs, new SimpleHttpCallback<List<JoinRoomBean>>() {
                @Override
                public void onError(int errorCode, String message) {
                    super.onError(errorCode, message);
                    if (listener != null) {
                        listener.onChatMessageStateChanged(false, "");
                    }
                }

                @Override
                public void onNext(List<JoinRoomBean> joinRoomBeans) {
                    if (joinRoomBeans != null && joinRoomBeans.size() > 0 && joinRoomBeans.get(0) != null && !TextUtils.isEmpty(joinRoomBeans.get(0).roomId)) {
                        listener.onChatMessageStateChanged(false, joinRoomBeans.get(0).roomId);
                    } else {
                        ChatMessage chatMessage = message.getChatMessage();
                        JsonMsg jsonMsg = chatMessage != null ? (JsonMsg) chatMessage.getMsgContent() : null;
                        if (jsonMsg != null) {
                            jsonMsg.putExt("isInvalid", true);
                            ImManager.getInstance().getChatManager().getConversation(DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt)).updateMessage(message);
                        }
                        listener.onChatMessageStateChanged(true, CornerStone.getContext().getString(R.string.c_ct_party_close_tip));
                    }
                }
            });
        } else {
            // Records roomId per adapter position in the shared RowChatItemFactory map, writing
            // only when it differs. optString never yields null, so calling equals on roomId is
            // safe.
            if (!roomId.equals(RowChatItemFactory.roomMap.get(position))) {
                RowChatItemFactory.roomMap.put(position, roomId);
            }
            RoomApiService.judgeRoomStatus(roomId, new SimpleHttpCallback<JoinRoomBean>() {
                @Override
                public void onNext(JoinRoomBean joinRoomBean) {
                    checkData(joinRoomBean, message, listener);
                }

                @Override
                public void onError(int errorCode, String message) {
                    super.onError(errorCode, message);
                    if (listener != null) {
                        listener.onChatMessageStateChanged(false, "");
                    }
                }
            });
        }
    }

    /**
     * A failure code of 5 marks the message invalid, saves it and reports (true, description). Any
     * other code, or a null bean, reports (false, "").
     */
    private void checkData(JoinRoomBean joinRoomBean, ImMessage message, OnChatMessageStateChangedListener
            listener) {
        if (joinRoomBean != null && joinRoomBean.joinFailedCode == 5) { //因为房间关闭加入失败
            ChatMessage chatMessage = message.getChatMessage();
            if (chatMessage != null) {
                JsonMsg jsonMsg = (JsonMsg) chatMessage.getMsgContent();
                if (jsonMsg != null) {
                    jsonMsg.putExt("isInvalid", true);
                    ImManager.getInstance().getChatManager().getConversation(DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt)).updateMessage(message);
                }
            }
            if (listener != null) {
                // The server's failure description is preferred, and the default close tip is used
                // when it is empty.
                listener.onChatMessageStateChanged(true, TextUtils.isEmpty(joinRoomBean.joinFailedDesc) ? CornerStone.getContext().getString(R.string.c_ct_party_close_tip) : joinRoomBean.joinFailedDesc);
            }

        } else {
            if (listener != null) {
                listener.onChatMessageStateChanged(false, "");
            }
        }
    }
}
