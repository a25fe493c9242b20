/*
 * Binds the views of the c_pt_activity_avatar_body layout, whose FrameLayout root has two
 * FrameLayouts and a GLTextureView under it. The inflate overloads build the view tree and pass it
 * to bind. bind finds the three IDs in order and throws on the first one missing. Otherwise it
 * wraps them, with the root cast to FrameLayout.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class CPtActivityAvatarBodyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout flEditBg;
    @NonNull
    public final FrameLayout flFragment;
    @NonNull
    public final GLTextureView mGLTextureView;

    private CPtActivityAvatarBodyBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flEditBg, @NonNull FrameLayout flFragment,
            @NonNull GLTextureView mGLTextureView) {
        this.rootView = rootView;
        this.flEditBg = flEditBg;
        this.flFragment = flFragment;
        this.mGLTextureView = mGLTextureView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CPtActivityAvatarBodyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses parent only for layout params during inflation and adds the root afterwards when
     * attachToParent is true. In that case parent must be non-null.
     */
    @NonNull
    public static CPtActivityAvatarBodyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_pt_activity_avatar_body, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CPtActivityAvatarBodyBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still holding its ID. Reaching the return means
        // flEditBg, fl_fragment and mGLTextureView were all found.
        missingId: {
            id = R.id.flEditBg;
            FrameLayout flEditBg = ViewBindings.findChildViewById(rootView, id);
            if (flEditBg == null) {
                break missingId;
            }

            id = R.id.fl_fragment;
            FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
            if (flFragment == null) {
                break missingId;
            }

            id = R.id.mGLTextureView;
            GLTextureView mGLTextureView = ViewBindings.findChildViewById(rootView, id);
            if (mGLTextureView == null) {
                break missingId;
            }

            // rootView must be a FrameLayout; any other root type throws ClassCastException here
            // even though all three views were found.
            return new CPtActivityAvatarBodyBinding((FrameLayout) rootView, flEditBg, flFragment,
                    mGLTextureView);
        }
        // Turns the numeric ID into its resource name, so the message reads like
        // package:id/fl_fragment instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
