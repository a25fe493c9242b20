/*
 * Wraps a ConstraintLayout-rooted item layout in typed references to a RingAvatarView, an
 * ImageView, a RelativeLayout and two text views, plus the root as rlItem. The inflate overloads
 * inflate the layout and delegate to bind. bind looks up the children by ID in field order. It
 * either builds the instance through the private constructor or throws naming the first ID it
 * could not find.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemCardGiftUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avatar;

    /**
     * Bound from R.id.gift_wall_enter; the field name is the camel-case form of the snake-case
     * resource ID, and error messages use the resource ID.
     */
    @NonNull
    public final TextView giftWallEnter;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final RelativeLayout rlGiftBg;

    @NonNull
    public final ConstraintLayout rlItem;

    @NonNull
    public final TextView tvGiftName;

    private CVpItemCardGiftUserBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView avatar, @NonNull TextView giftWallEnter,
            @NonNull ImageView ivGift, @NonNull RelativeLayout rlGiftBg,
            @NonNull ConstraintLayout rlItem, @NonNull TextView tvGiftName) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.giftWallEnter = giftWallEnter;
        this.ivGift = ivGift;
        this.rlGiftBg = rlGiftBg;
        this.rlItem = rlItem;
        this.tvGiftName = tvGiftName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemCardGiftUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemCardGiftUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the layout root rather than parent, which is
        // what bind is given.
        View root = inflater.inflate(R.layout.c_vp_item_card_gift_user, parent, false);
        // Only valid with a non-null parent; otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemCardGiftUserBinding bind(@NonNull View rootView) {
        // Looks up each child view; the first one missing is reported by its resource name.
        int id;
        // If iv_gift cannot be found, id is R.id.iv_gift at the break. The message then names
        // iv_gift rather than the field ivGift, and rl_gift_bg and tv_gift_name are not checked.
        missingId: {
            id = R.id.avatar;
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.gift_wall_enter;
            TextView giftWallEnter = ViewBindings.findChildViewById(rootView, id);
            if (giftWallEnter == null) {
                break missingId;
            }

            id = R.id.iv_gift;
            ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.rl_gift_bg;
            RelativeLayout rlGiftBg = ViewBindings.findChildViewById(rootView, id);
            if (rlGiftBg == null) {
                break missingId;
            }

            // The root serves as rlItem without a lookup, so id still holds R.id.rl_gift_bg until
            // tv_gift_name is searched. The cast fails with ClassCastException for any other root
            // type.
            ConstraintLayout rlItem = (ConstraintLayout) rootView;

            id = R.id.tv_gift_name;
            TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftName == null) {
                break missingId;
            }

            return new CVpItemCardGiftUserBinding((ConstraintLayout) rootView, avatar,
                    giftWallEnter, ivGift, rlGiftBg, rlItem, tvGiftName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
