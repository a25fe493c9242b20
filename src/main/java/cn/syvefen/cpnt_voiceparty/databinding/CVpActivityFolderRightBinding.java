/*
 * Binds a layout holding a content container and a Lottie loading animation view. bind finds both
 * by id below the root, fails with a NullPointerException naming the first absent id, and
 * otherwise wraps both views together with the root FrameLayout.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpActivityFolderRightBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    /**
     * The cast in bind requires the view with this id to be a LottieAnimationView from the Lottie
     * library.
     */
    @NonNull
    public final LottieAnimationView lavLoading;

    private CVpActivityFolderRightBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flContent, @NonNull LottieAnimationView lavLoading) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.lavLoading = lavLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpActivityFolderRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpActivityFolderRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; when attachToParent is true the root is added by addView,
        // which needs parent to be non-null.
        View root = inflater.inflate(R.layout.c_vp_activity_folder_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpActivityFolderRightBinding bind(@NonNull View rootView) {
        int id;
        // flContent is checked before lavLoading, so if both are absent the message names
        // flContent.
        missingId: {
            id = R.id.flContent;
            FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.lavLoading;
            LottieAnimationView lavLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lavLoading == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's root is not a
            // FrameLayout.
            return new CVpActivityFolderRightBinding((FrameLayout) rootView, flContent, lavLoading);
        }
        // Turns the id left by the failed lookup into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
