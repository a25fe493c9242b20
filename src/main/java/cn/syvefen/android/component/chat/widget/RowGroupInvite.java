/*
 * Shows a group invitation in the room-invite layout and handles taps on it. Binding and clicking
 * both read the message's JsonMsg content through getJsonMsg, which falls back to an empty
 * JSONObject, so every optString lookup then returns "". Binding fills the cover, title and group
 * code plus a fixed team label, and hides parts of the layout this message does not use. A tap
 * builds a GroupInviteModel. If an applyId is present, the server is asked through
 * checkGroupStatusBean; otherwise through inviteCheck. On success the app routes to the group-info
 * screen or the invite screen.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.Navigator;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.group.api.GroupChatApiService;
import cn.syvefen.android.component.group.bean.CheckGroupStatusBean;
import cn.syvefen.android.component.group.bean.GroupInviteModel;
import cn.syvefen.android.component.group.bean.UnFriendlyCommonResult;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.net.RingNetCallback;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.widget.toast.MateToast;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

import org.json.JSONObject;

public class RowGroupInvite extends SimpleRowChatDualLayoutItem {
    /**
     * One rounded-corner transform with radius 6 is built per row type and reused for every cover
     * load.
     */
    private final GlideRoundTransform glideRoundTransform;
    public RowGroupInvite(int imType, ImUserBean toUser, AbsChatDualItem.OnRowChatItemClickListener listener) {
        super(imType, toUser, listener);
        glideRoundTransform = new GlideRoundTransform(6);
    }

    private void bind(ImMessage message, ViewHolder holder) {
        //json数据
        JSONObject jsonObject = getJsonMsg(message);
        //房间封面
        String ralImUrl = jsonObject.optString("groupAvatar");
        //房间名称
        String roomName = jsonObject.optString("roomName");
        // The music animation, content text, cover overlay and tag are hidden or stopped on every
        // bind, so a recycled view does not keep them from an earlier message.
        holder.lottieAnimationView.setVisibility(View.GONE);
        if (holder.lottieAnimationView.isAnimating()) {
            holder.lottieAnimationView.cancelAnimation();
        }
        holder.tvRoomAtmosphere.setVisibility(View.VISIBLE);
        holder.tvRoomAtmosphere.setText(CornerStone.getContext().getResources().getString(R.string.c_ct_group_team));
        // A missing roomName formats as "", leaving only the fixed part of the invite sentence.
        holder.tvInvite.setText(String.format(MartianApp.getInstance().getString(R.string.c_ct_msg_invite_group), roomName));
        holder.tvRoomId.setText(jsonObject.optString("groupCode"));
        holder.tvContent.setVisibility(View.GONE);
        Glide.with(context).load(ralImUrl)
                .centerCrop()
                .transform(glideRoundTransform)
                .into(holder.ivRoomBg);
        holder.coverBg.setVisibility(View.GONE);
        holder.tvTag.setVisibility(View.GONE);
    }

    @Override
    protected void bindReceiveView(ReceiveViewHolder vh, ImMessage message, int position, List<Object> payloads) {
        ViewHolder holder = new ViewHolder(vh);
        bind(message, holder);
    }

    @Override
    protected void bindSendView(SendViewHolder vh, ImMessage message, int position, List<Object> payloads) {
        ViewHolder holder = new ViewHolder(vh);
        bind(message, holder);
    }

    static class ViewHolder extends AbsChatDualItem.ViewHolder {
        ImageView ivRoomBg;
        TextView tvRoomAtmosphere;
        TextView tvInvite;
        TextView tvRoomId;
        LottieAnimationView lottieAnimationView;
        View coverBg;
        TextView tvContent;
        TextView tvTag;

        ViewHolder(@NonNull EasyViewHolder itemView) {
            super(itemView.itemView);
            ivRoomBg = obtainView(R.id.iv_room_bg);
            tvRoomAtmosphere = obtainView(R.id.tv_room_atmosphere);
            tvInvite = obtainView(R.id.tv_invite);
            tvRoomId = obtainView(R.id.tvRoomId);
            lottieAnimationView = obtainView(R.id.iv_room_music);
            coverBg = obtainView(R.id.cover_bg);
            tvContent = obtainView(R.id.tv_content);
            tvTag = obtainView(R.id.tv_tag);
        }
    }

    /**
     * Any exception while building the JSONObject, such as malformed content, is printed and
     * replaced by an empty object. Callers therefore never receive null from this method.
     */
    public JSONObject getJsonMsg(ImMessage message){
        //json数据
        JsonMsg msgContent = (JsonMsg) message.getChatMessage().getMsgContent();
        JSONObject jsonObject = null;
        String content = msgContent.content;
        try {
            jsonObject = new JSONObject(content);
        } catch (Exception e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_row_room_invite;
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_row_room_invite;
    }
    @Override
    public boolean onBubbleClick(@NonNull View v, ImMessage message,int position) {
        // The base click handler runs first, but its result is ignored; this method returns true
        // on every path.
        super.onBubbleClick(v, message, position);
        JSONObject jsonObject = getJsonMsg(message);
        GroupInviteModel groupInviteModel = new GroupInviteModel();
        groupInviteModel.setRoomId(jsonObject.optString("roomId"));
        groupInviteModel.setGroupAvatar(jsonObject.optString("groupAvatar"));
        groupInviteModel.setMemberCount(jsonObject.optString("memberCount"));
        groupInviteModel.setRoomName(jsonObject.optString("roomName"));
        groupInviteModel.setApplyId(jsonObject.optString("applyId"));
        groupInviteModel.setInviterUserId(message.from);
        // roomId must parse as a long. For example, "123" gives 123, while "" or "abc" ends the
        // tap before any request is sent.
        long roomId;
        try {
            roomId = Long.parseLong(groupInviteModel.getRoomId());
        } catch (NumberFormatException e) {
            return true;
        }
        if(!TextUtils.isEmpty(groupInviteModel.getApplyId())){
            // Both applyId and roomId are parsed as numbers; non-numeric or missing values end
            // the click without a request.
            long applyId;
            try {
                applyId = Long.parseLong(groupInviteModel.getApplyId());
            } catch (NumberFormatException e) {
                return true;
            }
            // With an applyId, the group status is checked first; otherwise inviteCheck runs
            // against the encrypted id of the message's sender.
            GroupChatApiService.checkGroupStatusBean(roomId,applyId,new RingNetCallback<CheckGroupStatusBean>(true) {
                @Override
                public void onNext(@io.reactivex.annotations.NonNull CheckGroupStatusBean checkGroupStatusBean) {
                    // A non-empty desc is shown as a toast and logged as client error 100801001,
                    // even when success is true.
                    if(!TextUtils.isEmpty(checkGroupStatusBean.getDesc())){
                        MateToast.showToast(checkGroupStatusBean.getDesc());
                        SLogKt.SLogApi.writeClientError(100801001,checkGroupStatusBean.getDesc());
                    }
                    if(checkGroupStatusBean.getSuccess()){
                        // Navigation only happens on success. groupId is parsed again from the
                        // same roomId string that already parsed above.
                        RingRouter.instance().build("/chat/groupInfo")
                                .withInt("group_source", 3)
                                .withString("group_inviteruserid",groupInviteModel.getInviterUserId())
                                .withLong("groupId", Long.parseLong(groupInviteModel.getRoomId()))
                                .withString("applyId", groupInviteModel.getApplyId())
                                .navigate();
                    }
                }
            });
        }else {
            GroupChatApiService.inviteCheck(roomId, DataCenter.genUserIdEcpt(message.from), new SimpleHttpCallback<UnFriendlyCommonResult>() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    // An error with an empty message shows nothing.
                    if(!TextUtils.isEmpty(errorMsg)){
                        ToastUtils.show(errorMsg);
                        return;
                    }
                }

                @Override
                public void onNext(UnFriendlyCommonResult unFriendlyCommonResult) {
                    if(unFriendlyCommonResult.getSuccess()){
                        Navigator navigator = RingRouter.instance().route("/im/chatGroupInviteActivity");
                        // IS_INVITER is 0 when the current user sent the message and 1 when
                        // someone else did.
                        if(message.from.equals(DataCenter.getUserId())){
                            navigator.withInt("IS_INVITER",0);
                        }else {
                            navigator.withInt("IS_INVITER",1);
                        }
                        navigator.withSerializable("GROUP_INVITE_MODEL",groupInviteModel);
                        navigator.navigate();
                    }else {
                        // On failure, a toast is shown only when the result carries a description;
                        // otherwise the tap ends silently.
                        if(!TextUtils.isEmpty(unFriendlyCommonResult.getDesc())){
                            ToastUtils.show(unFriendlyCommonResult.getDesc());
                            return;
                        }
                    }
                }
            });
        }
        return true;
    }
}
