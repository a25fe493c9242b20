/*
 * Wraps one inflated chat-room state layout and gives typed, non-null access to its fifteen child
 * views plus the ConstraintLayout root. Both inflate overloads end in bind, so every instance is
 * built through the same lookup path: bind searches the root for each required id in a fixed
 * order, casts each view to its declared type, and hands them to the private constructor. If any
 * id is absent, bind stops at the first one and throws a NullPointerException naming it. The
 * fields are final, so a binding never changes which views it points at.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.page.RingHouseJoinMaskView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds direct references to the views of one inflated layout instance; a second inflation needs a
 * second binding.
 */
public final class CVpLayoutChatRoomStateViewBinding implements ViewBinding {
    /**
     * Returned by getRoot; it must be a ConstraintLayout, because bind casts the view it is given.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View clickView;

    @NonNull
    public final View guide;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivState;

    @NonNull
    public final ConstraintLayout layoutState;

    @NonNull
    public final ConstraintLayout loadingContainer;

    @NonNull
    public final LottieAnimationView lottieLoading;

    @NonNull
    public final RingHouseJoinMaskView maskView;

    @NonNull
    public final RingAvatarView ownerAvatar;

    /**
     * Both groups are ConstraintLayout Group helpers, so changing their visibility is applied to
     * whatever views they reference in the layout.
     */
    @NonNull
    public final Group ownerGroup;

    @NonNull
    public final Group stateGroup;

    @NonNull
    public final TextView tvBtnFollow;

    @NonNull
    public final TextView tvBtnState;

    @NonNull
    public final TextView tvTip;

    /**
     * Only bind calls this, and only after every lookup has succeeded, which is what makes the
     * NonNull annotations on the fields hold.
     */
    private CVpLayoutChatRoomStateViewBinding(@NonNull ConstraintLayout rootView, @NonNull View clickView,
            @NonNull View guide, @NonNull ImageView ivBack, @NonNull ImageView ivState,
            @NonNull ConstraintLayout layoutState, @NonNull ConstraintLayout loadingContainer,
            @NonNull LottieAnimationView lottieLoading, @NonNull RingHouseJoinMaskView maskView,
            @NonNull RingAvatarView ownerAvatar, @NonNull Group ownerGroup, @NonNull Group stateGroup,
            @NonNull TextView tvBtnFollow, @NonNull TextView tvBtnState, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.clickView = clickView;
        this.guide = guide;
        this.ivBack = ivBack;
        this.ivState = ivState;
        this.layoutState = layoutState;
        this.loadingContainer = loadingContainer;
        this.lottieLoading = lottieLoading;
        this.maskView = maskView;
        this.ownerAvatar = ownerAvatar;
        this.ownerGroup = ownerGroup;
        this.stateGroup = stateGroup;
        this.tvBtnFollow = tvBtnFollow;
        this.tvBtnState = tvBtnState;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutChatRoomStateViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutChatRoomStateViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root from it, while
        // attachToRoot stays false so that bind always receives the inflated root itself rather
        // than the parent.
        View root = inflater.inflate(R.layout.c_vp_layout_chat_room_state_view, parent, false);
        // A true attachToParent needs a non-null parent; with a null parent, addView is called on
        // null and throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutChatRoomStateViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this block with id still set to that view's id, so the
        // code after it reports the first missing view. For example, if both ivBack and tvTip are
        // absent, the message names ivBack, and ivState through tvTip are never looked up.
        missingId: {
            id = R.id.clickView;
            View clickView = ViewBindings.findChildViewById(rootView, id);
            if (clickView == null) {
                break missingId;
            }

            id = R.id.guide;
            View guide = ViewBindings.findChildViewById(rootView, id);
            if (guide == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivState;
            ImageView ivState = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivState == null) {
                break missingId;
            }

            id = R.id.layoutState;
            ConstraintLayout layoutState = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutState == null) {
                break missingId;
            }

            id = R.id.loadingContainer;
            ConstraintLayout loadingContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }

            id = R.id.lottieLoading;
            LottieAnimationView lottieLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieLoading == null) {
                break missingId;
            }

            id = R.id.maskView;
            RingHouseJoinMaskView maskView = (RingHouseJoinMaskView) ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            id = R.id.ownerAvatar;
            RingAvatarView ownerAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (ownerAvatar == null) {
                break missingId;
            }

            id = R.id.ownerGroup;
            Group ownerGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (ownerGroup == null) {
                break missingId;
            }

            id = R.id.stateGroup;
            Group stateGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (stateGroup == null) {
                break missingId;
            }

            id = R.id.tvBtnFollow;
            TextView tvBtnFollow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBtnFollow == null) {
                break missingId;
            }

            id = R.id.tvBtnState;
            TextView tvBtnState = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBtnState == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned a view; the cast of rootView throws
            // ClassCastException if the layout root is some other type.
            return new CVpLayoutChatRoomStateViewBinding((ConstraintLayout) rootView, clickView, guide,
                    ivBack, ivState, layoutState, loadingContainer, lottieLoading, maskView, ownerAvatar,
                    ownerGroup, stateGroup, tvBtnFollow, tvBtnState, tvTip);
        }
        // getResourceName turns the numeric id into its full resource name, so the message carries
        // a readable name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
