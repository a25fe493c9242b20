/*
 * Binds the c_vp_dialog_unlock_gift_wall_background layout to a ConstraintLayout root and 14
 * required child views: a RingAvatarView, two ConstraintLayouts, three ImageViews and eight
 * TextViews. Both inflate overloads create the tree and pass its root to bind. bind checks the IDs
 * one after another in field order and calls the private constructor only when all are found. A
 * missing view ends the chain with a NullPointerException naming its ID. The binding sets no text,
 * images or listeners; it only exposes the views.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogUnlockGiftWallBackgroundBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. It is the view bind received, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * All public fields are final and assigned only from null-checked lookups, so they stay
     * non-null for the life of the binding.
     */
    @NonNull
    public final RingAvatarView avatarView;
    /**
     * clContainer and clContent are separate IDs and both must exist. Neither can be the root,
     * since lookups skip the root itself.
     */
    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivGift;
    @NonNull
    public final ImageView ivGiftBackground;
    /**
     * tvBackName, tvBackNameValue, tvUnlockDate and tvUnlockDateValue are four separate TextViews,
     * each required by bind. This class writes text to none of them.
     */
    @NonNull
    public final TextView tvBackName;
    @NonNull
    public final TextView tvBackNameValue;
    /**
     * tvBtnLook and tvBtnShare are plain TextViews, and no click listeners are attached here.
     */
    @NonNull
    public final TextView tvBtnLook;
    @NonNull
    public final TextView tvBtnShare;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvUnlockDate;
    @NonNull
    public final TextView tvUnlockDateValue;

    /**
     * Private, reachable only from bind after every argument has passed its null check.
     */
    private CVpDialogUnlockGiftWallBackgroundBinding(@NonNull ConstraintLayout rootView,
                                                     @NonNull RingAvatarView avatarView, @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clContent, @NonNull ImageView ivClose, @NonNull ImageView ivGift, @NonNull ImageView ivGiftBackground,
                                                     @NonNull TextView tvBackName, @NonNull TextView tvBackNameValue, @NonNull TextView tvBtnLook, @NonNull TextView tvBtnShare, @NonNull TextView tvNickName, @NonNull TextView tvNumber, @NonNull TextView tvUnlockDate, @NonNull TextView tvUnlockDateValue) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.clContainer = clContainer;
        this.clContent = clContent;
        this.ivClose = ivClose;
        this.ivGift = ivGift;
        this.ivGiftBackground = ivGiftBackground;
        this.tvBackName = tvBackName;
        this.tvBackNameValue = tvBackNameValue;
        this.tvBtnLook = tvBtnLook;
        this.tvBtnShare = tvBtnShare;
        this.tvNickName = tvNickName;
        this.tvNumber = tvNumber;
        this.tvUnlockDate = tvUnlockDate;
        this.tvUnlockDateValue = tvUnlockDateValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpDialogUnlockGiftWallBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is created without container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogUnlockGiftWallBackgroundBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attach false keeps the return value as the new root instead of parent. A
        // non-null parent still shapes the layout params, and attachToParent true with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.c_vp_dialog_unlock_gift_wall_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogUnlockGiftWallBackgroundBinding bind(@NonNull View rootView) {
        int id;
        // Each if nests the next lookup, and id is reassigned just before each one. Any null
        // result drops out of the nesting to the break, with id naming that view.
        missingId: {
            id = R.id.avatarView;
            // findChildViewById searches the descendants of rootView and returns null on no match.
            // The generic result is cast to the assigned type, so a view of the wrong class under
            // an ID throws ClassCastException instead of being reported missing.
            RingAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView != null) {
                id = R.id.clContainer;
                ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
                if (clContainer != null) {
                    id = R.id.clContent;
                    ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
                    if (clContent != null) {
                        id = R.id.ivClose;
                        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
                        if (ivClose != null) {
                            id = R.id.ivGift;
                            ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
                            if (ivGift != null) {
                                id = R.id.ivGiftBackground;
                                ImageView ivGiftBackground = ViewBindings.findChildViewById(rootView, id);
                                if (ivGiftBackground != null) {
                                    id = R.id.tvBackName;
                                    TextView tvBackName = ViewBindings.findChildViewById(rootView, id);
                                    if (tvBackName != null) {
                                        id = R.id.tvBackNameValue;
                                        TextView tvBackNameValue = ViewBindings.findChildViewById(rootView, id);
                                        if (tvBackNameValue != null) {
                                            id = R.id.tvBtnLook;
                                            TextView tvBtnLook = ViewBindings.findChildViewById(rootView, id);
                                            if (tvBtnLook != null) {
                                                id = R.id.tvBtnShare;
                                                TextView tvBtnShare = ViewBindings.findChildViewById(rootView, id);
                                                if (tvBtnShare != null) {
                                                    id = R.id.tvNickName;
                                                    TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvNickName != null) {
                                                        // Example: if the first eleven views resolve but
                                                        // tvNumber is absent, the remaining two lookups
                                                        // never run and the exception names the tvNumber ID.
                                                        id = R.id.tvNumber;
                                                        TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvNumber != null) {
                                                            id = R.id.tvUnlockDate;
                                                            TextView tvUnlockDate = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvUnlockDate != null) {
                                                                id = R.id.tvUnlockDateValue;
                                                                TextView tvUnlockDateValue = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvUnlockDateValue != null) {
                                                                    // Reached only when all 14 lookups succeed; rootView
                                                                    // must be a ConstraintLayout for the cast.
                                                                    return new CVpDialogUnlockGiftWallBackgroundBinding((ConstraintLayout) rootView, avatarView, clContainer, clContent, ivClose, ivGift, ivGiftBackground, tvBackName, tvBackNameValue, tvBtnLook, tvBtnShare, tvNickName, tvNumber, tvUnlockDate, tvUnlockDateValue);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The numeric ID becomes its package:type/entry resource name. For the example above, the
        // message reads "Missing required view with ID:" followed by a name ending in id/tvNumber.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
