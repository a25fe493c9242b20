/*
 * Binds the views of the R.layout.c_sq_item_floor_sub_comment layout to typed final fields, so
 * callers can reach each child without repeated lookups. Callers either call inflate, which
 * creates the layout and passes its root to bind, or call bind directly on a root they already
 * hold. bind resolves fourteen child views by id and constructs the binding only once every one is
 * found. The first missing id ends the search with an exception naming that id. The fields never
 * change after construction, so a binding stays tied to the single view tree it was built from.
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
import cn.syvefen.android.square.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CSqItemFloorSubCommentBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot. bind fills it by casting the view it receives to
     * ConstraintLayout, so the layout's top element must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivSubCommentContentImage;
    @NonNull
    public final ImageView ivSubCommentSsr;
    @NonNull
    public final ImageView ivSubCommentVip;
    @NonNull
    public final LinearLayout layoutSubCommentAuthor;
    @NonNull
    public final LinearLayout layoutSubCommentContent;
    @NonNull
    public final LinearLayout layoutSubCommentLike;
    @NonNull
    public final LinearLayout llSubCommentWornMedal;
    /**
     * Typed as LottieAnimationView, so the view at lot_sub_comment_like must be of that class or a
     * subclass. The generic result of findChildViewById is assigned without an explicit check, so
     * a mismatch surfaces as a ClassCastException at the assignment in bind, not as the
     * missing-view exception.
     */
    @NonNull
    public final LottieAnimationView lotSubCommentLike;
    @NonNull
    public final TextView tvSubCommentContentExtra;
    @NonNull
    public final TextView tvSubCommentContentText;
    @NonNull
    public final TextView tvSubCommentCount;
    @NonNull
    public final TextView tvSubCommentName;
    @NonNull
    public final TextView tvSubCommentSpecialActor;
    /**
     * The same class rule applies here: the view found at v_sub_comment_avatar must be a
     * RingAvatarView, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RingAvatarView vSubCommentAvatar;

    /**
     * Private, so instances come only from bind, which passes a non-null value for every argument.
     * The constructor only stores references and performs no lookups of its own.
     */
    private CSqItemFloorSubCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSubCommentContentImage,
                                          @NonNull ImageView ivSubCommentSsr, @NonNull ImageView ivSubCommentVip,
                                          @NonNull LinearLayout layoutSubCommentAuthor, @NonNull LinearLayout layoutSubCommentContent,
                                          @NonNull LinearLayout layoutSubCommentLike, @NonNull LinearLayout llSubCommentWornMedal,
                                          @NonNull LottieAnimationView lotSubCommentLike, @NonNull TextView tvSubCommentContentExtra,
                                          @NonNull TextView tvSubCommentContentText, @NonNull TextView tvSubCommentCount,
                                          @NonNull TextView tvSubCommentName, @NonNull TextView tvSubCommentSpecialActor, @NonNull RingAvatarView vSubCommentAvatar) {
        this.rootView = rootView;
        this.ivSubCommentContentImage = ivSubCommentContentImage;
        this.ivSubCommentSsr = ivSubCommentSsr;
        this.ivSubCommentVip = ivSubCommentVip;
        this.layoutSubCommentAuthor = layoutSubCommentAuthor;
        this.layoutSubCommentContent = layoutSubCommentContent;
        this.layoutSubCommentLike = layoutSubCommentLike;
        this.llSubCommentWornMedal = llSubCommentWornMedal;
        this.lotSubCommentLike = lotSubCommentLike;
        this.tvSubCommentContentExtra = tvSubCommentContentExtra;
        this.tvSubCommentContentText = tvSubCommentContentText;
        this.tvSubCommentCount = tvSubCommentCount;
        this.tvSubCommentName = tvSubCommentName;
        this.tvSubCommentSpecialActor = tvSubCommentSpecialActor;
        this.vSubCommentAvatar = vSubCommentAvatar;
    }

    /**
     * Returns the exact root object that was handed to bind, so attaching or detaching it affects
     * the same view the fields live under.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The root therefore gets no layout params from its layout_
     * attributes and is not attached, and a caller that adds it to a container later must supply
     * params at that point.
     */
    @NonNull
    public static CSqItemFloorSubCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to LayoutInflater so that it returns the inflated root rather than the parent,
     * which is the view bind needs. Passing parent still lets the root's layout_ attributes become
     * layout params. When attachToParent is true, parent must be non-null, because addView is then
     * called on it directly.
     */
    @NonNull
    public static CSqItemFloorSubCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_sq_item_floor_sub_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches below rootView for each child in field order and returns a binding only when all
     * fourteen are present.
     */
    @NonNull
    public static CSqItemFloorSubCommentBinding bind(@NonNull View rootView) {
        // Assigned just before each lookup, so after a break it still holds the id that failed.
        // The exception message after the block relies on this order of assignment.
        int id;
        // A labelled block: any failed lookup breaks out to the throw below, while full success
        // returns from inside the block. The throw therefore runs only when a view is missing.
        missingId:
        {
            id = R.id.iv_sub_comment_content_image;
            ImageView ivSubCommentContentImage = ViewBindings.findChildViewById(rootView, id);
            if (ivSubCommentContentImage == null) {
                break missingId;
            }

            id = R.id.iv_sub_comment_ssr;
            ImageView ivSubCommentSsr = ViewBindings.findChildViewById(rootView, id);
            if (ivSubCommentSsr == null) {
                break missingId;
            }

            id = R.id.iv_sub_comment_vip;
            ImageView ivSubCommentVip = ViewBindings.findChildViewById(rootView, id);
            if (ivSubCommentVip == null) {
                break missingId;
            }

            id = R.id.layout_sub_comment_author;
            LinearLayout layoutSubCommentAuthor = ViewBindings.findChildViewById(rootView, id);
            if (layoutSubCommentAuthor == null) {
                break missingId;
            }

            id = R.id.layout_sub_comment_content;
            LinearLayout layoutSubCommentContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutSubCommentContent == null) {
                break missingId;
            }

            id = R.id.layout_sub_comment_like;
            LinearLayout layoutSubCommentLike = ViewBindings.findChildViewById(rootView, id);
            if (layoutSubCommentLike == null) {
                break missingId;
            }

            id = R.id.llSubCommentWornMedal;
            LinearLayout llSubCommentWornMedal = ViewBindings.findChildViewById(rootView, id);
            if (llSubCommentWornMedal == null) {
                break missingId;
            }

            id = R.id.lot_sub_comment_like;
            LottieAnimationView lotSubCommentLike = ViewBindings.findChildViewById(rootView, id);
            if (lotSubCommentLike == null) {
                break missingId;
            }

            id = R.id.tv_sub_comment_content_extra;
            TextView tvSubCommentContentExtra = ViewBindings.findChildViewById(rootView, id);
            if (tvSubCommentContentExtra == null) {
                break missingId;
            }

            id = R.id.tv_sub_comment_content_text;
            TextView tvSubCommentContentText = ViewBindings.findChildViewById(rootView, id);
            if (tvSubCommentContentText == null) {
                break missingId;
            }

            id = R.id.tv_sub_comment_count;
            TextView tvSubCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSubCommentCount == null) {
                break missingId;
            }

            id = R.id.tv_sub_comment_name;
            TextView tvSubCommentName = ViewBindings.findChildViewById(rootView, id);
            if (tvSubCommentName == null) {
                break missingId;
            }

            id = R.id.tv_sub_comment_special_actor;
            TextView tvSubCommentSpecialActor = ViewBindings.findChildViewById(rootView, id);
            if (tvSubCommentSpecialActor == null) {
                break missingId;
            }

            id = R.id.v_sub_comment_avatar;
            RingAvatarView vSubCommentAvatar = ViewBindings.findChildViewById(rootView, id);
            if (vSubCommentAvatar == null) {
                break missingId;
            }

            // Casts rootView to ConstraintLayout. A root of any other class throws
            // ClassCastException here, even after every child has been found.
            return new CSqItemFloorSubCommentBinding((ConstraintLayout) rootView, ivSubCommentContentImage, ivSubCommentSsr,
                    ivSubCommentVip, layoutSubCommentAuthor, layoutSubCommentContent, layoutSubCommentLike, llSubCommentWornMedal,
                    lotSubCommentLike, tvSubCommentContentExtra, tvSubCommentContentText, tvSubCommentCount, tvSubCommentName,
                    tvSubCommentSpecialActor, vSubCommentAvatar);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form; for example, an absent name view yields a message whose resource
        // name ends in id/tv_sub_comment_name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
