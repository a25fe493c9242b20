package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.planet.view.FocusedTextView;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the `c_ct_item_chat_love_bell_meet_user` layout.
 *
 * This class provides type-safe access to all the views in the layout,
 * eliminating the need to use findViewById.
 */
public final class CCtItemChatLoveBellMeetUserBinding implements ViewBinding {
    // The root view of the layout, which is a ConstraintLayout.
    @NonNull
    private final ConstraintLayout rootView;

    // The views in the layout.
    @NonNull
    public final FocusedTextView cCtLoveUserDesc;

    /**
     * Every field below is required: bind fails if any of these eleven children is missing from
     * the layout.
     */
    @NonNull
    public final RingAvatarView cCtLoveUserHead;

    @NonNull
    public final TextView cCtLoveUserLocation;

    @NonNull
    public final TextView cCtLoveUserToChat;

    @NonNull
    public final TextView cCtMeetPostDetail;

    @NonNull
    public final MateImageView cCtMeetPostImage1;

    @NonNull
    public final MateImageView cCtMeetPostImage2;

    @NonNull
    public final MateImageView cCtMeetPostImage3;

    @NonNull
    public final MateImageView cCtMeetPostImageStart;

    @NonNull
    public final ConstraintLayout cCtUserPostStyle1;

    @NonNull
    public final ConstraintLayout cCtUserPostStyle2;

    // The private constructor of the class.
    private CCtItemChatLoveBellMeetUserBinding(@NonNull ConstraintLayout rootView, @NonNull FocusedTextView cCtLoveUserDesc, @NonNull RingAvatarView cCtLoveUserHead, @NonNull TextView cCtLoveUserLocation, @NonNull TextView cCtLoveUserToChat, @NonNull TextView cCtMeetPostDetail, @NonNull MateImageView cCtMeetPostImage1, @NonNull MateImageView cCtMeetPostImage2, @NonNull MateImageView cCtMeetPostImage3, @NonNull MateImageView cCtMeetPostImageStart, @NonNull ConstraintLayout cCtUserPostStyle1, @NonNull ConstraintLayout cCtUserPostStyle2) {
        this.rootView = rootView;
        this.cCtLoveUserDesc = cCtLoveUserDesc;
        this.cCtLoveUserHead = cCtLoveUserHead;
        this.cCtLoveUserLocation = cCtLoveUserLocation;
        this.cCtLoveUserToChat = cCtLoveUserToChat;
        this.cCtMeetPostDetail = cCtMeetPostDetail;
        this.cCtMeetPostImage1 = cCtMeetPostImage1;
        this.cCtMeetPostImage2 = cCtMeetPostImage2;
        this.cCtMeetPostImage3 = cCtMeetPostImage3;
        this.cCtMeetPostImageStart = cCtMeetPostImageStart;
        this.cCtUserPostStyle1 = cCtUserPostStyle1;
        this.cCtUserPostStyle2 = cCtUserPostStyle2;
    }

    /**
     * Returns the root view of the layout.
     */
    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and returns a new CCtItemChatLoveBellMeetUserBinding instance.
     */
    @NonNull
    public static CCtItemChatLoveBellMeetUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and returns a new CCtItemChatLoveBellMeetUserBinding instance.
     */
    @NonNull
    public static CCtItemChatLoveBellMeetUserBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added to parent manually below, so it is attached at
        // most once.
        View root = inflater.inflate(R.layout.c_ct_item_chat_love_bell_meet_user, parent, false);
        // attachToParent set to true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the layout to a new CCtItemChatLoveBellMeetUserBinding instance.
     */
    @NonNull
    public static CCtItemChatLoveBellMeetUserBinding bind(@NonNull View rootView) {
        // The ID of the view currently being looked up.
        int id;
        // Eleven children are looked up in declaration order; the first null breaks out with id
        // set to that child's ID, and no later child is searched.
        missingId: {
            id = R.id.c_ct_love_user_desc;
            FocusedTextView cCtLoveUserDesc = ViewBindings.findChildViewById(rootView, id);
            if (cCtLoveUserDesc == null) {
                // Leave the block if the view is not found.
                break missingId;
            }

            id = R.id.c_ct_love_user_head;
            RingAvatarView cCtLoveUserHead = ViewBindings.findChildViewById(rootView, id);
            if (cCtLoveUserHead == null) {
                // Leave the block if the view is not found.
                break missingId;
            }

            id = R.id.c_ct_love_user_location;
            TextView cCtLoveUserLocation = ViewBindings.findChildViewById(rootView, id);
            if (cCtLoveUserLocation == null) {
                // Leave the block if the view is not found.
                break missingId;
            }

            id = R.id.c_ct_love_user_to_chat;
            TextView cCtLoveUserToChat = ViewBindings.findChildViewById(rootView, id);
            if (cCtLoveUserToChat == null) {
                // Leave the block if the view is not found.
                break missingId;
            }

            id = R.id.c_ct_meet_post_detail;
            TextView cCtMeetPostDetail = ViewBindings.findChildViewById(rootView, id);
            if (cCtMeetPostDetail == null) {
                // Leave the block if the view is not found.
                break missingId;
            }

            id = R.id.c_ct_meet_post_image_1;
            MateImageView cCtMeetPostImage1 = ViewBindings.findChildViewById(rootView, id);
            if (cCtMeetPostImage1 == null) {
                // Leave the block if the view is not found.
                break missingId;
            }

            id = R.id.c_ct_meet_post_image_2;
            MateImageView cCtMeetPostImage2 = ViewBindings.findChildViewById(rootView, id);
            if (cCtMeetPostImage2 == null) {
                // Leave the block if the view is not found.
                break missingId;
            }

            id = R.id.c_ct_meet_post_image_3;
            MateImageView cCtMeetPostImage3 = ViewBindings.findChildViewById(rootView, id);
            if (cCtMeetPostImage3 == null) {
                // Leave the block if the view is not found.
                break missingId;
            }

            id = R.id.c_ct_meet_post_image_start;
            MateImageView cCtMeetPostImageStart = ViewBindings.findChildViewById(rootView, id);
            if (cCtMeetPostImageStart == null) {
                // Leave the block if the view is not found.
                break missingId;
            }

            // Both post-style containers are mandatory, so a layout that keeps only one of them
            // cannot be bound.
            id = R.id.c_ct_user_post_style_1;
            ConstraintLayout cCtUserPostStyle1 = ViewBindings.findChildViewById(rootView, id);
            if (cCtUserPostStyle1 == null) {
                // Leave the block if the view is not found.
                break missingId;
            }

            id = R.id.c_ct_user_post_style_2;
            ConstraintLayout cCtUserPostStyle2 = ViewBindings.findChildViewById(rootView, id);
            if (cCtUserPostStyle2 == null) {
                // Leave the block if the view is not found.
                break missingId;
            }

            // Returns a new CCtItemChatLoveBellMeetUserBinding instance.
            return new CCtItemChatLoveBellMeetUserBinding((ConstraintLayout) rootView, cCtLoveUserDesc,
                    cCtLoveUserHead, cCtLoveUserLocation, cCtLoveUserToChat, cCtMeetPostDetail,
                    cCtMeetPostImage1, cCtMeetPostImage2, cCtMeetPostImage3, cCtMeetPostImageStart,
                    cCtUserPostStyle1, cCtUserPostStyle2);
        }
        // Throws a NullPointerException if any of the views are not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
