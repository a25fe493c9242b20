/*
 * Binds the views of the layout c_ct_layout_follow_chatroom_view to fourteen typed fields,
 * including a RingAvatarView from a separate view library and a FrameLayout. inflate attaches the
 * layout's content to a parent it requires and then calls bind on that parent. bind looks up each
 * id in turn below that view and casts the result. The first id that finds no view ends the
 * lookups and becomes the subject of a NullPointerException. Only when every lookup succeeds does
 * it call the private constructor, so an existing binding never has a null field.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.FlipperImageLayout;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutFollowChatroomViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RingAvatarView avatarView;
    @NonNull
    public final FrameLayout flTopContain;
    @NonNull
    public final FlipperImageLayout flipperLayout;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivBorder;
    @NonNull
    public final View ivMask;
    @NonNull
    public final ImageView ivSign;
    @NonNull
    public final LinearLayout llState;
    @NonNull
    public final ImageView ringPowerTag;
    @NonNull
    public final TextView tvClimate;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvOnline;
    @NonNull
    public final TextView tvSignature;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private so instances are created only by bind, and only after all fourteen views have been
     * found; each argument is stored unchanged in the field with the same name.
     */
    private CCtLayoutFollowChatroomViewBinding(@NonNull View rootView, @NonNull RingAvatarView avatarView, @NonNull FrameLayout flTopContain, @NonNull FlipperImageLayout flipperLayout, @NonNull ImageView ivBg, @NonNull ImageView ivBorder, @NonNull View ivMask, @NonNull ImageView ivSign, @NonNull LinearLayout llState, @NonNull ImageView ringPowerTag, @NonNull TextView tvClimate, @NonNull TextView tvLabel, @NonNull TextView tvOnline, @NonNull TextView tvSignature, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.flTopContain = flTopContain;
        this.flipperLayout = flipperLayout;
        this.ivBg = ivBg;
        this.ivBorder = ivBorder;
        this.ivMask = ivMask;
        this.ivSign = ivSign;
        this.llState = llState;
        this.ringPowerTag = ringPowerTag;
        this.tvClimate = tvClimate;
        this.tvLabel = tvLabel;
        this.tvOnline = tvOnline;
        this.tvSignature = tvSignature;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The parent is mandatory because the content is attached into it; repeated calls on one
     * parent attach the content again each time.
     */
    @NonNull
    public static CCtLayoutFollowChatroomViewBinding inflate(@NonNull LayoutInflater inflater,
                                                             @NonNull ViewGroup parent) {
        // Runtime guard, since @NonNull is only an annotation; a null parent fails here before the
        // inflater is used.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        int id;
        id = R.layout.c_ct_layout_follow_chatroom_view;
        // Passing a non-null root to the two-argument inflate attaches the content to it, so the
        // views exist under parent before the next line searches for them.
        inflater.inflate(id, parent);
        // parent becomes the binding's root, because the attached content has no separate view
        // reference here.
        return bind(parent);
    }

    @NonNull
    public static CCtLayoutFollowChatroomViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId:
        {
            id = R.id.avatarView;
            // A view with this id whose class is not RingAvatarView fails the cast with
            // ClassCastException, which bypasses the missing-view message.
            RingAvatarView avatarView = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.flTopContain;
            FrameLayout flTopContain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flTopContain == null) {
                break missingId;
            }

            id = R.id.flipperLayout;
            FlipperImageLayout flipperLayout = (FlipperImageLayout) ViewBindings.findChildViewById(rootView, id);
            if (flipperLayout == null) {
                break missingId;
            }

            id = R.id.ivBg;
            ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivBorder;
            ImageView ivBorder = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBorder == null) {
                break missingId;
            }

            id = R.id.ivMask;
            // Not cast, so ivMask may be any kind of View.
            View ivMask = ViewBindings.findChildViewById(rootView, id);
            if (ivMask == null) {
                break missingId;
            }

            id = R.id.ivSign;
            ImageView ivSign = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSign == null) {
                break missingId;
            }

            id = R.id.llState;
            LinearLayout llState = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llState == null) {
                break missingId;
            }

            id = R.id.ringPowerTag;
            ImageView ringPowerTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ringPowerTag == null) {
                break missingId;
            }

            id = R.id.tvClimate;
            TextView tvClimate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvClimate == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tvOnline;
            TextView tvOnline = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOnline == null) {
                break missingId;
            }

            id = R.id.tvSignature;
            TextView tvSignature = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSignature == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only after every lookup has succeeded. Every argument is the local view found
            // for the field of the same name.
            return new CCtLayoutFollowChatroomViewBinding(rootView, avatarView, flTopContain,
                    flipperLayout, ivBg, ivBorder, ivMask, ivSign, llState, ringPowerTag, tvClimate,
                    tvLabel, tvOnline, tvSignature, tvTitle);
        }
        // Translates the id of the failed lookup into its package:type/entry name. For example, if
        // ringPowerTag and tvTitle are both absent, only ringPowerTag is named, because it is
        // looked up first.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
