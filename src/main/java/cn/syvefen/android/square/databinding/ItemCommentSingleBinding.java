/*
 * Binds the item_comment_single layout, rooted in a ConstraintLayout, to fourteen typed child
 * fields. inflate creates the tree and hands its root to bind. bind resolves each id in order,
 * stops at the first one missing and throws a NullPointerException carrying that id's resource
 * name; otherwise it builds the object. Its ids overlap the comment-group binding, but it has none
 * of that binding's sub-group, divider, point or special-operation views, and it types
 * comment_like as a plain ImageView.
 */
package cn.syvefen.android.square.databinding;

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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

/**
 * Every child reference is final and set once by the constructor, so a binding always describes
 * the one view tree passed to bind.
 */
public final class ItemCommentSingleBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which returns the ConstraintLayout type rather than a plain
     * View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout commentActiveLayout;

    @NonNull
    public final RingAvatarView commentHeader;

    @NonNull
    public final ImageView commentImage;

    @NonNull
    public final ImageView commentIvSsr;

    /**
     * Declared as ImageView, so callers get only ImageView methods here, unlike the
     * LottieAnimationView bound to the same id in the group binding.
     */
    @NonNull
    public final ImageView commentLike;

    @NonNull
    public final TextView commentLikeCount;

    @NonNull
    public final LinearLayout commentLikeLayout;

    @NonNull
    public final TextView commentMine;

    @NonNull
    public final TextView commentName;

    @NonNull
    public final FrameLayout commentNameLayout;

    @NonNull
    public final TextView commentReply;

    @NonNull
    public final TextView commentTime;

    @NonNull
    public final TextView commentTvDesc;

    @NonNull
    public final ImageView commentVip;

    /**
     * Private, so bind is the only way in, and it calls this only after all fourteen lookups
     * succeed.
     */
    private ItemCommentSingleBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout commentActiveLayout, @NonNull RingAvatarView commentHeader,
            @NonNull ImageView commentImage, @NonNull ImageView commentIvSsr,
            @NonNull ImageView commentLike, @NonNull TextView commentLikeCount,
            @NonNull LinearLayout commentLikeLayout, @NonNull TextView commentMine,
            @NonNull TextView commentName, @NonNull FrameLayout commentNameLayout,
            @NonNull TextView commentReply, @NonNull TextView commentTime,
            @NonNull TextView commentTvDesc, @NonNull ImageView commentVip) {
        this.rootView = rootView;
        this.commentActiveLayout = commentActiveLayout;
        this.commentHeader = commentHeader;
        this.commentImage = commentImage;
        this.commentIvSsr = commentIvSsr;
        this.commentLike = commentLike;
        this.commentLikeCount = commentLikeCount;
        this.commentLikeLayout = commentLikeLayout;
        this.commentMine = commentMine;
        this.commentName = commentName;
        this.commentNameLayout = commentNameLayout;
        this.commentReply = commentReply;
        this.commentTime = commentTime;
        this.commentTvDesc = commentTvDesc;
        this.commentVip = commentVip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentSingleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no LayoutParams are built from the root's layout_ attributes and nothing
        // is attached; the caller adds the view where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so the returned view is the layout root that
        // bind expects. The parent, when given, is used only to shape LayoutParams.
        View root = inflater.inflate(R.layout.item_comment_single, parent, false);
        // Requires a non-null parent when attachToParent is true. The view is attached before
        // bind, so it remains in the parent even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentSingleBinding bind(@NonNull View rootView) {
        // After a break, holds the first id whose lookup returned null, because each step assigns
        // id before searching.
        int id;
        // Lookups run in the order written, and any null breaks out at once. With comment_header
        // and comment_vip both missing, only comment_header is reported and the later ids are
        // never searched.
        missingId: {
            id = R.id.comment_active_layout;
            LinearLayout commentActiveLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentActiveLayout == null) {
                break missingId;
            }

            id = R.id.comment_header;
            // findChildViewById returns null when no child under rootView carries this id. A view
            // that has the id but is not a RingAvatarView throws ClassCastException at this
            // assignment instead.
            RingAvatarView commentHeader = ViewBindings.findChildViewById(rootView, id);
            if (commentHeader == null) {
                break missingId;
            }

            id = R.id.comment_image;
            ImageView commentImage = ViewBindings.findChildViewById(rootView, id);
            if (commentImage == null) {
                break missingId;
            }

            id = R.id.comment_ivSsr;
            ImageView commentIvSsr = ViewBindings.findChildViewById(rootView, id);
            if (commentIvSsr == null) {
                break missingId;
            }

            id = R.id.comment_like;
            ImageView commentLike = ViewBindings.findChildViewById(rootView, id);
            if (commentLike == null) {
                break missingId;
            }

            id = R.id.comment_like_count;
            TextView commentLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (commentLikeCount == null) {
                break missingId;
            }

            id = R.id.comment_like_layout;
            LinearLayout commentLikeLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentLikeLayout == null) {
                break missingId;
            }

            id = R.id.comment_mine;
            TextView commentMine = ViewBindings.findChildViewById(rootView, id);
            if (commentMine == null) {
                break missingId;
            }

            id = R.id.comment_name;
            TextView commentName = ViewBindings.findChildViewById(rootView, id);
            if (commentName == null) {
                break missingId;
            }

            id = R.id.comment_name_layout;
            FrameLayout commentNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentNameLayout == null) {
                break missingId;
            }

            id = R.id.comment_reply;
            TextView commentReply = ViewBindings.findChildViewById(rootView, id);
            if (commentReply == null) {
                break missingId;
            }

            id = R.id.comment_time;
            TextView commentTime = ViewBindings.findChildViewById(rootView, id);
            if (commentTime == null) {
                break missingId;
            }

            id = R.id.comment_tvDesc;
            TextView commentTvDesc = ViewBindings.findChildViewById(rootView, id);
            if (commentTvDesc == null) {
                break missingId;
            }

            id = R.id.comment_vip;
            ImageView commentVip = ViewBindings.findChildViewById(rootView, id);
            if (commentVip == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only after every child is found, so a root of
            // another class throws ClassCastException even when all ids are present.
            return new ItemCommentSingleBinding((ConstraintLayout) rootView, commentActiveLayout,
                    commentHeader, commentImage, commentIvSsr, commentLike, commentLikeCount,
                    commentLikeLayout, commentMine, commentName, commentNameLayout, commentReply,
                    commentTime, commentTvDesc, commentVip);
        }
        // Maps the numeric id back to its resource name, so the failure names the missing view
        // instead of printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
