/*
 * Holds typed references to every view of the match-user list item layout, so callers avoid
 * repeated lookups. An instance comes either from inflate, which inflates the layout and can
 * attach it to a parent, or from bind on a root that is already inflated. Both paths end in bind,
 * which resolves all thirteen child views by id and hands them to the private constructor. Fields
 * are final, and a layout lacking any required id fails inside bind rather than on later use.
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
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView;

import androidx.viewbinding.ViewBindings;

/**
 * The type C vp item match user binding.
 */
public final class CVpItemMatchUserBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the passed view to this type only after every child
     * lookup has succeeded.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Kept as a plain View, like divider1 and headline, so bind stores whatever view carries the
     * id without any cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View divider1;

    @NonNull
    public final TextView followState;

    /**
     * Found by id among the root's children rather than being the root itself, so it is a separate
     * container inside the item.
     */
    @NonNull
    public final ConstraintLayout headContainer;

    @NonNull
    public final View headline;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final ImageView ivPushLabel;

    @NonNull
    public final MedalContainerView medalContainer;

    @NonNull
    public final TextView tvGiftValue;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOperation;

    @NonNull
    public final TextView tvOperationZero;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null.
     */
    private CVpItemMatchUserBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull View divider1, @NonNull TextView followState,
            @NonNull ConstraintLayout headContainer, @NonNull View headline,
            @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivPushLabel,
            @NonNull MedalContainerView medalContainer, @NonNull TextView tvGiftValue,
            @NonNull TextView tvLabel, @NonNull TextView tvName, @NonNull TextView tvOperation,
            @NonNull TextView tvOperationZero) {
        this.rootView = rootView;
        this.divider = divider;
        this.divider1 = divider1;
        this.followState = followState;
        this.headContainer = headContainer;
        this.headline = headline;
        this.ivAvatar = ivAvatar;
        this.ivPushLabel = ivPushLabel;
        this.medalContainer = medalContainer;
        this.tvGiftValue = tvGiftValue;
        this.tvLabel = tvLabel;
        this.tvName = tvName;
        this.tvOperation = tvOperation;
        this.tvOperationZero = tvOperationZero;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Gives back the same view that bind received, already typed as ConstraintLayout, so call
        // sites need no cast.
        return rootView;
    }

    /**
     * Inflate c vp item match user binding.
     *
     * @param inflater the inflater
     * @return the c vp item match user binding
     */
    @NonNull
    public static CVpItemMatchUserBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no parent layout params and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate c vp item match user binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the c vp item match user binding
     */
    @NonNull
    public static CVpItemMatchUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the inflater only uses parent to build layout params; attaching
        // happens separately below, so root stays the item view and not the parent.
        View root = inflater.inflate(R.layout.c_vp_item_match_user, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null despite the Nullable
            // annotation, or this call throws a NullPointerException.
            parent.addView(root);
        }
        // bind runs after the attach, so a missing-id failure leaves the root already added to
        // parent.
        return bind(root);
    }

    /**
     * Bind c vp item match user binding.
     *
     * @param rootView the root view
     * @return the c vp item match user binding
     */
    @NonNull
    public static CVpItemMatchUserBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // id is assigned before each search, so after a break it holds exactly the lookup that
        // failed. Order decides which id is reported: if both divider and tvName are absent, the
        // error names divider.
        missingId: {
            id = R.id.divider;
            // Returns null when no child of rootView carries the id, and that null is what
            // triggers the break.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.followState;
            TextView followState = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (followState == null) {
                break missingId;
            }

            id = R.id.headContainer;
            // Each cast assumes the layout declares the id on the matching widget type; a mismatch
            // throws ClassCastException here instead of the missing-view error.
            ConstraintLayout headContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (headContainer == null) {
                break missingId;
            }

            id = R.id.headline;
            View headline = ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivPushLabel;
            ImageView ivPushLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPushLabel == null) {
                break missingId;
            }

            id = R.id.medalContainer;
            MedalContainerView medalContainer = (MedalContainerView) ViewBindings.findChildViewById(rootView, id);
            if (medalContainer == null) {
                break missingId;
            }

            id = R.id.tvGiftValue;
            TextView tvGiftValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGiftValue == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvOperation;
            TextView tvOperation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOperation == null) {
                break missingId;
            }

            id = R.id.tvOperationZero;
            TextView tvOperationZero = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOperationZero == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null; a root that is not a
            // ConstraintLayout fails at this cast.
            return new CVpItemMatchUserBinding((ConstraintLayout) rootView, divider, divider1,
                    followState, headContainer, headline, ivAvatar, ivPushLabel, medalContainer,
                    tvGiftValue, tvLabel, tvName, tvOperation, tvOperationZero);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message,
        // and throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name rather than the raw number, so a missing
        // tvOperationZero is reported by its readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
