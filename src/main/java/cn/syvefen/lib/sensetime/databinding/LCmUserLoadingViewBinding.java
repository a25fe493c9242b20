/*
 * Gives typed access to a loading overlay, a FrameLayout root with a retry ImageView and a Lottie
 * animation view. inflate inflates the layout without attaching it, optionally adds it to a
 * parent, then calls bind. bind resolves the retry icon first and then the animation, and throws
 * with the resource name of the first one it cannot find.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class LCmUserLoadingViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivRetry;

    @NonNull
    public final LottieAnimationView lavLoading;

    private LCmUserLoadingViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRetry,
            @NonNull LottieAnimationView lavLoading) {
        this.rootView = rootView;
        this.ivRetry = ivRetry;
        this.lavLoading = lavLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmUserLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmUserLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False here keeps the returned view as the FrameLayout root; a true attachToParent needs
        // a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.l_cm_user_loading_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmUserLoadingViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The block exits early with id set to the missing view's id. When the retry icon is
        // absent, lavLoading is never looked up.
        missingId: {
            id = R.id.ivRetry;
            ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
            if (ivRetry == null) {
                break missingId;
            }

            id = R.id.lavLoading;
            LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
            if (lavLoading == null) {
                break missingId;
            }

            // Only a FrameLayout root passes this cast. Both children are non-null at this point,
            // which matches their @NonNull fields.
            return new LCmUserLoadingViewBinding((FrameLayout) rootView, ivRetry, lavLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
