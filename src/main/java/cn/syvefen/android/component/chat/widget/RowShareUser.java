/*
 * Renders a shared user-card chat message in the room-invite card layout and opens a user homepage
 * when tapped. Both bind hooks wrap the row holder and call bind. bind fills the signature, the
 * usage days, the post count and the avatar from the UserCardMsg content, then hides the layout's
 * unused parts and sets the card background. onBubbleClick lets the parent handle the tap first.
 * Otherwise it compares the card's user id with the current user's, in encrypted form, to choose
 * between the user's own homepage and another user's page.
 */
package cn.syvefen.android.component.chat.widget;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Avatar;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.UserCardMsg;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

public class RowShareUser extends SimpleRowChatDualLayoutItem {
    public static final String KEY_HOME_INDEX = "home_idex";

    public RowShareUser(int layoutType, ImUserBean imUserBean, AbsChatDualItem.OnRowChatItemClickListener chatItemClick) {
        super(layoutType, imUserBean, chatItemClick);
    }

    @Override
    protected void bindReceiveView(AbsChatDualItem.ReceiveViewHolder viewHolder, ImMessage message, int position, List<Object> allPayloads) {
        // Both directions bind the same way; only the holder type passed in differs.
        bind(message, new ViewHolder(viewHolder), position);
    }

    @Override
    protected void bindSendView(AbsChatDualItem.SendViewHolder viewHolder, ImMessage message, int position, List<Object> allPayloads) {
        bind(message, new ViewHolder(viewHolder), position);
    }

    @Override
    protected int getReceiveContentLayout() {
        // Shares the room-invite layout with other card rows, so bind resets the views this card
        // does not use.
        return R.layout.c_ct_row_room_invite;
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_row_room_invite;
    }

    @Override
    public boolean onBubbleClick(View v, ImMessage message, int position) {
        boolean clickable = super.onBubbleClick(v, message, position);
        // Routing runs only when the parent did not already consume the tap.
        if (!clickable) {
            UserCardMsg shareUserBean = (UserCardMsg) message.getChatMessage().getMsgContent();
            // Both sides are compared in encrypted form: the card's userId goes through
            // genUserIdEcpt and is matched against DataCenter.getUserIdEcpt().
            if (DataCenter.genUserIdEcpt(shareUserBean.userId).equals(DataCenter.getUserIdEcpt())) {
                // A card of the current user opens the home page with tabType "3" from the top
                // activity. The clear-top and single-top flags bring an existing home page
                // instance forward instead of stacking a new one.
                RingRouter.instance()
                        .build("/common/homepage")
                        .withString("tabType", String.valueOf(3))
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigate(AppListenerHelper.getTopActivity());
            } else {
                // Any other user opens that user's homepage, keyed by the encrypted id and tagged
                // with the chat detail source.
                RingRouter.instance()
                        .build("/account/userHomepage")
                        .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(shareUserBean.userId))
                        .withString("KEY_SOURCE", "CHAT_DETAIL")
                        .navigate();
            }
        }
        // Always reports the tap as consumed.
        return true;
    }

    private void bind(ImMessage message, ViewHolder tagHolder, int position) {
        // Any exception while reading the content or filling views is caught and printed. Binding
        // stops at that step and the error does not reach the caller.
        try {
            UserCardMsg shareUserBean = (UserCardMsg) message.getChatMessage().getMsgContent();

            tagHolder.tvSignature.setText(shareUserBean.userSignature);

            // Example: useDayNum 100 and postCount 8 give "100天，8个瞬间".
            tagHolder.tvContent.setText(shareUserBean.useDayNum + "天，" + shareUserBean.postCount + "个瞬间");

            // The avatar is rebuilt from the card's color and name fields alone. HeadHelper draws
            // it into the image slot that the shared layout names for a room background.
            Avatar avatar = new Avatar();
            avatar.color = shareUserBean.userAvatarColor;
            avatar.name = shareUserBean.userAvatarName;

            HeadHelper.setUserAvatar(avatar, tagHolder.ivUser);

            tagHolder.tvRoomAtmosphere.setText("个人主页");
            tagHolder.musicLottie.setVisibility(View.GONE);
            if (tagHolder.musicLottie.isAnimating()) {
                tagHolder.musicLottie.cancelAnimation();
            }
            tagHolder.coverBg.setVisibility(View.GONE);
            tagHolder.tvTag.setVisibility(View.GONE);
            // The card background is set on every bind, because the layout is shared with other
            // row types.
            tagHolder.rootView.setBackgroundResource(R.drawable.c_ct_bg_invite_card_rec);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same lookup pattern as the tag row, plus the container view whose background bind replaces.
     */
    static class ViewHolder extends EasyViewHolder {
        TextView tvContent = obtainView(R.id.tv_content);
        TextView tvSignature = obtainView(R.id.tv_invite);
        ImageView ivUser = obtainView(R.id.iv_room_bg);
        TextView tvRoomAtmosphere = obtainView(R.id.tv_room_atmosphere);
        LottieAnimationView musicLottie = obtainView(R.id.iv_room_music);
        FrameLayout rootView = obtainView(R.id.container);
        View coverBg = obtainView(R.id.cover_bg);
        TextView tvTag = obtainView(R.id.tv_tag);
        ViewHolder(@NonNull EasyViewHolder holder) {
            super(holder.itemView);
        }
    }
}
