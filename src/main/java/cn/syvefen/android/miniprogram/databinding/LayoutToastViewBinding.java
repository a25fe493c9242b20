/*
 * Binds the toast content's image, loading progress bar and text. Unlike the other bindings here,
 * it has a single inflate that always adds the inflated content into the given parent and then
 * binds parent itself. The binding's root is therefore the caller's ViewGroup rather than a view
 * created by inflation.
 */
package cn.syvefen.android.miniprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.miniprogram.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutToastViewBinding implements ViewBinding {
    /**
     * Typed as View with no cast, since the root is whatever container bind receives.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView toastImage;
    @NonNull
    public final ProgressBar toastLoading;
    @NonNull
    public final TextView toastText;

    private LayoutToastViewBinding(@NonNull View rootView, @NonNull ImageView toastImage,
            @NonNull ProgressBar toastLoading, @NonNull TextView toastText) {
        this.rootView = rootView;
        this.toastImage = toastImage;
        this.toastLoading = toastLoading;
        this.toastText = toastText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutToastViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent would leave nothing to attach to or bind, so it fails at once with the
        // message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the content to parent and returns parent, which is why
        // its result is ignored and parent is bound instead.
        inflater.inflate(R.layout.layout_toast_view, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutToastViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run image, loading, then text; the first absent id ends the block and is
            // named in the exception.
            id = R.id.toast_image;
            ImageView toastImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (toastImage == null) {
                break missingId;
            }

            id = R.id.toast_loading;
            ProgressBar toastLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (toastLoading == null) {
                break missingId;
            }

            id = R.id.toast_text;
            TextView toastText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toastText == null) {
                break missingId;
            }

            // rootView is passed uncast, so bind accepts any View that contains the three
            // children.
            return new LayoutToastViewBinding(rootView, toastImage, toastLoading, toastText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
