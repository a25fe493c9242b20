/*
 * Binds the views of the c_sq_layout_post_hot_comment layout to typed fields, so callers reach
 * each child without repeated lookups. Either inflate overload creates the view tree and hands its
 * root to bind. bind resolves the eight children by ID in a fixed order and passes them, with the
 * root cast to LinearLayout, to the private constructor. A binding exists only with every field
 * filled: if any child is absent, bind throws instead of returning a partial object. Instances
 * hold nothing beyond these final references.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.square.widget.TextViewEllipsis;
import cn.syvefen.android.square.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CSqLayoutPostHotCommentBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final MateImageView ivContentImage;

    @NonNull
    public final MateImageView ivSpecialComment;

    @NonNull
    public final ConstraintLayout layoutContainer;

    @NonNull
    public final LinearLayout layoutLike;

    @NonNull
    public final LottieAnimationView lotLike;

    @NonNull
    public final TextViewEllipsis tvContentText;

    @NonNull
    public final TextView tvLikeCount;

    /**
     * Private so that bind is the only way to build an instance, which keeps every field non-null
     * by the time a caller sees it.
     */
    private CSqLayoutPostHotCommentBinding(@NonNull LinearLayout rootView,
            @NonNull RingAvatarView ivAvatar, @NonNull MateImageView ivContentImage,
            @NonNull MateImageView ivSpecialComment, @NonNull ConstraintLayout layoutContainer,
            @NonNull LinearLayout layoutLike, @NonNull LottieAnimationView lotLike,
            @NonNull TextViewEllipsis tvContentText, @NonNull TextView tvLikeCount) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivContentImage = ivContentImage;
        this.ivSpecialComment = ivSpecialComment;
        this.layoutContainer = layoutContainer;
        this.layoutLike = layoutLike;
        this.lotLike = lotLike;
        this.tvContentText = tvContentText;
        this.tvLikeCount = tvLikeCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqLayoutPostHotCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it
     * directly.
     */
    @NonNull
    public static CSqLayoutPostHotCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here still lets the inflater use parent to build layout params for the
        // root, but it returns the inflated root itself rather than parent, which is what bind
        // needs; attaching is then done by hand on the next lines.
        View root = inflater.inflate(R.layout.c_sq_layout_post_hot_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a view tree inflated elsewhere, as long as its root is a LinearLayout and
     * holds every ID checked below; a root of another type fails with ClassCastException at the
     * constructor call.
     */
    @NonNull
    public static CSqLayoutPostHotCommentBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // id is assigned before each lookup so that, at any break, it names the view just
            // found missing; because the lookups run in this order, with iv_avatar and
            // tv_like_count both absent the error reports iv_avatar.
            id = R.id.iv_avatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_content_image;
            MateImageView ivContentImage = ViewBindings.findChildViewById(rootView, id);
            if (ivContentImage == null) {
                break missingId;
            }

            id = R.id.iv_special_comment;
            MateImageView ivSpecialComment = ViewBindings.findChildViewById(rootView, id);
            if (ivSpecialComment == null) {
                break missingId;
            }

            id = R.id.layout_container;
            ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.layout_like;
            LinearLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
            if (layoutLike == null) {
                break missingId;
            }

            id = R.id.lot_like;
            LottieAnimationView lotLike = ViewBindings.findChildViewById(rootView, id);
            if (lotLike == null) {
                break missingId;
            }

            id = R.id.tv_content_text;
            TextViewEllipsis tvContentText = ViewBindings.findChildViewById(rootView, id);
            if (tvContentText == null) {
                break missingId;
            }

            id = R.id.tv_like_count;
            TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeCount == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded.
            return new CSqLayoutPostHotCommentBinding((LinearLayout) rootView, ivAvatar,
                    ivContentImage, ivSpecialComment, layoutContainer, layoutLike, lotLike,
                    tvContentText, tvLikeCount);
        }
        // Turns the numeric ID into its resource name, such as one ending in id/iv_avatar, so the
        // exception message names the layout entry rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
