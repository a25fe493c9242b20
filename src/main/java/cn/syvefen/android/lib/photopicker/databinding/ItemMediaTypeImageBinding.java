/*
 * Holds typed references to the seven required children of the item_media_type_image layout: two
 * FrameLayouts, an ImageView, three TextViews and a plain shadow View. inflate always inflates
 * detached and then defers to bind, so every way of getting an instance goes through the same
 * lookup. bind searches the children in field order, stops at the first absent one and throws,
 * naming it. Otherwise it casts the root to SquareFrameLayout and stores everything in final
 * fields.
 */
package cn.syvefen.android.lib.photopicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.view.SquareFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class ItemMediaTypeImageBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, whose return type is narrowed from View to SquareFrameLayout.
     */
    @NonNull
    private final SquareFrameLayout rootView;

    @NonNull
    public final FrameLayout flGif;

    @NonNull
    public final FrameLayout flSelectMark;

    @NonNull
    public final TextView ivGif;

    @NonNull
    public final ImageView ivPhoto;

    /**
     * Plain View type: any view class with this ID is accepted without a cast.
     */
    @NonNull
    public final View ivShadow;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvSelectMark;

    private ItemMediaTypeImageBinding(@NonNull SquareFrameLayout rootView, @NonNull FrameLayout flGif,
                                      @NonNull FrameLayout flSelectMark, @NonNull TextView ivGif, @NonNull ImageView ivPhoto, @NonNull View ivShadow, @NonNull TextView tvEdit,
                                      @NonNull TextView tvSelectMark) {
        this.rootView = rootView;
        this.flGif = flGif;
        this.flSelectMark = flSelectMark;
        this.ivGif = ivGif;
        this.ivPhoto = ivPhoto;
        this.ivShadow = ivShadow;
        this.tvEdit = tvEdit;
        this.tvSelectMark = tvSelectMark;
    }

    @Override
    @NonNull
    public SquareFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMediaTypeImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Passing parent while attaching is off lets the root's XML layout attributes be resolved
        // against parent without adding the view. The explicit addView below attaches only on
        // request and needs a non-null parent in that case.
        View root = inflater.inflate(R.layout.item_media_type_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMediaTypeImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout attributes are dropped and the view stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMediaTypeImageBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so on a break it identifies the failing child. With
        // fl_gif present but fl_select_mark absent, the remaining five lookups are skipped and
        // fl_select_mark is reported.
        missingId: {
            id = R.id.fl_gif;
            FrameLayout flGif = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flGif == null) {
                break missingId;
            }

            id = R.id.fl_select_mark;
            FrameLayout flSelectMark = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flSelectMark == null) {
                break missingId;
            }

            id = R.id.iv_gif;
            // Each cast assumes the layout declares the matching widget class for this ID. A
            // different class throws ClassCastException rather than the missing-view error.
            TextView ivGif = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ivGif == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            ImageView ivPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.iv_shadow;
            View ivShadow = ViewBindings.findChildViewById(rootView, id);
            if (ivShadow == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView tvEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tv_select_mark;
            TextView tvSelectMark = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelectMark == null) {
                break missingId;
            }

            return new ItemMediaTypeImageBinding((SquareFrameLayout) rootView, flGif, flSelectMark, ivGif, ivPhoto, ivShadow, tvEdit, tvSelectMark);
        }
        // Reached only through a break; getResourceName turns the integer ID into a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
