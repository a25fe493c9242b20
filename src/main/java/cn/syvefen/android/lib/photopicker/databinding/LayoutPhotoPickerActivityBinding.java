package cn.syvefen.android.lib.photopicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.photopicker.R;

import androidx.viewbinding.ViewBindings;

/**
 * {@link R.layout layout_photo_picker_activity} Binding
 */

public final class LayoutPhotoPickerActivityBinding implements ViewBinding {

    /**
     * bind casts the root to ConstraintLayout, so the layout has to keep one at its top.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * {@link R.id#fl_content fl_content}
     */
    @NonNull
    public final FrameLayout flContent;

    /**
     * Private. bind is the only path, and it runs after fl_content has been found.
     */
    private LayoutPhotoPickerActivityBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContent) {
        this.rootView = rootView;
        this.flContent = flContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Create an instance of {@link LayoutPhotoPickerActivityBinding}
     *
     * @param  inflater  The inflater used to inflate resource views.
     * @return The newly instance of {@link LayoutPhotoPickerActivityBinding} which refers to inflated view.
     */
    @NonNull
    public static LayoutPhotoPickerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout_* attributes are dropped.
        return inflate(inflater, null, false);
    }

    /**
     * Create an instance of {@link LayoutPhotoPickerActivityBinding}
     *
     * @param  inflater  The inflater used to inflate resource views.
     * @param  parent If parent is not null, it will be the parent entry of inflated view
     * @param  attachToParent Whether the inflated view should be attached to the root parent.
     * @return The newly instance of {@link LayoutPhotoPickerActivityBinding} which refers to inflated view.
     */
    @NonNull
    public static LayoutPhotoPickerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root is returned. A true attachToParent with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.layout_photo_picker_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Create an instance of {@link LayoutPhotoPickerActivityBinding}
     *
     * @param  rootView  The root view used to bind view.
     * @return The newly instance of {@link LayoutPhotoPickerActivityBinding} which refers to rootView.
     */
    @NonNull
    public static LayoutPhotoPickerActivityBinding bind(@NonNull View rootView) {
        int id;
        // The only required child. If it is absent, id still holds its id for the exception.
        missingId: {
            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new LayoutPhotoPickerActivityBinding((ConstraintLayout) rootView, flContent);
        }
        // Resolved name, e.g. ending in id/fl_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
