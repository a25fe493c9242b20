/*
 * Binds the item_comment_group layout to typed fields so callers can reach each child view without
 * repeated lookups. inflate builds the view tree from the layout resource, optionally adds it to a
 * parent, and hands the root to bind. bind resolves all twenty-three child ids in turn and
 * constructs the object only when every one is present. An absent id stops the lookup there and
 * raises a NullPointerException naming that id, so a layout edit that drops or renames one of
 * these ids fails at bind time rather than at a later use.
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
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.view.CommentSubGroup;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the root FrameLayout and one final reference per required child. All are set once in the
 * constructor and never reassigned, so a binding stays tied to the single view tree it was built
 * from.
 */
public final class ItemCommentGroupBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which narrows the ViewBinding return type to
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout commentActiveLayout;

    @NonNull
    public final TextView commentAuthorLike;

    @NonNull
    public final View commentBg;

    @NonNull
    public final View commentContentSpace;

    @NonNull
    public final RingAvatarView commentHeader;

    @NonNull
    public final ImageView commentImage;

    @NonNull
    public final ImageView commentIvSsr;

    /**
     * Typed as LottieAnimationView here, while the single-comment binding types the same
     * comment_like id as a plain ImageView, so code shared between the two item types cannot rely
     * on one class.
     */
    @NonNull
    public final LottieAnimationView commentLike;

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
    public final TextView commentPoint;

    @NonNull
    public final TextView commentReply;

    /**
     * bind's lookup is generic, and assigning it to this project view type inserts a cast. A
     * layout that puts another view class under comment_sub_group therefore throws
     * ClassCastException inside bind.
     */
    @NonNull
    public final CommentSubGroup commentSubGroup;

    @NonNull
    public final TextView commentTime;

    @NonNull
    public final TextView commentTvDesc;

    @NonNull
    public final ImageView commentVip;

    @NonNull
    public final ImageView ivSpecialComment;

    @NonNull
    public final LinearLayout layoutSpecialOperation;

    @NonNull
    public final TextView tvAuthorTop;

    @NonNull
    public final View viewDivide;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ItemCommentGroupBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout commentActiveLayout,
            @NonNull TextView commentAuthorLike, @NonNull View commentBg,
            @NonNull View commentContentSpace, @NonNull RingAvatarView commentHeader,
            @NonNull ImageView commentImage, @NonNull ImageView commentIvSsr,
            @NonNull LottieAnimationView commentLike, @NonNull TextView commentLikeCount,
            @NonNull LinearLayout commentLikeLayout, @NonNull TextView commentMine,
            @NonNull TextView commentName, @NonNull FrameLayout commentNameLayout,
            @NonNull TextView commentPoint, @NonNull TextView commentReply,
            @NonNull CommentSubGroup commentSubGroup, @NonNull TextView commentTime,
            @NonNull TextView commentTvDesc, @NonNull ImageView commentVip,
            @NonNull ImageView ivSpecialComment, @NonNull LinearLayout layoutSpecialOperation,
            @NonNull TextView tvAuthorTop, @NonNull View viewDivide) {
        this.rootView = rootView;
        this.commentActiveLayout = commentActiveLayout;
        this.commentAuthorLike = commentAuthorLike;
        this.commentBg = commentBg;
        this.commentContentSpace = commentContentSpace;
        this.commentHeader = commentHeader;
        this.commentImage = commentImage;
        this.commentIvSsr = commentIvSsr;
        this.commentLike = commentLike;
        this.commentLikeCount = commentLikeCount;
        this.commentLikeLayout = commentLikeLayout;
        this.commentMine = commentMine;
        this.commentName = commentName;
        this.commentNameLayout = commentNameLayout;
        this.commentPoint = commentPoint;
        this.commentReply = commentReply;
        this.commentSubGroup = commentSubGroup;
        this.commentTime = commentTime;
        this.commentTvDesc = commentTvDesc;
        this.commentVip = commentVip;
        this.ivSpecialComment = ivSpecialComment;
        this.layoutSpecialOperation = layoutSpecialOperation;
        this.tvAuthorTop = tvAuthorTop;
        this.viewDivide = viewDivide;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's layout_ attributes are not turned into LayoutParams and the
     * view is not attached; the caller must add it to a container itself.
     */
    @NonNull
    public static ItemCommentGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, even when the caller asks to attach. Passing parent still
        // lets the inflater build LayoutParams that fit it. With true, the inflater would return
        // the parent instead of the layout's root, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.item_comment_group, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException. The view is added before bind runs, so if an id is missing the
        // exception comes after the view is already in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentGroupBinding bind(@NonNull View rootView) {
        // Holds the id most recently tried. When the block below is left by break, it is the first
        // id that could not be found, and the error message reports it.
        int id;
        // A labeled block stands in for nested ifs: each failed lookup breaks out to the throw
        // after the block, and the return inside is reached only when all lookups succeed. Lookups
        // run in the written order, so with both comment_bg and viewDivide missing, the message
        // names comment_bg.
        missingId: {
            id = R.id.comment_active_layout;
            // findChildViewById searches the children under rootView for the id and returns null
            // when none matches. The returned view is cast to the declared field type on
            // assignment.
            LinearLayout commentActiveLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentActiveLayout == null) {
                break missingId;
            }

            id = R.id.comment_author_like;
            TextView commentAuthorLike = ViewBindings.findChildViewById(rootView, id);
            if (commentAuthorLike == null) {
                break missingId;
            }

            id = R.id.comment_bg;
            View commentBg = ViewBindings.findChildViewById(rootView, id);
            if (commentBg == null) {
                break missingId;
            }

            id = R.id.comment_content_space;
            View commentContentSpace = ViewBindings.findChildViewById(rootView, id);
            if (commentContentSpace == null) {
                break missingId;
            }

            id = R.id.comment_header;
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
            LottieAnimationView commentLike = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.comment_point;
            TextView commentPoint = ViewBindings.findChildViewById(rootView, id);
            if (commentPoint == null) {
                break missingId;
            }

            id = R.id.comment_reply;
            TextView commentReply = ViewBindings.findChildViewById(rootView, id);
            if (commentReply == null) {
                break missingId;
            }

            id = R.id.comment_sub_group;
            CommentSubGroup commentSubGroup = ViewBindings.findChildViewById(rootView, id);
            if (commentSubGroup == null) {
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

            id = R.id.iv_special_comment;
            ImageView ivSpecialComment = ViewBindings.findChildViewById(rootView, id);
            if (ivSpecialComment == null) {
                break missingId;
            }

            id = R.id.layout_special_operation;
            LinearLayout layoutSpecialOperation = ViewBindings.findChildViewById(rootView, id);
            if (layoutSpecialOperation == null) {
                break missingId;
            }

            id = R.id.tv_author_top;
            TextView tvAuthorTop = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthorTop == null) {
                break missingId;
            }

            id = R.id.viewDivide;
            View viewDivide = ViewBindings.findChildViewById(rootView, id);
            if (viewDivide == null) {
                break missingId;
            }

            // The root is cast to FrameLayout after all children are found. A root of any other
            // class throws ClassCastException here even though every id resolved.
            return new ItemCommentGroupBinding((FrameLayout) rootView, commentActiveLayout,
                    commentAuthorLike, commentBg, commentContentSpace, commentHeader, commentImage,
                    commentIvSsr, commentLike, commentLikeCount, commentLikeLayout, commentMine,
                    commentName, commentNameLayout, commentPoint, commentReply, commentSubGroup,
                    commentTime, commentTvDesc, commentVip, ivSpecialComment, layoutSpecialOperation,
                    tvAuthorTop, viewDivide);
        }
        // Turns the numeric id into its resource name, so the message shows the package-qualified
        // id name instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // This exception also reaches callers of both inflate overloads, since they end by calling
        // bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
