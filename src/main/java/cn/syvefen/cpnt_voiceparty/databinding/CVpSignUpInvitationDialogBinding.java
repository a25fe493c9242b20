/*
 * Binds the c_vp_sign_up_invitation_dialog layout, rooted at a FrameLayout, to ten children: a
 * ConstraintLayout gift container, two ImageViews and seven TextViews. The inflate overloads build
 * the view tree and pass its root to bind, which finds each child by id and either builds a
 * binding holding all ten references or throws naming the first id it could not find. Callers then
 * read the views through the public final fields and the root through getRoot.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpSignUpInvitationDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Held as ConstraintLayout, so callers can, for example, change its visibility or constraints
     * as a group without casting.
     */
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
    public final TextView tips;

    /**
     * Declared as ImageView although its id suggests a title, so the layout must place an
     * ImageView, or a subclass of it, at title_sign_up_invitation.
     */
    @NonNull
    public final ImageView titleSignUpInvitation;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvRejected;

    /**
     * Private so that every instance comes from bind, after all ten lookups have returned non-null
     * views.
     */
    private CVpSignUpInvitationDialogBinding(@NonNull FrameLayout rootView,
                                             @NonNull ConstraintLayout giftContainer, @NonNull ImageView giftImage,
                                             @NonNull TextView giftName, @NonNull TextView giftPrice,
                                             @NonNull TextView signature, @NonNull TextView tips,
                                             @NonNull ImageView titleSignUpInvitation, @NonNull TextView tvCancel,
                                             @NonNull TextView tvConfirm, @NonNull TextView tvRejected) {
        this.rootView = rootView;
        this.giftContainer = giftContainer;
        this.giftImage = giftImage;
        this.giftName = giftName;
        this.giftPrice = giftPrice;
        this.signature = signature;
        this.tips = tips;
        this.titleSignUpInvitation = titleSignUpInvitation;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvRejected = tvRejected;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpSignUpInvitationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is created without container layout params and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpSignUpInvitationDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for resolving the root's layout params; the view is attached
        // solely by the addView call below when attachToParent is true, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.c_vp_sign_up_invitation_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSignUpInvitationDialogBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Any failed lookup breaks out of this block to the throw below; the return inside runs
        // only when all ten children were found.
        missingId: {
            // Lookups run in field order, from gift_container through tv_rejected; when several
            // views are missing, only the earliest in this order is reported.
            id = R.id.gift_container;
            // findChildViewById searches below the root, so children nested inside another child,
            // such as a view inside gift_container, are still found.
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

            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.title_sign_up_invitation;
            ImageView titleSignUpInvitation = ViewBindings.findChildViewById(rootView, id);
            if (titleSignUpInvitation == null) {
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

            // Checked last: with every other view present but tv_rejected absent, all nine earlier
            // lookups succeed before the block is left with id equal to R.id.tv_rejected.
            id = R.id.tv_rejected;
            TextView tvRejected = ViewBindings.findChildViewById(rootView, id);
            if (tvRejected == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root; any other root type throws ClassCastException
            // even though all children were found.
            return new CVpSignUpInvitationDialogBinding((FrameLayout) rootView, giftContainer, giftImage, giftName,
                    giftPrice, signature, tips, titleSignUpInvitation, tvCancel, tvConfirm, tvRejected);
        }
        // getResourceName returns a name of the form package:id/entry, so a missing giftPrice
        // appears as package:id/gift_price, the resource name rather than the field name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
