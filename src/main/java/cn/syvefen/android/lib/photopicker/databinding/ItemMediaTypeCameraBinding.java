/*
 * Holds typed references to the children of the item_media_type_camera layout. Both inflate
 * overloads inflate that layout and pass its root to bind, and bind can also be called on a view
 * inflated elsewhere. bind finds each required child by ID and casts the root to
 * SquareFrameLayout. It then either returns a holder whose fields are all set and final, or
 * throws.
 */
package cn.syvefen.android.lib.photopicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.view.SquareFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class ItemMediaTypeCameraBinding implements ViewBinding {
    @NonNull
    private final SquareFrameLayout rootView;

    @NonNull
    public final ImageView ivCamera;

    /**
     * Typed as plain View, so bind applies no cast to this child and any view class with this ID
     * is accepted.
     */
    @NonNull
    public final View ivShadow;

    @NonNull
    public final RelativeLayout rlCamera;

    private ItemMediaTypeCameraBinding(@NonNull SquareFrameLayout rootView, @NonNull ImageView ivCamera, @NonNull View ivShadow, @NonNull RelativeLayout rlCamera) {
        this.rootView = rootView;
        this.ivCamera = ivCamera;
        this.ivShadow = ivShadow;
        this.rlCamera = rlCamera;
    }

    @Override
    @NonNull
    public SquareFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMediaTypeCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout parameters. When
        // attachToParent is true the view is added by hand, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_media_type_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMediaTypeCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMediaTypeCameraBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out leaves it naming the first missing child.
        // For example, a missing iv_shadow means rl_camera is never searched and iv_shadow is
        // reported.
        missingId:
        {
            id = R.id.iv_camera;
            ImageView ivCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCamera == null) {
                break missingId;
            }
            id = R.id.iv_shadow;
            View ivShadow = ViewBindings.findChildViewById(rootView, id);
            if (ivShadow == null) {
                break missingId;
            }
            id = R.id.rl_camera;
            RelativeLayout rlCamera = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlCamera == null) {
                break missingId;
            }
            return new ItemMediaTypeCameraBinding((SquareFrameLayout) rootView, ivCamera, ivShadow, rlCamera);
        }
        // Reached only by a break; the resource name makes the exception message readable instead
        // of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
