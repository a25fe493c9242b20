/*
 * Binds the item_clip_thumb layout, whose root is a FrameLayout containing one ImageView found by
 * id. The inflate overloads create the view and pass it to bind. bind needs only the thumb lookup
 * to succeed, and it exposes the root a second time as thumbImageLayout.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;

import androidx.viewbinding.ViewBindings;

public final class ItemClipThumbBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView thumb;

    @NonNull
    public final FrameLayout thumbImageLayout;

    private ItemClipThumbBinding(@NonNull FrameLayout rootView, @NonNull ImageView thumb,
            @NonNull FrameLayout thumbImageLayout) {
        this.rootView = rootView;
        this.thumb = thumb;
        this.thumbImageLayout = thumbImageLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemClipThumbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClipThumbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the returned view is the item root and not the parent. It is
        // attached manually only when asked, and a null parent with a true flag throws at addView.
        View root = inflater.inflate(R.layout.item_clip_thumb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemClipThumbBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.thumb;
            ImageView thumb = ViewBindings.findChildViewById(rootView, id);
            if (thumb == null) {
                break missingId;
            }

            // thumbImageLayout is the root view itself, not a lookup result, so it and getRoot
            // return the same FrameLayout object.
            FrameLayout thumbImageLayout = (FrameLayout) rootView;

            // Throws ClassCastException if the root is not a FrameLayout.
            return new ItemClipThumbBinding((FrameLayout) rootView, thumb, thumbImageLayout);
        }
        // Only thumb can be missing here, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
