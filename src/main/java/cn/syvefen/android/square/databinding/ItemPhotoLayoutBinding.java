/*
 * Binds the item_photo_layout tree: a FrameLayout root holding six views found by id. bind looks
 * these up one after another and throws a NullPointerException naming the first absent id. On
 * success it stores the root twice, as the private root and as wrapLayout. gifMask and mask are
 * kept as plain View, so the layout may declare any view class for them. The inflate overloads
 * create the tree and pass its root to bind.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class ItemPhotoLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView checkmark;

    @NonNull
    public final FrameLayout gifMark;

    @NonNull
    public final View gifMask;

    @NonNull
    public final ImageView imageviewPhoto;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final View mask;

    /**
     * Same object as the root; bind fills it by casting rootView, not by a lookup.
     */
    @NonNull
    public final FrameLayout wrapLayout;

    private ItemPhotoLayoutBinding(@NonNull FrameLayout rootView,
                                   @NonNull ImageView checkmark,
                                   @NonNull FrameLayout gifMark,
                                   @NonNull View gifMask,
                                   @NonNull ImageView imageviewPhoto,
                                   @NonNull ImageView ivDelete,
                                   @NonNull View mask,
                                   @NonNull FrameLayout wrapLayout) {
        this.rootView = rootView;
        this.checkmark = checkmark;
        this.gifMark = gifMark;
        this.gifMask = gifMask;
        this.imageviewPhoto = imageviewPhoto;
        this.ivDelete = ivDelete;
        this.mask = mask;
        this.wrapLayout = wrapLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root FrameLayout is what bind receives. When
        // attachToParent is true it is added to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.item_photo_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhotoLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block to the exception code, and id then holds the
        // missing id. For example, it is R.id.gif_mark when checkmark was found but gif_mark was
        // not.
        missingId:
        {
            id = R.id.checkmark;
            ImageView checkmark = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (checkmark == null) {
                break missingId;
            }

            id = R.id.gif_mark;
            FrameLayout gifMark = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (gifMark == null) {
                break missingId;
            }

            id = R.id.gif_mask;
            // No cast here, so any View type satisfies this lookup; only an absent view fails it.
            View gifMask = ViewBindings.findChildViewById(rootView, id);
            if (gifMask == null) {
                break missingId;
            }

            id = R.id.imageview_photo;
            ImageView imageviewPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageviewPhoto == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.mask;
            View mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            // Taken from the root rather than looked up, so it can never be reported missing. A
            // root that is not a FrameLayout throws ClassCastException here.
            FrameLayout wrapLayout = (FrameLayout) rootView;

            return new ItemPhotoLayoutBinding((FrameLayout) rootView, checkmark, gifMark, gifMask,
                    imageviewPhoto, ivDelete, mask, wrapLayout);
        }
        // getResourceName turns the failing id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
