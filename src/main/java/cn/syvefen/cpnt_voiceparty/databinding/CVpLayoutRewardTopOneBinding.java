/*
 * Binds the reward top-one layout, whose root is a ConstraintLayout holding an avatar view, a
 * FrameLayout around it and a content text view. inflate creates a standalone root, optionally
 * adds it to a parent, and passes that root to bind. bind looks up ivAvatar, rlAvatar and
 * tvContent in turn and throws naming the first one absent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutRewardTopOneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final FrameLayout rlAvatar;

    @NonNull
    public final TextView tvContent;

    private CVpLayoutRewardTopOneBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull RingAvatarView ivAvatar, @NonNull FrameLayout rlAvatar,
                                         @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.rlAvatar = rlAvatar;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutRewardTopOneBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, giving a detached view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutRewardTopOneBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here even when attachToParent is true. The explicit addView below does
        // the attaching, so root remains the inflated ConstraintLayout and not the parent.
        View root = inflater.inflate(R.layout.c_vp_layout_reward_top_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutRewardTopOneBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks to the throw below with id left at that lookup's id, so a
        // missing rlAvatar reports rlAvatar even though ivAvatar was found.
        missingId: {
            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.rlAvatar;
            FrameLayout rlAvatar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlAvatar == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout throws ClassCastException if bind is given any
            // other view class, and it runs only after the three children are found.
            return new CVpLayoutRewardTopOneBinding((ConstraintLayout) rootView, ivAvatar, rlAvatar,
                    tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
