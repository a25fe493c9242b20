/*
 * Inflates or wraps the grab-candy layout and holds its root FrameLayout and its Lottie animation
 * view. Both inflate forms end in bind, which looks the animation view up by id and throws when it
 * is absent, so a returned binding always has both views.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding for c_vp_heart_beat_grab_wedding_candy: a full-screen frame holding the candy
 * animation.
 */
public final class CVpHeartBeatGrabWeddingCandyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView grabWeddingCandy;

    private CVpHeartBeatGrabWeddingCandyBinding(@NonNull FrameLayout rootView,
            @NonNull LottieAnimationView grabWeddingCandy) {
        this.rootView = rootView;
        this.grabWeddingCandy = grabWeddingCandy;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpHeartBeatGrabWeddingCandyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpHeartBeatGrabWeddingCandyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then adding the view by hand keeps the returned
        // root as the inflated layout rather than the parent. When attachToParent is true, parent
        // must not be null, or addView throws.
        View root = inflater.inflate(R.layout.c_vp_heart_beat_grab_wedding_candy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpHeartBeatGrabWeddingCandyBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives a failed lookup one exit. A miss breaks out with id still
        // holding the sought view's id, which the error message then names.
        missingId: {
            id = R.id.grabWeddingCandy;
            LottieAnimationView grabWeddingCandy = ViewBindings.findChildViewById(rootView, id);
            if (grabWeddingCandy == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a FrameLayout; any other root type throws
            // ClassCastException here.
            return new CVpHeartBeatGrabWeddingCandyBinding((FrameLayout) rootView, grabWeddingCandy);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
