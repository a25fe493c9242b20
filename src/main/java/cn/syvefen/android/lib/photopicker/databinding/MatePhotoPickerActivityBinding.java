/*
 * Wraps the views of the picker activity layout: inflate builds the layout and passes its root to
 * bind. bind looks up the two required children by id, then either returns a binding that holds
 * them or throws, naming the first child that is absent. The root is cast to FrameLayout, so the
 * layout's root must be one.
 */
package cn.syvefen.android.lib.photopicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.photopicker.R;

import androidx.viewbinding.ViewBindings;

public final class MatePhotoPickerActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final View maskView;

    private MatePhotoPickerActivityBinding(@NonNull FrameLayout rootView,
                                           @NonNull FrameLayout flContent, @NonNull View maskView) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.maskView = maskView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MatePhotoPickerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MatePhotoPickerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The layout is always inflated detached and attached by hand afterwards, so when
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.mate_photo_picker_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MatePhotoPickerActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view
        int id;
        // Each lookup sets id before it searches, so after a break id still holds the id that was
        // not found. The checks run in order, so a missing fl_content is reported before a missing
        // mask_view.
        missingId:
        {
            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.mask_view;
            View maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            return new MatePhotoPickerActivityBinding((FrameLayout) rootView, flContent, maskView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
