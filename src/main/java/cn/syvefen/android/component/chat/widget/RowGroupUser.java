/*
 * Draws a shared user profile card in group chat on the room-invite layout and opens the matching
 * page on click. bind parses the "user" JSON from the group message's dataMap into a UserCardMsg.
 * It fills the signature, the activity counts and an avatar built from the card's color and name,
 * then hides the room-only views. onBubbleClick parses the same JSON again. It routes to the app's
 * home page when the card belongs to the current user, and to that user's homepage otherwise.
 */
package cn.syvefen.android.component.chat.widget;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.bean.user.MyUserMsgBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Avatar;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.UserCardMsg;
import cn.syvefen.imlib.utils.GsonUtils;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

public class RowGroupUser extends SimpleRowChatDualLayoutItem {
    /**
     * Extra key for the home page tab index; the own-card click passes 3 under it.
     */
    public static final String KEY_HOME_INDEX = "home_idex";

    public RowGroupUser(int msgType, ImUserBean imUserBean, OnRowChatItemClickListener onRowChatItemClickListener, MyUserMsgBean meUserMsg) {
        super(msgType, imUserBean, onRowChatItemClickListener);
        this.meUserMsg = meUserMsg;
    }

    public RowGroupUser(int msgType, ImUserBean imUserBean, OnRowChatItemClickListener onRowChatItemClickListener) {
        super(msgType, imUserBean, onRowChatItemClickListener);
    }

    /**
     * The whole bind sits in a try/catch. Any exception, such as from a missing group message or a
     * card that parses to null, is printed, and the remaining views keep their previous content.
     */
    private void bind(ImMessage message, ViewHolder holder, int position) {
        try {
            String userJson = message.getGroupMsg().dataMap.get("user");
            // An empty payload leaves the row untouched.
            if (TextUtils.isEmpty(userJson)) {
                return;
            }
            UserCardMsg cardMsg = GsonUtils.jsonToEntity(userJson, UserCardMsg.class);
            holder.tvSignature.setText(cardMsg.userSignature);
            // Example: useDayNum 100 and postCount 25 give "100天，25个瞬间".
            holder.tvContent.setText(cardMsg.useDayNum + "天，" + cardMsg.postCount + "个瞬间");
            // Only the color and name are copied into the Avatar passed to HeadHelper.
            Avatar avatar = new Avatar();
            avatar.color = cardMsg.userAvatarColor;
            avatar.name = cardMsg.userAvatarName;
            HeadHelper.setUserAvatar(avatar, holder.ivUser);
            holder.tvRoomAtmosphere.setText("个人主页");
            holder.musicLottie.setVisibility(View.GONE);
            if (holder.musicLottie.isAnimating()){
                holder.musicLottie.cancelAnimation();
            }
            holder.coverBg.setVisibility(View.GONE);
            holder.tvTag.setVisibility(View.GONE);
            // The container background is replaced with the user-card drawable on every successful
            // bind.
            holder.rootView.setBackgroundResource(R.drawable.c_ct_bg_invite_card_rec);
        }catch (Exception e) {
             e.printStackTrace();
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

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_row_room_invite;
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_row_room_invite;
    }

    /**
     * Maps the shared layout ids to profile roles: iv_room_bg holds the avatar, tv_invite the
     * signature, and container is the root whose background bind replaces.
     */
    static class ViewHolder extends EasyViewHolder {

        TextView tvContent;
        TextView tvSignature;
        ImageView ivUser;
        TextView tvRoomAtmosphere;
        LottieAnimationView musicLottie;
        FrameLayout rootView;
        View coverBg;
        TextView tvTag;

        ViewHolder(@NonNull EasyViewHolder holder) {
            super(holder.itemView);
            ivUser = obtainView(R.id.iv_room_bg);
            tvRoomAtmosphere = obtainView(R.id.tv_room_atmosphere);
            tvContent = obtainView(R.id.tv_content);
            tvSignature = obtainView(R.id.tv_invite);
            musicLottie = obtainView(R.id.iv_room_music);
            rootView = obtainView(R.id.container);
            coverBg = obtainView(R.id.cover_bg);
            tvTag = obtainView(R.id.tv_tag);
        }
    }

    @Override
    public boolean onBubbleClick(View v, ImMessage imMessage, int position) {
        // Profile routing runs only when the parent leaves the click unhandled, and the method
        // reports the click as consumed either way.
        boolean handle = super.onBubbleClick(v, imMessage, position);
        if (!handle) {
            String userJson = imMessage.getGroupMsg().dataMap.get("user");
            if (TextUtils.isEmpty(userJson)) {
                return true;
            }
            // Unlike bind, this step has no try/catch; a card that does not parse ends the click
            // here.
            UserCardMsg cardMsg = GsonUtils.jsonToEntity(userJson, UserCardMsg.class);
            if (cardMsg == null) {
                return true;
            }
            // 自己的名片跳转到首页，其他人的名片跳转到对方主页
            if (DataCenter.genUserIdEcpt(cardMsg.userId).equals(DataCenter.getUserIdEcpt())) {
                // CLEAR_TOP with SINGLE_TOP brings an existing home page to the front and drops
                // the activities above it, instead of stacking a new one. It is launched from the
                // top activity.
                RingRouter.instance().build("/common/homepage")
                        .withInt(KEY_HOME_INDEX, 3)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigate(AppListenerHelper.getTopActivity());
            } else {
                // Other users' pages receive the value from genUserIdEcpt and CHAT_DETAIL as the
                // source.
                RingRouter.instance().build("/account/userHomepage")
                        .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(cardMsg.userId))
                        .withString("KEY_SOURCE", "CHAT_DETAIL")
                        .navigate();
            }
        }
        return true;
    }
}
