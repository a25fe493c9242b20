/*
 * Renders a video-party invite card in a chat and opens the party room when the card is tapped.
 * Send and receive rows share one layout, and both go through bind, which reads room fields from
 * the message's JSON and then decides whether the card looks live or closed. For invites that
 * carry an ownerId, that decision comes from getRoomId, which keeps a per-owner room status in the
 * map held by SingleConversationHelper. For other invites it comes from flags on the message plus
 * a checkRoomStatus network call. Async callbacks compare the tag on tvInvite with their message,
 * so a recycled row is never changed by a stale reply.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.chatroom.api.VideoPartyApi;
import cn.syvefen.android.chatroom.bean.PreJoinCheckBean;
import cn.syvefen.android.chatroom.bean.PreJoinCheckRoomModel;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.helper.SingleConversationHelper;
import cn.syvefen.android.component.interfaces.OnChatMessageStatusCheckedListener;
import cn.syvefen.android.component.tracks.ChatEventUtilsV2;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.net.RingNetCallback;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.widget.toast.MateToast;

import com.bumptech.glide.Glide;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import com.talnodor.rxretrofit.HttpSubscriber;

import java.util.List;

import org.json.JSONObject;

/**
 * 视频派对 邀请消息
 */
public class RowVideoPartyInvite extends SimpleRowChatDualLayoutItem {
    /**
     * One rounded-corner transform is reused for every background image this item loads.
     */
    private GlideRoundTransform glideRoundTransform = new GlideRoundTransform(6);
    private static final String CHECKED = "checked";
    private static final String IS_INVALID = "isInvalid";
    private String videoPartyName;

    public RowVideoPartyInvite(int chatType, ImUserBean mToUser, OnRowChatItemClickListener onRowChatItemClickListener) {
        super(chatType, mToUser, onRowChatItemClickListener);
        // Read once per item instance, with a default when the config has no value. It fills both
        // the invite sentence and the atmosphere label.
        videoPartyName = RingConfigCenter.INSTANCE.getString("video_party_name", "视频派对");
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_row_video_party_invite;
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_row_video_party_invite;
    }

    @Override
    protected void bindSendView(AbsChatDualItem.SendViewHolder viewHolder, ImMessage message, int position, List<Object> payloads) {
        bind(message, new RowVideoPartyInvite.ViewHolder(viewHolder), position);
    }

    @Override
    protected void bindReceiveView(AbsChatDualItem.ReceiveViewHolder viewHolder, ImMessage message, int position, List<Object> payloads) {
        bind(message, new RowVideoPartyInvite.ViewHolder(viewHolder), position);
    }

    private void bind(ImMessage message, RowVideoPartyInvite.ViewHolder viewHolder, int position) {
        JSONObject jsonObject = getJsonMsg(message);
        String roomBg = jsonObject.optString("roomBg");
        String roomName = jsonObject.optString("roomName");
        String roomId = jsonObject.optString("roomId");
        String ownerId = jsonObject.optString("ownerId");
        // The format string takes the room name first and the party name second.
        viewHolder.tvInvite.setText(String.format(MartianApp.getInstance().getString(R.string.c_ct_msg_invite_video_party), roomName, videoPartyName));
        // This tag is the marker the async callbacks compare against their own message before
        // touching views.
        viewHolder.tvInvite.setTag(message);
        Glide.with(context).load(roomBg).transform(glideRoundTransform).into(viewHolder.ivRoomBg);
        viewHolder.roomAtmosphere.setText(videoPartyName);

        // Owner-based invites take their state from the owner's current room, not from the message
        // flags. The return skips the flag-based path below.
        if (!TextUtils.isEmpty(ownerId)) {
            // The callback may run after a network reply, when this holder could already be bound
            // to another message, so it only toggles views still bound to this message.
            getRoomId(ownerId, message, false, false, roomId1 -> {
                if (viewHolder.tvInvite.getTag() != message) {
                    return;
                }
                // A non-empty id means the owner has a room to join, so the music icon shows. An
                // empty id means the party is closed, so the cover and the tag show.
                if (!TextUtils.isEmpty(roomId1)) {
                    isVisible(viewHolder.ivVideoParty, true);
                    isVisible(viewHolder.coverBg, false);
                    isVisible(viewHolder.tvTag, false);
                } else {
                    isVisible(viewHolder.ivVideoParty, false);
                    isVisible(viewHolder.coverBg, true);
                    isVisible(viewHolder.tvTag, true);
                }
            });
            return;
        }

        // Invites without an ownerId rely on the flags that checkRoomStatus writes into the
        // message.
        if (jsonObject.optBoolean(IS_INVALID)) {
            isVisible(viewHolder.ivVideoParty, false);
            isVisible(viewHolder.coverBg, true);
            isVisible(viewHolder.tvTag, true);
        } else {
            isVisible(viewHolder.ivVideoParty, true);
            isVisible(viewHolder.coverBg, false);
            isVisible(viewHolder.tvTag, false);

            // The network check is requested only while the parsed JSON lacks a true checked flag.
            if (!jsonObject.optBoolean(CHECKED)) {
                checkRoomStatus(ownerId, roomId, message, (result, code, failedMsg) -> {
                    // Code 6 is the only result treated as a closed room; other codes leave the
                    // card looking live. Only views still bound to this message are toggled.
                    if (code == 6 && viewHolder.tvInvite.getTag() == message) {
                        isVisible(viewHolder.ivVideoParty, false);
                        isVisible(viewHolder.coverBg, true);
                        isVisible(viewHolder.tvTag, true);
                    }
                });
            }
        }
    }

