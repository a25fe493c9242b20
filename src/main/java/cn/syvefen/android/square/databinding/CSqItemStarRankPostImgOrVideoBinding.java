/*
 * Binds the c_sq_item_star_rank_post_img_or_video layout: a ConstraintLayout with a MateImageView,
 * two ImageView flags, a cover description TextView and a plain cover View. inflate creates and
 * optionally attaches the tree, then bind resolves the five ids in order. It throws on the first
 * one that is absent and otherwise builds the binding whose getRoot returns the bound root.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CSqItemStarRankPostImgOrVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivGifFlag;

    /**
     * Held as MateImageView, so the view found under iv_image must be of that type for the
     * assignment in bind to hold.
     */
    @NonNull
    public final MateImageView ivImage;

    @NonNull
    public final ImageView ivVideoFlag;

    @NonNull
    public final TextView tvCoverDesc;

    @NonNull
    public final View vCover;

    /**
     * Called only by bind after every lookup succeeded, so each public field is set once and never
     * null.
     */
    private CSqItemStarRankPostImgOrVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGifFlag, @NonNull MateImageView ivImage, @NonNull ImageView ivVideoFlag, @NonNull TextView tvCoverDesc, @NonNull View vCover) {
        this.rootView = rootView;
        this.ivGifFlag = ivGifFlag;
        this.ivImage = ivImage;
        this.ivVideoFlag = ivVideoFlag;
        this.tvCoverDesc = tvCoverDesc;
        this.vCover = vCover;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqItemStarRankPostImgOrVideoBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing id is reported.
        int id;
        // Order of checks: gif flag, image, video flag, cover text, cover view. If iv_video_flag
        // is missing, the first two pass and the break leaves id at R.id.iv_video_flag.
        missingId: {
            id = R.id.iv_gif_flag;
            ImageView ivGifFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivGifFlag == null) {
                break missingId;
            }

            id = R.id.iv_image;
            MateImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_video_flag;
            ImageView ivVideoFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoFlag == null) {
                break missingId;
            }

            id = R.id.tv_cover_desc;
            TextView tvCoverDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCoverDesc == null) {
                break missingId;
            }

            id = R.id.v_cover;
            View vCover = ViewBindings.findChildViewById(rootView, id);
            if (vCover == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes last, so a wrong root type is reported as a
            // ClassCastException rather than as a missing view.
            return new CSqItemStarRankPostImgOrVideoBinding((ConstraintLayout) rootView, ivGifFlag,
                    ivImage, ivVideoFlag, tvCoverDesc, vCover);
        }
        // The id still holds the failing lookup's value, and its resource name is put into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CSqItemStarRankPostImgOrVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqItemStarRankPostImgOrVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only supplies layout params here. Attachment happens below and
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_sq_item_star_rank_post_img_or_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
