/*
 * Binds the views of R.layout.c_sq_item_rank_post to typed final fields. inflate creates the
 * layout and hands its root to bind. bind resolves ten children by id and stops with an exception
 * at the first one missing. layoutContainer is not looked up; it is taken from the root itself.
 * The resulting binding is immutable and tied to one view tree.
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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.square.widget.BlockLinearLayout;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CSqItemRankPostBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RingAvatarView ivAvatar;
    @NonNull
    public final ImageView ivAvatarRankCircle;
    @NonNull
    public final ImageView ivTop;
    /**
     * Refers to the same object as rootView and as getRoot, because bind fills it from the root
     * rather than from a child lookup. Changes made through either reference affect one view.
     */
    @NonNull
    public final ConstraintLayout layoutContainer;
    /**
     * The view at layout_post must be a BlockLinearLayout or a subclass; otherwise the assignment
     * in bind throws ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final BlockLinearLayout layoutPost;
    @NonNull
    public final LinearLayout layoutPostRichMedia;
    @NonNull
    public final TextView tvFollow;
    @NonNull
    public final TextView tvPostText;
    @NonNull
    public final TextView tvUserInfo;
    @NonNull
    public final TextView tvUserName;
    /**
     * Typed as plain View, so any view class placed at v_space satisfies bind; only its absence
     * can fail.
     */
    @NonNull
    public final View vSpace;

    private CSqItemRankPostBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView ivAvatar,
                                   @NonNull ImageView ivAvatarRankCircle, @NonNull ImageView ivTop, @NonNull ConstraintLayout layoutContainer,
                                   @NonNull BlockLinearLayout layoutPost, @NonNull LinearLayout layoutPostRichMedia,
                                   @NonNull TextView tvFollow, @NonNull TextView tvPostText, @NonNull TextView tvUserInfo,
                                   @NonNull TextView tvUserName, @NonNull View vSpace) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivAvatarRankCircle = ivAvatarRankCircle;
        this.ivTop = ivTop;
        this.layoutContainer = layoutContainer;
        this.layoutPost = layoutPost;
        this.layoutPostRichMedia = layoutPostRichMedia;
        this.tvFollow = tvFollow;
        this.tvPostText = tvPostText;
        this.tvUserInfo = tvUserInfo;
        this.tvUserName = tvUserName;
        this.vSpace = vSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqItemRankPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only supplies layout params during inflation, and attachment happens
     * separately through addView. That step requires a non-null parent whenever attachToParent is
     * true.
     */
    @NonNull
    public static CSqItemRankPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_sq_item_rank_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqItemRankPostBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so that after a break it names the view that was not found.
        int id;
        // Each failed lookup breaks out of this block to the throw. A complete set of views
        // returns from inside the block, so the throw is never reached on success.
        missingId:
        {
            id = R.id.iv_avatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_avatar_rank_circle;
            ImageView ivAvatarRankCircle = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarRankCircle == null) {
                break missingId;
            }

            id = R.id.iv_top;
            ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }

            // The container is the root itself, so it is cast here rather than searched for among
            // the children. This step has no null check and cannot break out of the block; it can
            // fail only with a ClassCastException.
            ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

            id = R.id.layout_post;
            BlockLinearLayout layoutPost = ViewBindings.findChildViewById(rootView, id);
            if (layoutPost == null) {
                break missingId;
            }

            id = R.id.layout_post_rich_media;
            LinearLayout layoutPostRichMedia = ViewBindings.findChildViewById(rootView, id);
            if (layoutPostRichMedia == null) {
                break missingId;
            }

            id = R.id.tv_follow;
            TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.tv_post_text;
            TextView tvPostText = ViewBindings.findChildViewById(rootView, id);
            if (tvPostText == null) {
                break missingId;
            }

            id = R.id.tv_user_info;
            TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvUserInfo == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.v_space;
            View vSpace = ViewBindings.findChildViewById(rootView, id);
            if (vSpace == null) {
                break missingId;
            }

            // The constructor takes the root twice, once as rootView and once as layoutContainer,
            // so both fields end up holding the same reference.
            return new CSqItemRankPostBinding((ConstraintLayout) rootView, ivAvatar, ivAvatarRankCircle, ivTop, layoutContainer,
                    layoutPost, layoutPostRichMedia, tvFollow, tvPostText, tvUserInfo, tvUserName, vSpace);
        }
        // Reached only after a break. For example, if tv_follow is absent, the first five lookups
        // succeed, id holds the tv_follow id, and the message carries its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
