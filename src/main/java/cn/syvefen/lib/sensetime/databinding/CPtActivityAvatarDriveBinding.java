/*
 * Inflates or wraps the layout c_pt_activity_avatar_drive and holds a FrameLayout, a
 * LottieAnimationView and an AvatarGLTextureView found under its FrameLayout root. Both inflate
 * overloads end in bind. bind returns a filled holder only when all three IDs resolve, and
 * otherwise throws NullPointerException naming the first missing ID.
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
import cn.syvefen.lib.sensetime.ui.view.AvatarGLTextureView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CPtActivityAvatarDriveBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout flFragment;
    @NonNull
    public final LottieAnimationView lavLoading;
    /**
     * Typed as AvatarGLTextureView. A view with this ID but of another class throws
     * ClassCastException when bind assigns it.
     */
    @NonNull
    public final AvatarGLTextureView mGLTextureView;

    private CPtActivityAvatarDriveBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flFragment, @NonNull LottieAnimationView lavLoading,
            @NonNull AvatarGLTextureView mGLTextureView) {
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
    public static CPtActivityAvatarDriveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CPtActivityAvatarDriveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Any attaching happens through addView below, and that
        // call requires a non-null parent.
        View root = inflater.inflate(R.layout.c_pt_activity_avatar_drive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CPtActivityAvatarDriveBinding bind(@NonNull View rootView) {
        // Holds whichever ID is being looked up, so the error path after the block can report it.
        int id;
        missingId: {
            // flFragment is bound from the ID fl_fragment, not from an ID matching the field name.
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
            AvatarGLTextureView mGLTextureView = ViewBindings.findChildViewById(rootView, id);
            if (mGLTextureView == null) {
                break missingId;
            }

            // Built only when all three lookups succeeded. The root is cast to FrameLayout at this
            // point, after the lookups.
            return new CPtActivityAvatarDriveBinding((FrameLayout) rootView, flFragment, lavLoading,
                    mGLTextureView);
        }
        // Resolves the missing numeric ID to its package:id/name form so the NullPointerException
        // message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
