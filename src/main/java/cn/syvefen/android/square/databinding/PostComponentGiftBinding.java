/*
 * Gives typed access to the ten child views of the post_component_gift layout, whose root is a
 * ConstraintLayout. The children include image and text views for location and chat actions, three
 * LinearLayout containers and a PostGiftView. The inflate overloads create the layout and delegate
 * to bind. bind checks the children in a fixed order and rejects the whole layout at the first ID
 * it cannot find, so a returned binding holds all ten views. Callers that already own an inflated
 * view can call bind directly.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.ui.PostGiftView;

import androidx.viewbinding.ViewBindings;

public final class PostComponentGiftBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; its declared type matches the cast applied in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imgLocation;

    @NonNull
    public final ImageView ivChatOther;

    @NonNull
    public final ImageView ivLoAr;

    @NonNull
    public final ImageView ivOtherAction;

    @NonNull
    public final LinearLayout llChatOther;

    @NonNull
    public final LinearLayout llPosition;

    @NonNull
    public final LinearLayout llPostGift;
    /**
     * Custom view from the square UI package; the cast in bind requires the view carrying the
     * postGiftView ID to be a PostGiftView or a subclass.
     */
    @NonNull
    public final PostGiftView postGiftView;
    @NonNull
    public final TextView tvChatOther;

    @NonNull
    public final TextView tvLocation;

    private PostComponentGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLocation, @NonNull ImageView ivChatOther, @NonNull ImageView ivLoAr, @NonNull ImageView ivOtherAction, @NonNull LinearLayout llChatOther, @NonNull LinearLayout llPosition, @NonNull LinearLayout llPostGift, @NonNull PostGiftView postGiftView, @NonNull TextView tvChatOther, @NonNull TextView tvLocation) {
        this.rootView = rootView;
        this.imgLocation = imgLocation;
        this.ivChatOther = ivChatOther;
        this.ivLoAr = ivLoAr;
        this.ivOtherAction = ivOtherAction;
        this.llChatOther = llChatOther;
        this.llPosition = llPosition;
        this.llPostGift = llPostGift;
        this.postGiftView = postGiftView;
        this.tvChatOther = tvChatOther;
        this.tvLocation = tvLocation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PostComponentGiftBinding bind(@NonNull View view) {

        // Holds the ID of the lookup in progress, so the exception reports exactly the first
        // missing view; if both iv_lo_ar and tv_location are absent, only iv_lo_ar is named,
        // because the block is left at the first break.
        int id;
        missingId:
        {
            // Each lookup must succeed before the next one is attempted, so the order here decides
            // which missing ID gets reported.
            id = R.id.img_location;
            ImageView imgLocation = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imgLocation == null) {
                break missingId;
            }

            id = R.id.iv_chat_other;
            ImageView ivChatOther = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivChatOther == null) {
                break missingId;
            }

            id = R.id.iv_lo_ar;
            ImageView ivLoAr = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivLoAr == null) {
                break missingId;
            }

            id = R.id.ivOtherAction;
            ImageView ivOtherAction = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivOtherAction == null) {
                break missingId;
            }

            id = R.id.ll_chat_other;
            LinearLayout llChatOther = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llChatOther == null) {
                break missingId;
            }

            id = R.id.ll_position;
            LinearLayout llPosition = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llPosition == null) {
                break missingId;
            }

            id = R.id.ll_post_gift;
            LinearLayout llPostGift = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llPostGift == null) {
                break missingId;
            }

            id = R.id.postGiftView;
            // If this ID belongs to a view of another type in the layout, the cast throws
            // ClassCastException rather than the missing-view error.
            PostGiftView postGiftView = (PostGiftView) ViewBindings.findChildViewById(view, id);
            if (postGiftView == null) {
                break missingId;
            }

            id = R.id.tv_chat_other;
            TextView tvChatOther = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvChatOther == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvLocation == null) {
                break missingId;
            }

            // Built only after all ten checks pass; the root must itself be a ConstraintLayout for
            // this cast to succeed.
            return new PostComponentGiftBinding((ConstraintLayout) view, imgLocation, ivChatOther, ivLoAr, ivOtherAction, llChatOther, llPosition, llPostGift, postGiftView, tvChatOther, tvLocation);
        }
        // Resolves the remembered numeric ID to its full resource name for the error message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PostComponentGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root receives no parent-derived layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostComponentGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while using attachToRoot false lets the inflater generate matching
        // layout parameters without attaching the view yet.
        View root = inflater.inflate(R.layout.post_component_gift, parent, false);
        // attachToParent set to true with a null parent fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout variant lacking any of the ten IDs fails at this point with the exception
        // thrown by bind.
        return bind(root);
    }

}
