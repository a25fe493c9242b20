package cn.syvefen.android.lib.photopicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.PieProgressView;
import cn.syvefen.android.lib.photopicker.R;

import cn.syvefen.android.square.ui.largeImageView.LargeImageView;

import androidx.viewbinding.ViewBindings;

/**
 * {@link R.layout layout_photo_fragment} Binding
 */

public final class LayoutPhotoFragmentBinding implements ViewBinding {

    /**
     * The layout's top element must be a ScrollView, since bind casts the root to it.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * {@link R.id#image image}
     */
    @NonNull
    public final LargeImageView image;

    /**
     * {@link R.id#image_loading image_loading}
     */
    @NonNull
    public final PieProgressView imageLoading;

    /**
     * {@link R.id#ivGif ivGif}
     */
    @NonNull
    public final ImageView ivGif;

    /**
     * {@link R.id#iv_label iv_label}
     */
    @NonNull
    public final ImageView ivLabel;

    /**
     * {@link R.id#iv_preview iv_preview}
     */
    @NonNull
    public final ImageView ivPreview;

    /**
     * {@link R.id#iv_whitelayer iv_whitelayer}
     */
    @NonNull
    public final ImageView ivWhitelayer;

    /**
     * {@link R.id#rl_preview rl_preview}
     */
    @NonNull
    public final RelativeLayout rlPreview;

    /**
     * Private, so only bind creates instances, after all seven children were found.
     */
    private LayoutPhotoFragmentBinding(@NonNull ScrollView rootView, @NonNull LargeImageView image, @NonNull PieProgressView imageLoading, @NonNull ImageView ivGif, @NonNull ImageView ivLabel, @NonNull ImageView ivPreview, @NonNull ImageView ivWhitelayer, @NonNull RelativeLayout rlPreview) {
        this.rootView = rootView;
        this.image = image;
        this.imageLoading = imageLoading;
        this.ivGif = ivGif;
        this.ivLabel = ivLabel;
        this.ivPreview = ivPreview;
        this.ivWhitelayer = ivWhitelayer;
        this.rlPreview = rlPreview;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Create an instance of {@link LayoutPhotoFragmentBinding}
     *
     * @param  inflater  The inflater used to inflate resource views.
     * @return The newly instance of {@link LayoutPhotoFragmentBinding} which refers to inflated view.
     */
    @NonNull
    public static LayoutPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without parent layout params, so its layout_* attributes
        // do not apply.
        return inflate(inflater, null, false);
    }

    /**
     * Create an instance of {@link LayoutPhotoFragmentBinding}
     *
     * @param  inflater  The inflater used to inflate resource views.
     * @param  parent If parent is not null, it will be the parent entry of inflated view
     * @param  attachToParent Whether the inflated view should be attached to the root parent.
     * @return The newly instance of {@link LayoutPhotoFragmentBinding} which refers to inflated view.
     */
    @NonNull
    public static LayoutPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout root is returned and the parent only lends layout
        // params. With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_photo_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Create an instance of {@link LayoutPhotoFragmentBinding}
     *
     * @param  rootView  The root view used to bind view.
     * @return The newly instance of {@link LayoutPhotoFragmentBinding} which refers to rootView.
     */
    @NonNull
    public static LayoutPhotoFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Seven lookups in field order, ending at the first null. id keeps the failing view's id
        // for the message below. Later views are not looked up.
        missingId: {
            id = R.id.image;
            LargeImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.image_loading;
            PieProgressView imageLoading = ViewBindings.findChildViewById(rootView, id);
            if (imageLoading == null) {
                break missingId;
            }

            id = R.id.ivGif;
            ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
            if (ivGif == null) {
                break missingId;
            }

            id = R.id.iv_label;
            ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivLabel == null) {
                break missingId;
            }

            id = R.id.iv_preview;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.iv_whitelayer;
            ImageView ivWhitelayer = ViewBindings.findChildViewById(rootView, id);
            if (ivWhitelayer == null) {
                break missingId;
            }

            id = R.id.rl_preview;
            RelativeLayout rlPreview = ViewBindings.findChildViewById(rootView, id);
            if (rlPreview == null) {
                break missingId;
            }

            // The ScrollView cast is reached only after every child lookup succeeded. A different
            // root type throws ClassCastException.
            return new LayoutPhotoFragmentBinding((ScrollView) rootView, image, imageLoading, ivGif, ivLabel, ivPreview, ivWhitelayer, rlPreview);
        }
        // Builds the full resource name, e.g. ending in id/image_loading, from the root's
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
