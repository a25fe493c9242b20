/*
 * Binds UserBean rows of a follow list inside a multi-type adapter, showing avatar with pendant
 * and online dot, alias or signature, VIP, birthday and SSR badges, an optional
 * interactive-content line and a follow button labelled from followState. onBindViewHolder runs
 * these helpers for each row. It also sets two click listeners that forward to the shared
 * ItemClick, with action 0 for the row and 1 for the button. PowerVH looks each child view up
 * once, when the row is created, so later binds reuse those references.
 */
package cn.syvefen.android.component.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.ItemClick;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.android.utils.HeadKtHelper;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.vanniktech.emoji.EmojiTextView;

import com.belnonor.lightadapter.multiType.ItemProvider;

import pl.droidsonroids.gif.GifImageView;

public class UserFollowProvider extends ItemProvider<UserBean, UserFollowProvider.PowerVH> {

    /**
     * Pendant size in pixels: 54 dp enlarged by a fifth and truncated to an int, computed once
     * when the class loads and shared by all rows.
     */
    private static final int pendantSize = (int) (ScreenUtils.dpToPx(54) * 1.2f);
    /**
     * Optional; while null, taps on rows and buttons do nothing.
     */
    private ItemClick onItemClick;

    public void setOnItemClick(ItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void onBindViewHolder(Context context, UserBean item, PowerVH holder, int position) {
        bindUserState(holder, item);
        if (TextUtils.isEmpty(item.interactiveContent)) {
            // INVISIBLE rather than GONE keeps the line's space, so rows with and without content
            // keep the same layout.
            holder.emojiTextView.setVisibility(View.INVISIBLE);
        } else {
            holder.emojiTextView.setVisibility(View.VISIBLE);
            holder.emojiTextView.setText(item.interactiveContent);
        }
        bindUserBtnState(holder, item);
        // Listeners are set again on every bind so the captured item and position match the row's
        // current data.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onItemClick(item, position, 0);
            }
        });
        holder.ivChat.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onItemClick(item, position, 1);
            }
        });
        // GONE removes the badge's space when isSsr() is false.
        holder.ivSsr.setVisibility(item.isSsr() ? View.VISIBLE : View.GONE);
    }

    private void bindUserBtnState(PowerVH holder, UserBean userBean) {
        if (userBean == null) {
            return;
        }
        // 1 and 2 show a gray followed or close-friend label, while 0 and any unknown value fall
        // through to the blue follow prompt, so every value sets text, color and background and
        // recycled rows never keep a stale look.
        switch (userBean.followState) {
            case 1:
                holder.ivChat.setText("已关注");
                holder.ivChat.setTextColor(MartianApp.getInstance().getResources().getColor(R.color.color_s_06));
                holder.ivChat.setBackgroundResource(R.drawable.shape_rect_gray_user_follow);
                break;
            case 2:
                holder.ivChat.setText("密友");
                holder.ivChat.setTextColor(MartianApp.getInstance().getResources().getColor(R.color.color_s_06));
                holder.ivChat.setBackgroundResource(R.drawable.shape_rect_gray_user_follow);
                break;
            case 0:
            default:
                holder.ivChat.setText("+ 关注");
                holder.ivChat.setTextColor(MartianApp.getInstance().getResources().getColor(R.color.color_s_01));
                holder.ivChat.setBackgroundResource(R.drawable.shape_rect_blue_user_follow_chat);
                break;
        }
    }

    private void bindUserState(PowerVH holder, UserBean userBean) {
        if (userBean == null) {
            return;
        }
        // The user id is stored on the avatar under tag_key_im_user_id, tying the view to the user
        // it was last bound to.
        holder.avatar.setTag(R.id.tag_key_im_user_id, userBean.userIdEcpt);
        // The pendant is loaded from defendUrl before the avatar image and color are set below.
        HeadKtHelper.loadAvatarPendant(userBean.defendUrl, holder.avatar, pendantSize, null);
        // StringUtils.isEmpty decides whether the signature stands in for the alias; both branches
        // make the name visible.
        if (StringUtils.isEmpty(userBean.alias)) {
            holder.tvName.setText(userBean.signature);
            holder.tvName.setVisibility(View.VISIBLE);
        } else {
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(userBean.alias);
        }
        holder.ivVip.setVisibility(userBean.superStarVip ? View.VISIBLE : View.GONE);
        // Only onlineState 1 shows the dot; any other value hides it.
        if (userBean.onlineState == 1) {
            holder.avatar.setShowOnlineStatus(true);
        } else {
            holder.avatar.setShowOnlineStatus(false);
        }

        holder.ivBirth.setVisibility(userBean.todayBirth ? View.VISIBLE : View.GONE);
        HeadHelper.setNewAvatar(holder.avatar, userBean.avatarName, userBean.avatarColor);
        setRingmateState(userBean, holder);
    }

    /**
     * Always hides the ringmate GIF, whatever the user's data.
     */
    private void setRingmateState(UserBean userBean, PowerVH holder) {
        holder.imgRingMate.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public PowerVH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new PowerVH(inflater.inflate(R.layout.item_user_follow_new, parent, false));
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to its provider.
     */
    class PowerVH extends RecyclerView.ViewHolder {
        EmojiTextView emojiTextView;
        TextView ivChat;// 关注
        RingAvatarView avatar;
        TextView tvName;
        ImageView ivVip;
        ImageView ivBirth;// 生日
        GifImageView imgRingMate;  //ringmate
        ImageView ivSsr;

        public PowerVH(@NonNull View itemView) {
            super(itemView);
            emojiTextView = itemView.findViewById(R.id.message);
            ivChat = itemView.findViewById(R.id.ivChat);
            avatar = itemView.findViewById(R.id.avatar);
            tvName = itemView.findViewById(R.id.name);
            ivVip = itemView.findViewById(R.id.iv_vip);
            ivBirth = itemView.findViewById(R.id.iv_birth);
            imgRingMate = itemView.findViewById(R.id.conversation_ringmate);
            ivSsr = itemView.findViewById(R.id.ivSsr);
        }
    }
}
