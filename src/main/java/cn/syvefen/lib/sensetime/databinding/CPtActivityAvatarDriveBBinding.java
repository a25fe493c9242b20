/*
 * Inflates or wraps the layout c_pt_activity_avatar_drive_b and holds three required children
 * under a FrameLayout root: a FrameLayout, a LottieAnimationView and an AvatarBGLTextureView.
 * inflate feeds bind, and bind checks each ID before the private constructor runs. If an ID is
 * absent, bind throws NullPointerException naming the first one missing.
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
import cn.syvefen.lib.sensetime.ui.view.AvatarBGLTextureView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CPtActivityAvatarDriveBBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout flFragment;
    @NonNull
    public final LottieAnimationView lavLoading;
    /**
     * Typed as AvatarBGLTextureView. This is the only field whose type differs from the matching
     * binding for c_pt_activity_avatar_drive.
     */
    @NonNull
    public final AvatarBGLTextureView mGLTextureView;

    private CPtActivityAvatarDriveBBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flFragment, @NonNull LottieAnimationView lavLoading,
            @NonNull AvatarBGLTextureView mGLTextureView) {
        this.rootView = rootView;
        this.flFragment = flFragment;
        this.lavLoading = lavLoading;
        this.mGLTextureView = mGLTextureView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CPtActivityAvatarDriveBBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CPtActivityAvatarDriveBBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters. Attaching is done
        // by the explicit addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_pt_activity_avatar_drive_b, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CPtActivityAvatarDriveBBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it still holds the ID that came back
        // null.
        int id;
        missingId: {
            // The flFragment field is bound from the ID fl_fragment. Search the XML for that ID,
            // not for the field name.
            id = R.id.fl_fragment;
            FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
            if (flFragment == null) {
                break missingId;
            }

            id = R.id.lavLoading;
            LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
            if (lavLoading == null) {
                break missingId;
            }

            id = R.id.mGLTextureView;
            AvatarBGLTextureView mGLTextureView = ViewBindings.findChildViewById(rootView, id);
            if (mGLTextureView == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a FrameLayout throws
            // ClassCastException, and only after all three lookups have passed.
            return new CPtActivityAvatarDriveBBinding((FrameLayout) rootView, flFragment, lavLoading,
                    mGLTextureView);
        }
        // getResourceName gives the package:id/name form of the missing ID for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
