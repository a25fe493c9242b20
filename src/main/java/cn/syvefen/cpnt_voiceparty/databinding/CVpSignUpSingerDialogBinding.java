/*
 * Binds the c_vp_sign_up_singer_dialog layout, rooted at a ConstraintLayout, to nine children: a
 * RingAvatarView, a ConstraintLayout gift container, two ImageViews and five TextViews. The gift,
 * signature and button fields match those of CVpSignUpInvitationDialogBinding, but this root is a
 * ConstraintLayout, there is an avatar, and there is no tips or tvRejected. bind resolves all nine
 * ids in field order and throws for the first one that is absent.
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

public final class CVpSignUpSingerDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the library's RingAvatarView, so the layout must place that class, or a subclass of
     * it, at the avatar id.
     */
    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final ConstraintLayout giftContainer;

    @NonNull
    public final ImageView giftImage;

    @NonNull
    public final TextView giftName;

    @NonNull
    public final TextView giftPrice;

    @NonNull
    public final TextView signature;

    @NonNull
    public final ImageView titleSignUpSinger;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    /**
     * Private so that construction goes through bind, which has already confirmed all nine
     * children are present.
     */
    private CVpSignUpSingerDialogBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView avatar,
                                         @NonNull ConstraintLayout giftContainer, @NonNull ImageView giftImage,
                                         @NonNull TextView giftName, @NonNull TextView giftPrice,
                                         @NonNull TextView signature, @NonNull ImageView titleSignUpSinger,
                                         @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.giftContainer = giftContainer;
        this.giftImage = giftImage;
        this.giftName = giftName;
        this.giftPrice = giftPrice;
        this.signature = signature;
        this.titleSignUpSinger = titleSignUpSinger;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpSignUpSingerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is created without container layout params and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpSignUpSingerDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; the root is added to parent only when attachToParent
        // is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.c_vp_sign_up_singer_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSignUpSingerDialogBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets any failed lookup jump to the shared error path; reaching the
        // return means every child was found.
        missingId: {
            // id is assigned before each lookup, so after a break it still holds the id that
            // failed.
            id = R.id.avatar;
            // The generic result is cast at this assignment, so a view of another class at this id
            // throws ClassCastException instead of being reported as missing.
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.gift_container;
            ConstraintLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
            if (giftContainer == null) {
                break missingId;
            }

            id = R.id.gift_image;
            ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
            if (giftImage == null) {
                break missingId;
            }

            id = R.id.gift_name;
            TextView giftName = ViewBindings.findChildViewById(rootView, id);
            if (giftName == null) {
                break missingId;
            }

            id = R.id.gift_price;
            TextView giftPrice = ViewBindings.findChildViewById(rootView, id);
            if (giftPrice == null) {
                break missingId;
            }

            id = R.id.signature;
            TextView signature = ViewBindings.findChildViewById(rootView, id);
            if (signature == null) {
                break missingId;
            }

            // The field is an ImageView found under title_sign_up_singer; the same id would be
            // expected to hold an ImageView in any layout this class binds.
            id = R.id.title_sign_up_singer;
            ImageView titleSignUpSinger = ViewBindings.findChildViewById(rootView, id);
            if (titleSignUpSinger == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; passing the root of a layout with a different
            // container type throws ClassCastException at this cast.
            return new CVpSignUpSingerDialogBinding((ConstraintLayout) rootView, avatar, giftContainer, giftImage,
                    giftName, giftPrice, signature, titleSignUpSinger, tvCancel, tvConfirm);
        }
        // Example: if avatar and gift_container are present but gift_image is missing, id equals
        // R.id.gift_image and the message ends in package:id/gift_image; the six later ids are not
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
