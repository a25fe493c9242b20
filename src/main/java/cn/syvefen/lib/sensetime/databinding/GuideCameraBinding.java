/*
 * Binds R.layout.guide_camera, exposing its FrameLayout root under two names along with one
 * LottieAnimationView. inflate delegates to bind, which reuses the root as flContent and searches
 * only for lav_guide_camera. If that view is missing, bind throws a NullPointerException naming
 * the id.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class GuideCameraBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * bind sets this to the root view itself, so flContent and getRoot return the same object.
     */
    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final LottieAnimationView lavGuideCamera;

    private GuideCameraBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent,
            @NonNull LottieAnimationView lavGuideCamera) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.lavGuideCamera = lavGuideCamera;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.guide_camera, parent, false);
        // parent must be non-null when attachToParent is true. Binding happens after attaching, so
        // a missing child throws with the root already added.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideCameraBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // This step has no null check, so the only id that can reach the error path is
            // lav_guide_camera.
            FrameLayout flContent = (FrameLayout) rootView;

            id = R.id.lav_guide_camera;
            LottieAnimationView lavGuideCamera = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lavGuideCamera == null) {
                break missingId;
            }

            return new GuideCameraBinding((FrameLayout) rootView, flContent, lavGuideCamera);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
