/*
 * Binds the c_usr_pop_gravity_tag_guide layout, a FrameLayout root holding one ImageView, and
 * exposes the image through a field. Both inflate overloads pass the new tree to bind, which finds
 * the image by id or throws a NullPointerException naming the missing id.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrPopGravityTagGuideBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageView;

    private CUsrPopGravityTagGuideBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrPopGravityTagGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrPopGravityTagGuideBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the parent's layout parameters without adding the view; the separate
        // addView needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_pop_gravity_tag_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrPopGravityTagGuideBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set to R.id.imageView, so the error path can
        // name it.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // A root that is not a FrameLayout makes this cast throw ClassCastException.
            return new CUsrPopGravityTagGuideBinding((FrameLayout) rootView, imageView);
        }
        // getResourceName gives the package:type/entry form of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
