/*
 * Gives typed access to the views of the c_vp_layout_ring_house_bottom_block layout, whose root
 * must be a ConstraintLayout. Both inflate overloads build the view tree and hand it to bind. bind
 * looks up each required child by ID and passes them all to the private constructor. If any lookup
 * fails, nothing is built and a NullPointerException names the missing ID. The resulting fields
 * are final and set once, so a binding always reflects the tree it was bound to.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutRingHouseBottomBlockBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, because bind casts the root itself rather than looking up
     * a child.
     */
    @NonNull
    public final ConstraintLayout bottomContainer;

    @NonNull
    public final LinearLayout btnContainer;

    @NonNull
    public final FrameLayout flGift;

    @NonNull
    public final ShapeableImageView ivGift;

    @NonNull
    public final ImageView ivGiftLottie;

    @NonNull
    public final ImageView ivMic;

    @NonNull
    public final ImageView ivMore;

    /**
     * Typed as plain View, so bind does no cast and any view class with this ID is accepted.
     */
    @NonNull
    public final View ivMoreRedDot;

    @NonNull
    public final ImageView ivSoundEffect;

    @NonNull
    public final ImageView ivUpSeat;

    @NonNull
    public final TextView tvChangeRoom;

    @NonNull
    public final TextView tvChat;

    @NonNull
    public final TextView tvDoubleBuffTip;

    /**
     * Private, so every instance comes from bind, which has already checked that each argument was
     * found.
     */
    private CVpLayoutRingHouseBottomBlockBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomContainer, @NonNull LinearLayout btnContainer,
            @NonNull FrameLayout flGift, @NonNull ShapeableImageView ivGift,
            @NonNull ImageView ivGiftLottie, @NonNull ImageView ivMic, @NonNull ImageView ivMore,
            @NonNull View ivMoreRedDot, @NonNull ImageView ivSoundEffect,
            @NonNull ImageView ivUpSeat, @NonNull TextView tvChangeRoom, @NonNull TextView tvChat,
            @NonNull TextView tvDoubleBuffTip) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.btnContainer = btnContainer;
        this.flGift = flGift;
        this.ivGift = ivGift;
        this.ivGiftLottie = ivGiftLottie;
        this.ivMic = ivMic;
        this.ivMore = ivMore;
        this.ivMoreRedDot = ivMoreRedDot;
        this.ivSoundEffect = ivSoundEffect;
        this.ivUpSeat = ivUpSeat;
        this.tvChangeRoom = tvChangeRoom;
        this.tvChat = tvChat;
        this.tvDoubleBuffTip = tvDoubleBuffTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutRingHouseBottomBlockBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no parent to build LayoutParams from, so the root's
        // layout_ attributes are not applied until something attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutRingHouseBottomBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build matching LayoutParams
        // from the root's attributes, while the add itself is left to the next step.
        View root = inflater.inflate(R.layout.c_vp_layout_ring_house_bottom_block, parent, false);
        // A true flag requires a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutRingHouseBottomBlockBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        // A labeled block: the first null lookup breaks straight to the error code after it, and
        // the later lookups are skipped.
        missingId: {
            // The root is cast, not searched for, so a root of another type fails here with a
            // ClassCastException instead of the missing-ID error.
            ConstraintLayout bottomContainer = (ConstraintLayout) rootView;

            id = R.id.btnContainer;
            // findChildViewById searches the views below rootView. A view with this ID but of
            // another class fails on the cast with a ClassCastException.
            LinearLayout btnContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnContainer == null) {
                break missingId;
            }

            id = R.id.flGift;
            FrameLayout flGift = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flGift == null) {
                break missingId;
            }

            id = R.id.ivGift;
            ShapeableImageView ivGift = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.ivGiftLottie;
            ImageView ivGiftLottie = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGiftLottie == null) {
                break missingId;
            }

            id = R.id.ivMic;
            ImageView ivMic = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMic == null) {
                break missingId;
            }

            id = R.id.ivMore;
            ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.ivMoreRedDot;
            View ivMoreRedDot = ViewBindings.findChildViewById(rootView, id);
            if (ivMoreRedDot == null) {
                break missingId;
            }

            id = R.id.ivSoundEffect;
            ImageView ivSoundEffect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSoundEffect == null) {
                break missingId;
            }

            id = R.id.ivUpSeat;
            ImageView ivUpSeat = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUpSeat == null) {
                break missingId;
            }

            id = R.id.tvChangeRoom;
            TextView tvChangeRoom = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChangeRoom == null) {
                break missingId;
            }

            id = R.id.tvChat;
            TextView tvChat = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChat == null) {
                break missingId;
            }

            id = R.id.tvDoubleBuffTip;
            TextView tvDoubleBuffTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDoubleBuffTip == null) {
                break missingId;
            }

            // Reached only when all 12 lookups returned a view.
            return new CVpLayoutRingHouseBottomBlockBinding((ConstraintLayout) rootView,
                    bottomContainer, btnContainer, flGift, ivGift, ivGiftLottie, ivMic, ivMore,
                    ivMoreRedDot, ivSoundEffect, ivUpSeat, tvChangeRoom, tvChat, tvDoubleBuffTip);
        }
        // For example, if tvChat is absent, id still holds R.id.tvChat, and getResourceName turns
        // it into the package:id/tvChat form that is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
