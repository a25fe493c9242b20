/*
 * Binds c_sq_layout_rec_card_post_img_or_video to typed fields: two ImageView fields, a
 * MateImageView, a TextView and a plain View under a ConstraintLayout root. inflate builds the
 * tree and hands the root to bind. bind looks up the five children in order and either returns a
 * fully filled binding or throws, naming the first child not found. No field is null on a returned
 * instance.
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

public final class CSqLayoutRecCardPostImgOrVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivGifFlag;

    @NonNull
    public final MateImageView ivImage;

    @NonNull
    public final ImageView ivVideoFlag;

    @NonNull
    public final TextView tvCoverDesc;

    @NonNull
    public final View vCover;

    /**
     * Private; bind is the only caller and passes only non-null views.
     */
    private CSqLayoutRecCardPostImgOrVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivGifFlag, @NonNull MateImageView ivImage,
            @NonNull ImageView ivVideoFlag, @NonNull TextView tvCoverDesc, @NonNull View vCover) {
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

    /**
     * Inflates with no parent, so the root is neither attached nor given layout params from a
     * container.
     */
    @NonNull
    public static CSqLayoutRecCardPostImgOrVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqLayoutRecCardPostImgOrVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value as the inflated root even when parent is given; attaching
        // follows only when asked.
        View root = inflater.inflate(R.layout.c_sq_layout_rec_card_post_img_or_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a ConstraintLayout, or the cast at the constructor call throws
     * ClassCastException, though only after all five lookups succeed.
     */
    @NonNull
    public static CSqLayoutRecCardPostImgOrVideoBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // The order of lookups decides which ID is reported: if iv_gif_flag and v_cover are
            // both absent, the message names iv_gif_flag.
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

            return new CSqLayoutRecCardPostImgOrVideoBinding((ConstraintLayout) rootView, ivGifFlag,
                    ivImage, ivVideoFlag, tvCoverDesc, vCover);
        }
        // Reached only through a break, with id holding the missing view's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
