/*
 * Renders a group-chat invite card for a voice party room and decides, per row, whether it shows
 * as live or closed. Room data comes from the group message's dataMap. A stored "isInvalid" flag
 * picks the closed look directly; otherwise the row animates and asks the server through
 * checkRoomStatus, at most once per position and room. That check shares
 * RowChatItemFactory.roomMap with other rows. When the server reports the room closed, it writes
 * the flag back into the message and saves it, so later binds skip the request. A click rechecks
 * the room and either shows the closed state or opens the room page.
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
import cn.syvefen.android.client.component.middle.platform.bean.user.MyUserMsgBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.group.ConversationGroupActivity;
import cn.syvefen.android.component.interfaces.OnChatMessageStateChangedListener;
import cn.syvefen.android.component.tracks.ChatEventUtilsV2;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.group.GroupMsg;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RowGroupRoomInvite extends SimpleRowChatDualLayoutItem {
    /**
     * Rounded-corner transform built once per item and reused for every room background load.
     */
    private GlideRoundTransform glideRoundTransform;

    /**
     * Same as the shorter constructor, but it also keeps the current user's message data in the
     * inherited field.
     */
    public RowGroupRoomInvite(int msgType, ImUserBean imUserBean, OnRowChatItemClickListener onRowChatItemClickListener, MyUserMsgBean meUserMsg) {
        super(msgType, imUserBean, onRowChatItemClickListener);
        this.meUserMsg = meUserMsg;
        glideRoundTransform = new GlideRoundTransform(6);
    }

    public RowGroupRoomInvite(int msgType, ImUserBean imUserBean, OnRowChatItemClickListener onRowChatItemClickListener) {
        super(msgType, imUserBean, onRowChatItemClickListener);
        glideRoundTransform = new GlideRoundTransform(6);
    }

    /**
     * Fills one row from the message, and both sender and receiver sides end here, so the card
     * looks the same on either side. When the group message or its dataMap is missing, only the
     * exposure tracking at the end runs, and the views keep whatever a recycled row showed.
     */
    private void bind(ImMessage message, ViewHolder holder, int position) {
        // The message is kept on the view as the row's identity, and the status callback below
        // compares against it before touching any views.
        holder.tvRoomId.setTag(R.id.tvRoomId, message);

        if (message.getGroupMsg() != null && message.getGroupMsg().dataMap != null) {
            Map<String, String> dataMap = message.getGroupMsg().dataMap;
            String roomTopic = dataMap.get("roomAtmosphere");
            String roomBgUrl = dataMap.get("roomBg");
            String roomName = dataMap.get("roomName");
            String roomUCode = dataMap.get("ucode");
            String roomId = dataMap.get("roomId");
            // An empty atmosphere hides the text view with GONE, so the card collapses instead of
            // leaving a blank line.
            if (TextUtils.isEmpty(roomTopic)){
                isVisible(holder.tvContent, false);
            } else{
                isVisible(holder.tvContent, true);
                holder.tvContent.setText(roomTopic);
            }
            holder.tvRoomAtmosphere.setText("群聊派对");
            holder.tvInvite.setText(String.format(MartianApp.getInstance().getString(R.string.c_ct_msg_invite_room), roomName));
            holder.tvRoomId.setText("" + roomUCode);

            Glide.with(context).load(roomBgUrl)
                    .centerCrop()
                    .transform(glideRoundTransform)
                    .into(holder.ivRoomBg);
            String isInvalid = dataMap.get("isInvalid");
            // Only the exact text "true" counts as closed; null, empty or any other value such as
            // "TRUE" or "1" gives "false".
            String status = TextUtils.isEmpty(isInvalid) ? "false" : isInvalid.equals("true") ? "true" : "false";
            if (status.equals("false")) {
                isVisible(holder.musicLottie, true);
                // Checking isAnimating keeps a rebind of a live row from restarting the spectrum
                // animation at its first frame.
                if (!holder.musicLottie.isAnimating()) {
                    holder.musicLottie.setAnimation("spectrum.json");
                    holder.musicLottie.setRepeatCount(LottieDrawable.INFINITE);
                    holder.musicLottie.playAnimation();
                }
                isVisible(holder.coverBg, false);
                isVisible(holder.tvTag, false);
                // 同一位置同一房间只查询一次状态
                if (!TextUtils.isEmpty(roomId) && !roomId.equals(RowChatItemFactory.roomMap.get(position))) {
                    // The callback only switches the row to the closed look; an open result leaves
                    // it as already drawn. A callback arriving after the holder has been
                    // recycled to another message is ignored.
                    checkRoomStatus(roomId, message, position, (invalid, desc) -> {
                        // The tag check uses reference equality, so only the very same message
                        // object passes.
                        if (invalid && holder.tvRoomId.getTag(R.id.tvRoomId) == message) {
                            isVisible(holder.musicLottie, false);
                            if (holder.musicLottie.isAnimating()) {
                                holder.musicLottie.cancelAnimation();
                            }
                            isVisible(holder.coverBg, true);
                            isVisible(holder.tvTag, true);
                        }
                    });
                }
            } else {
                // A stored closed flag shows the closed look without any network call.
                isVisible(holder.musicLottie, false);
                if (holder.musicLottie.isAnimating()) {
                    holder.musicLottie.cancelAnimation();
                }
                isVisible(holder.coverBg, true);
                isVisible(holder.tvTag, true);

            }
        }

        // Exposure tracking fires on every bind, rebinds during scrolling included, and only
        // inside the group conversation screen.
        if (context != null) {
            if (context instanceof ConversationGroupActivity) {
                ChatEventUtilsV2.trackExpoChatGroupDetail_RoomEntrance((ConversationGroupActivity) context);
            }
        }
    }

    /**
     * Asks the server whether roomId can be joined and reports through callback. It passes true
     * with a message when the response carries joinFailedCode 5, and false with an empty message
     * for any other response or an error. An empty roomId or a null message returns without
     * calling back.
     */
    private void checkRoomStatus(String roomId, ImMessage imMessage, int position, OnChatMessageStateChangedListener callback) {
        if (TextUtils.isEmpty(roomId) || imMessage == null) {
            return;
        }
        // Records the room last queried for this adapter position. Example: position 7 first bound
        // with room A stores A and queries, and a rebind of 7 with A skips the query. If position
        // 7 is recycled to room B, B replaces A and the query runs again.
        if (!roomId.equals(RowChatItemFactory.roomMap.get(position))) {
            RowChatItemFactory.roomMap.put(position, roomId);
        }
        RoomApiService.judgeRoomStatus(roomId, new SimpleHttpCallback<JoinRoomBean>() {
            @Override
            public void onNext(JoinRoomBean joinRoomBean) {
                // Only code 5 is treated as closed; a null response falls to the open branch.
                if (joinRoomBean != null && joinRoomBean.joinFailedCode == 5) {

                    GroupMsg groupMsg = imMessage.getGroupMsg();
                    if (groupMsg != null) {
                        // Writing the flag into dataMap and saving the message through the group's
                        // conversation lets the closed state outlive this row without another
                        // request.
                        groupMsg.dataMap.put("isInvalid", "true");
                        ImManager.getInstance().getChatManager().getConversation(groupMsg.groupId, 1).updateMessage(imMessage);
                    }
                    // The server's description is shown when present; when it is empty, a fixed
                    // closed-party text is used instead.
                    if (callback != null)
                        callback.onChatMessageStateChanged(true, TextUtils.isEmpty(joinRoomBean.joinFailedDesc) ? "派对关闭啦，去别的派对玩吧～" : joinRoomBean.joinFailedDesc);
                } else {
                    if (callback != null)
                        callback.onChatMessageStateChanged(false, "");
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                // A failed request reports the room as open, so a click still goes on to enter it.
                super.onError(code, errorMessage);
                if (callback != null)
                    callback.onChatMessageStateChanged(false, "");
            }
        });

    }

    /**
     * Hides with GONE rather than INVISIBLE, so hidden parts take no space, and a null view is
     * ignored.
     */
    private void isVisible(View view, boolean isVisible) {
        if (view != null) {
            if (isVisible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void bindReceiveView(ReceiveViewHolder viewHolder, ImMessage item, int position, List<Object> payloads) {
        bind(item, new ViewHolder(viewHolder), position);
    }

    @Override
    protected void bindSendView(SendViewHolder viewHolder, ImMessage item, int position, List<Object> payloads) {
        bind(item, new ViewHolder(viewHolder), position);
    }

    /**
     * Parses the chat message's JsonMsg content. A parse failure is printed and an empty
     * JSONObject is returned, so the result is never null.
     */
    public JSONObject getJsonMsg(ImMessage imMessage) {
        JsonMsg jsonMsg = (JsonMsg) imMessage.getChatMessage().getMsgContent();
        JSONObject result = null;
        try {
            result = new JSONObject(jsonMsg.content);
        } catch (Exception e) {
            e.printStackTrace();
            result = new JSONObject();
        }
        return result;
    }

    /**
     * Sent and received rows share one layout, which the topic and user cards also reuse.
     */
    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_row_room_invite;
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_row_room_invite;
    }

    @Override
    public boolean onBubbleClick(View view, ImMessage imMessage, int position) {
        super.onBubbleClick(view, imMessage, position);
        if (context != null) {
            if (context instanceof ConversationGroupActivity) {
                ChatEventUtilsV2.trackClickChatGroupDetail_RoomEntranceClk((ConversationGroupActivity) context);
            }
        }

        // When checkInChatOnly() is true, the click ends here after tracking, with no room check.
        if (VoiceRtcEngine.getInstance().checkInChatOnly()) {
            return true;
        }
        if (imMessage.getGroupMsg() != null && imMessage.getGroupMsg().dataMap != null && imMessage.getGroupMsg().dataMap.containsKey("roomId")) {
            String roomId = imMessage.getGroupMsg().dataMap.get("roomId");
            String isInvalid = imMessage.getGroupMsg().dataMap.get("isInvalid");
            String status = TextUtils.isEmpty(isInvalid) ? "false" : imMessage.getGroupMsg().dataMap.get("isInvalid").equals("true") ? "true" : "false";
            // A stored closed flag answers at once, without a request.
            if (status.equals("true")) {
                ToastUtils.show("派对关闭啦，去别的派对玩吧～");
                return true;
            }
            // Unlike bind, a click always queries the server, even when roomMap already holds this
            // room for the position.
            checkRoomStatus(roomId, imMessage, position, (invalid, desc) -> {
                if (invalid) {
                    ToastUtils.show(desc);
                    // No holder is at hand in the click path, so the closed-look views are found
                    // by id from the clicked view.
                    View coverBg = view.findViewById(R.id.cover_bg);
                    TextView textView = (TextView) view.findViewById(R.id.tv_tag);
                    LottieAnimationView musicLottie = (LottieAnimationView) view.findViewById(R.id.iv_room_music);
                    isVisible(musicLottie, false);
                    if (musicLottie.isAnimating()) {
                        musicLottie.cancelAnimation();
                    }
                    isVisible(coverBg, true);
                    isVisible(textView, true);
                } else {
                    // An open result, including one from a failed request, opens the room detail
                    // page for this roomId.
                    RingRouter.instance().build("/chat/chatRoomDetail").withString("roomId", roomId).withInt("joinType", 2).navigate();
                }
            });
        }
        return true;
    }


    /**
     * Adapts the shared EasyViewHolder to this card by resolving its views by id. bind creates a
     * new one on every call, so the lookups repeat on each bind.
     */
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

}
