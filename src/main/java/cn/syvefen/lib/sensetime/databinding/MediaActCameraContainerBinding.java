/*
 * Binds the media_act_camera_container layout, a ConstraintLayout root holding a FrameLayout, to
 * typed fields. inflate builds the tree and passes it to bind, which requires a descendant with id
 * container. If that view is absent, bind throws NullPointerException naming the id.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class MediaActCameraContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed FrameLayout here, while MediaActSquareCameraBinding casts the same R.id.container to a
     * ViewPager. The type depends on which layout was inflated, so each binding must be used with
     * its own layout.
     */
    @NonNull
    public final FrameLayout container;

    private MediaActCameraContainerBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaActCameraContainerBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaActCameraContainerBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attachToRoot stays false so the returned view is
        // the layout's own root, which bind expects.
        View root = inflater.inflate(R.layout.media_act_camera_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaActCameraContainerBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.container;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // Reached only when the container lookup succeeded; the root is cast, not looked up,
            // so it must itself be a ConstraintLayout.
            return new MediaActCameraContainerBinding((ConstraintLayout) rootView, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
