/*
 * Binds the media detail item layout to its GIF flag image, label image and flag text view.
 * inflate expands the layout, optionally adds it to a parent, then calls bind. bind searches below
 * the RelativeLayout root for the three views in that order and stops at the first missing one,
 * throwing a NullPointerException that names its resource.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class ItemRlMediaDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivGifFlag;

    @NonNull
    public final ImageView ivLabel;

    @NonNull
    public final TextView tvFlag;

    private ItemRlMediaDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivGifFlag, @NonNull ImageView ivLabel, @NonNull TextView tvFlag) {
        this.rootView = rootView;
        this.ivGifFlag = ivGifFlag;
        this.ivLabel = ivLabel;
        this.tvFlag = tvFlag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRlMediaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRlMediaDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root the parent's layout
        // parameters; the add itself is done below only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_rl_media_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRlMediaDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before the lookup. If iv_gif_flag and tv_flag are both absent,
        // the first break fires at iv_gif_flag, so only that id reaches the message.
        missingId: {
            id = R.id.iv_gif_flag;
            ImageView ivGifFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGifFlag == null) {
                break missingId;
            }

            id = R.id.iv_label;
            ImageView ivLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLabel == null) {
                break missingId;
            }

            id = R.id.tv_flag;
            TextView tvFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFlag == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the cast fails if the layout's root is
            // not a RelativeLayout.
            return new ItemRlMediaDetailBinding((RelativeLayout) rootView, ivGifFlag, ivLabel,
                    tvFlag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
