/*
 * Wraps the views of the layout_photo_preview_activity resource in final, typed fields, reached
 * either through an inflate overload or by calling bind on an existing root. bind finds thirteen
 * children by id in a fixed order and stops at the first absent one with a NullPointerException
 * that names it. Otherwise it builds the instance through the private constructor. The root is
 * stored twice: in the private rootView field returned by getRoot, and in the public rlRoot field.
 */
package cn.syvefen.android.lib.photopicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.common.view.ScaleViewPager;

import androidx.viewbinding.ViewBindings;

public final class LayoutPhotoPreviewActivityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout bottomBar;

    @NonNull
    public final CheckBox checkOriginPic;

    @NonNull
    public final FrameLayout flPreviewSelect;

    @NonNull
    public final FrameLayout flTitle;

    @NonNull
    public final ImageView ivPreviewDelete;

    @NonNull
    public final RelativeLayout llBottom;

    @NonNull
    public final ImageView previewBack;

    @NonNull
    public final TextView previewIndex;

    /**
     * Typed as ScaleViewPager from the common library package, so the view with id preview_vp must
     * be that class or a subclass for the cast in bind to succeed.
     */
    @NonNull
    public final ScaleViewPager previewVp;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Not a child: bind assigns the root itself here, so rlRoot and getRoot return the same
     * object.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView sendImgs;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvPreviewSelect;

    /**
     * Private; reached only from bind, after all thirteen lookups have returned non-null views.
     */
    private LayoutPhotoPreviewActivityBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout bottomBar, @NonNull CheckBox checkOriginPic,
            @NonNull FrameLayout flPreviewSelect, @NonNull FrameLayout flTitle,
            @NonNull ImageView ivPreviewDelete, @NonNull RelativeLayout llBottom,
            @NonNull ImageView previewBack, @NonNull TextView previewIndex,
            @NonNull ScaleViewPager previewVp, @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout rlRoot, @NonNull TextView sendImgs, @NonNull TextView tvEdit,
            @NonNull TextView tvPreviewSelect) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.checkOriginPic = checkOriginPic;
        this.flPreviewSelect = flPreviewSelect;
        this.flTitle = flTitle;
        this.ivPreviewDelete = ivPreviewDelete;
        this.llBottom = llBottom;
        this.previewBack = previewBack;
        this.previewIndex = previewIndex;
        this.previewVp = previewVp;
        this.recyclerView = recyclerView;
        this.rlRoot = rlRoot;
        this.sendImgs = sendImgs;
        this.tvEdit = tvEdit;
        this.tvPreviewSelect = tvPreviewSelect;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent: the root receives no container LayoutParams and stays
     * detached until the caller adds it.
     */
    @NonNull
    public static LayoutPhotoPreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so that the inflater returns the layout's own root rather than
     * parent. With attachToParent true, parent must be non-null, because the root is added to it
     * afterwards with addView.
     */
    @NonNull
    public static LayoutPhotoPreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_photo_preview_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a root inflated elsewhere, but that root must contain every id below and must itself
     * be a RelativeLayout.
     */
    @NonNull
    public static LayoutPhotoPreviewActivityBinding bind(@NonNull View rootView) {
        int id;
// A failed lookup breaks out of this labeled block, leaving id at the absent view's resource id
// for the message below.
missingId: {
            id = R.id.bottom_bar;
            // Like each lookup here, the cast assumes the layout's view class; a mismatch throws
            // ClassCastException instead of the missing-view error.
            ConstraintLayout bottomBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id); // ConstraintLayout
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.check_origin_pic;
            CheckBox checkOriginPic = (CheckBox) ViewBindings.findChildViewById(rootView, id); // CheckBox
            if (checkOriginPic == null) {
                break missingId;
            }

            id = R.id.fl_preview_select;
            FrameLayout flPreviewSelect = (FrameLayout) ViewBindings.findChildViewById(rootView, id); // FrameLayout
            if (flPreviewSelect == null) {
                break missingId;
            }

            id = R.id.fl_title;
            FrameLayout flTitle = (FrameLayout) ViewBindings.findChildViewById(rootView, id); // FrameLayout
            if (flTitle == null) {
                break missingId;
            }

            id = R.id.iv_preview_delete;
            ImageView ivPreviewDelete = (ImageView) ViewBindings.findChildViewById(rootView, id); // ImageView
            if (ivPreviewDelete == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            RelativeLayout llBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id); // RelativeLayout
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.preview_back;
            ImageView previewBack = (ImageView) ViewBindings.findChildViewById(rootView, id); // ImageView
            if (previewBack == null) {
                break missingId;
            }

            id = R.id.preview_index;
            TextView previewIndex = (TextView) ViewBindings.findChildViewById(rootView, id); // TextView
            if (previewIndex == null) {
                break missingId;
            }

            id = R.id.preview_vp;
            ScaleViewPager previewVp = (ScaleViewPager) ViewBindings.findChildViewById(rootView, id); // ScaleViewPager
            if (previewVp == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id); // RecyclerView
            if (recyclerView == null) {
                break missingId;
            }

            // The root is taken without a lookup or null check, so this step can never break out
            // of the block. A root that is not a RelativeLayout fails here with ClassCastException
            // before the remaining lookups run.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.send_imgs;
            TextView sendImgs = (TextView) ViewBindings.findChildViewById(rootView, id); // TextView
            if (sendImgs == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView tvEdit = (TextView) ViewBindings.findChildViewById(rootView, id); // TextView
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tv_preview_select;
            TextView tvPreviewSelect = (TextView) ViewBindings.findChildViewById(rootView, id); // TextView
            if (tvPreviewSelect == null) {
                break missingId;
            }

            return new LayoutPhotoPreviewActivityBinding((RelativeLayout) rootView, bottomBar,
                    checkOriginPic, flPreviewSelect, flTitle, ivPreviewDelete, llBottom,
                    previewBack, previewIndex, previewVp, recyclerView, rlRoot, sendImgs, tvEdit,
                    tvPreviewSelect);
        }
        // Only the first missing id in lookup order is named. getResourceName gives its
        // package:type/entry form, so a missing tv_edit is reported by that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