    /**
     * Does nothing when roomId is empty or message is null, so the listener is never called in
     * that case. On success it marks the message as checked and, for code 6, as invalid. The
     * listener is then called only when the chat message, its JsonMsg and the bean are all
     * non-null.
     */
    private void checkRoomStatus(String ownerId, String roomId, ImMessage message, OnChatMessageStatusCheckedListener listener) {
        if (!TextUtils.isEmpty(roomId) && message != null) {
            VideoPartyApi.INSTANCE.joinPreCheck(roomId).subscribe(HttpSubscriber.create(new RingNetCallback<PreJoinCheckBean>() {
                @Override
                public void onNext(PreJoinCheckBean bean) {
                    ChatMessage chatMessage = message.getChatMessage();
                    if (chatMessage != null) {
                        JsonMsg jsonMsg = (JsonMsg) chatMessage.getMsgContent();
                        if (jsonMsg != null) {
                            // The checked flag is set even if the bean turns out to be null.
                            jsonMsg.putExt(CHECKED, true);
                            if (bean != null) {
                                if (bean.getCode() == 6) {
                                    jsonMsg.putExt(IS_INVALID, true);
                                    // The message is written back to the conversation only for
                                    // invites without an ownerId. Owner-based cards get their
                                    // state from getRoomId instead.
                                    if (TextUtils.isEmpty(ownerId)) {
                                        ImManager.getInstance().getChatManager().getConversation(DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt)).updateMessage(message);
                                    }
                                }
                                if (listener != null) {
                                    listener.onChatMessageStatusChecked(bean.getResult(), bean.getCode(), bean.getFailedMsg());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    // Errors reach the listener with result false and the error code, so
                    // handlerRoomJump shows failedMsg when it is non-empty.
                    super.onError(code, msg);
                    if (listener != null) {
                        listener.onChatMessageStatusChecked(false, code, msg);
                    }
                }
            }));
        }
    }

    /**
     * Room id an owner was last known to have, with the time it was recorded. An empty roomId
     * means no open room.
     */
    public static class LastedRoomStatus {
        String roomId;
        long timeStamp;
    }

    interface RoomIdListener {
        void getRoomId(String roomId);
    }

    /**
     * Reports the owner's room id to the listener, from the cached status unless forceRefresh is
     * set or no entry exists yet. If the activity is finished the listener is never called. On a
     * network reply, the listener is called only when the model has data or a false result;
     * otherwise nothing is reported.
     */
    private void getRoomId(String ownerId, ImMessage message, boolean forceRefresh, boolean showToast, final RoomIdListener listener) {
        if (GlideUtils.isActivityFinished(context)) {
            return;
        }
        LastedRoomStatus lastedRoomStatus = SingleConversationHelper.getLastedRoomStatusMap().get(ownerId);
        if (lastedRoomStatus == null || forceRefresh) {
            VideoPartyApi.getOwnerRoomId(ownerId)
                    .subscribe(HttpSubscriber.create(new RingNetCallback<PreJoinCheckRoomModel>() {
                        @Override
                        public void onNext(PreJoinCheckRoomModel model) {
                            LastedRoomStatus roomStatus = new LastedRoomStatus();
                            if (model != null && model.getData() != null) {
                                // The id is turned into a string through concatenation before it
                                // is handed to the listener.
                                roomStatus.roomId = "" + model.getData().getRoomId();
                                roomStatus.timeStamp = System.currentTimeMillis();
                                listener.getRoomId(roomStatus.roomId);
                            } else if (model != null && !model.getResult()) {
                                roomStatus.roomId = "";
                                roomStatus.timeStamp = System.currentTimeMillis();

                                if (showToast) {
                                    MateToast.showToast(R.string.c_ct_party_close_tip);
                                }
                                SingleConversationHelper.getLastedRoomStatusMap().put(ownerId + "", roomStatus);
                                listener.getRoomId("");
                            }
                        }
                    }));
        } else {
            // Example: the cache was stamped at 2000 and the message has serverTime 1500, so the
            // cached id wins. If the message had serverTime 2500, the branch below would copy the
            // message's roomId into the shared entry and restamp it at 2500.
            if (lastedRoomStatus.timeStamp >= message.serverTime) {
                listener.getRoomId(lastedRoomStatus.roomId);
            } else {
                // This mutates the shared map entry, so every other row for the same owner sees
                // the newer id.
                lastedRoomStatus.roomId = getJsonMsg(message).optString("roomId");
                lastedRoomStatus.timeStamp = message.serverTime;
                listener.getRoomId(lastedRoomStatus.roomId);
            }
        }
    }

    /**
     * Looks up the card's views in the bound item view. ivVideoParty is bound to the iv_room_music
     * id.
     */
    static class ViewHolder extends AbsChatDualItem.ViewHolder {

        ImageView ivRoomBg;
        TextView tvInvite;
        ImageView ivVideoParty;
        View coverBg;
        TextView tvTag;
        TextView roomAtmosphere;

        ViewHolder(@NonNull EasyViewHolder viewHolder) {
            super(viewHolder.itemView);
            ivRoomBg = obtainView(R.id.iv_room_bg);
            tvInvite = obtainView(R.id.tv_invite);
            ivVideoParty = obtainView(R.id.iv_room_music);
            coverBg = obtainView(R.id.cover_bg);
            tvTag = obtainView(R.id.tv_tag);
            roomAtmosphere = obtainView(R.id.tv_room_atmosphere);
        }
    }

    /**
     * Parses the message content as JSON; returns an empty object if it cannot be parsed.
     */
    public JSONObject getJsonMsg(ImMessage message) {
        JsonMsg content = (JsonMsg) message.getChatMessage().getMsgContent();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(content.content);
        } catch (Exception e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    @Override
    public boolean onBubbleClick(View v, ImMessage message, int position) {
        // Returns true on every path, so the click is always consumed.
        super.onBubbleClick(v, message, position);
        ChatEventUtilsV2.trackClickVideopartyinvitationmessage_click();
        // When the voice engine reports checkInChatOnly, the click stops here without looking up
        // or opening the room.
        if (VoiceRtcEngine.getInstance().checkInChatOnly()) {
            return true;
        }
        JSONObject jsonObject = getJsonMsg(message);
        String ownerId = jsonObject.optString("ownerId");
        if (!TextUtils.isEmpty(ownerId)) {
            // Clicks force a fresh lookup and allow the closed-party toast. The room is opened
            // only when the owner still has a room id.
            getRoomId(ownerId, message, true, true, roomId -> {
                if (!TextUtils.isEmpty(roomId)) {
                    handlerRoomJump(v, message, ownerId, roomId);
                }
            });
            return true;
        }
        if (jsonObject.optBoolean(IS_INVALID)) {
            MateToast.showToast(R.string.c_ct_party_close_tip);
            return true;
        }
        handlerRoomJump(v, message, ownerId, jsonObject.optString("roomId"));
        return true;
    }

    /**
     * Opens the room only after checkRoomStatus reports a true result. For code 6 it shows the
     * server message, or the default closed tip, and greys out the card. Any other failure shows
     * failedMsg only when it is non-empty.
     */
    private void handlerRoomJump(View v, ImMessage message, String ownerId, String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        checkRoomStatus(ownerId, roomId, message, (result, code, failedMsg) -> {
            if (result) {
                RingRouter.instance().build("/chat/videoRoomDetail")
                        .withString("roomId", roomId)
                        .withInt("source", 8)
                        .navigate();
            } else {
                if (code == 6) {
                    MateToast.showToast(TextUtils.isEmpty(failedMsg) ? CornerStone.getContext().getString(R.string.c_ct_party_close_tip) : failedMsg);
                    // The card may have been rebound to another message while the check ran.
                    if (v.findViewById(R.id.tv_invite).getTag() != message) {
                        return;
                    }
                    // The views are found inside the clicked view v, not through a stored
                    // ViewHolder.
                    isVisible(v.findViewById(R.id.iv_room_music), false);
                    isVisible(v.findViewById(R.id.cover_bg), true);
                    isVisible(v.findViewById(R.id.tv_tag), true);
                } else {
                    if (!TextUtils.isEmpty(failedMsg)) {
                        MateToast.showToast(failedMsg);
                    }
                }
            }
        });
    }

    /**
     * Null views are ignored. Hidden views use GONE, so they take no layout space.
     */
    private void isVisible(View v, boolean visible){
        if(v != null){
            if(visible){
                v.setVisibility(View.VISIBLE);
            }else{
                v.setVisibility(View.GONE);
            }
        }
    }
}
