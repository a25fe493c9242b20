/*
 * Binds a layout whose root is a ConstraintLayout with one required ImageView child, giving typed
 * access to both. Either inflate overload inflates the layout and passes the new view to bind.
 * bind checks for the image view and builds the holder, and it can also be called on a view
 * inflated elsewhere.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpActivityBackgroundPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivPreviewImage;

    @NonNull
    public static CVpActivityBackgroundPreviewBinding bind(@NonNull View view) {
        int id = R.id.ivPreviewImage;
        // ViewBindings.findChildViewById searches only the children of view, so the root itself is
        // never matched. It returns null when no child has the id, and that case is reported below
        // by resource name.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The cast throws ClassCastException when the root is not a ConstraintLayout, after the
        // image view has already been found.
        return new CVpActivityBackgroundPreviewBinding((ConstraintLayout) view, imageView);
    }

    @NonNull
    public static CVpActivityBackgroundPreviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CVpActivityBackgroundPreviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is left to addView, so attachToParent true needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.c_vp_activity_background_preview, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private CVpActivityBackgroundPreviewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView) {
        this.rootView = constraintLayout;
        this.ivPreviewImage = imageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
