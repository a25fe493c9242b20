/*
 * Connects the small-photo item layout to typed view references. inflate expands the layout
 * resource, adds it to a parent only when asked, and hands the root to bind, which looks up the
 * photo and delete image views and builds the holder. The root FrameLayout is stored twice, as the
 * root and as wrapLayout. A missing child view stops binding with an exception naming that view's
 * resource.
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

public final class ItemPublishSmallPhotoLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageviewPhoto;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final FrameLayout wrapLayout;

    private ItemPublishSmallPhotoLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView imageviewPhoto, @NonNull ImageView ivDelete,
            @NonNull FrameLayout wrapLayout) {
        this.rootView = rootView;
        this.imageviewPhoto = imageviewPhoto;
        this.ivDelete = ivDelete;
        this.wrapLayout = wrapLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPublishSmallPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPublishSmallPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent supply layout parameters,
        // while the actual add to the parent happens separately and only when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_publish_small_photo_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPublishSmallPhotoLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so when a lookup returns null, the
        // break leaves id naming the first missing view, and the code after the block turns that
        // id into the message.
        missingId: {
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

            // The root layout itself serves as the wrap layout.
            FrameLayout wrapLayout = (FrameLayout) rootView;

            // The same FrameLayout fills both the root slot and the wrapLayout slot, so getRoot()
            // and wrapLayout return one object; the cast above fails if the layout's root is not a
            // FrameLayout.
            return new ItemPublishSmallPhotoLayoutBinding(wrapLayout, imageviewPhoto,
                    ivDelete, wrapLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
