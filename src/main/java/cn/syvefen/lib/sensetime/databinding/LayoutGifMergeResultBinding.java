/*
 * Wraps the layout_gif_merge_result layout, a FrameLayout root with eight children found by id:
 * one FrameLayout, two ImageViews, two LottieAnimationViews, one RelativeLayout and two TextViews.
 * inflate builds the tree, attaching it only when asked, and then passes the root to bind. bind
 * looks up each child in a fixed order and constructs the instance once all are present. A missing
 * child ends bind with a NullPointerException naming that id's resource, and a root other than a
 * FrameLayout fails the cast.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class LayoutGifMergeResultBinding implements ViewBinding {
    /**
     * The root given to bind; getRoot returns it unchanged.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout flLoading;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivResultGif;
    @NonNull
    public final LottieAnimationView lavLoading;
    @NonNull
    public final LottieAnimationView lavSuccess;
    @NonNull
    public final RelativeLayout rlLayout;
    @NonNull
    public final TextView tvSite;
    @NonNull
    public final TextView tvUseTime;

    /**
     * Called only from bind after all eight lookups succeed, so every field is non-null.
     */
    private LayoutGifMergeResultBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flLoading, @NonNull ImageView ivClose,
            @NonNull ImageView ivResultGif, @NonNull LottieAnimationView lavLoading,
            @NonNull LottieAnimationView lavSuccess, @NonNull RelativeLayout rlLayout,
            @NonNull TextView tvSite, @NonNull TextView tvUseTime) {
        this.rootView = rootView;
        this.flLoading = flLoading;
        this.ivClose = ivClose;
        this.ivResultGif = ivResultGif;
        this.lavLoading = lavLoading;
        this.lavSuccess = lavSuccess;
        this.rlLayout = rlLayout;
        this.tvSite = tvSite;
        this.tvUseTime = tvUseTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGifMergeResultBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGifMergeResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only. Attaching is the explicit addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_gif_merge_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGifMergeResultBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error below.
        int id;
        // Lookups go in declaration order, so if both flLoading and tvSite are absent the message
        // names flLoading.
        missingId: {
            id = R.id.flLoading;
            FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
            if (flLoading == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivResultGif;
            ImageView ivResultGif = ViewBindings.findChildViewById(rootView, id);
            if (ivResultGif == null) {
                break missingId;
            }

            id = R.id.lavLoading;
            LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
            if (lavLoading == null) {
                break missingId;
            }

            id = R.id.lavSuccess;
            LottieAnimationView lavSuccess = ViewBindings.findChildViewById(rootView, id);
            if (lavSuccess == null) {
                break missingId;
            }

            id = R.id.rlLayout;
            RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlLayout == null) {
                break missingId;
            }

            id = R.id.tvSite;
            TextView tvSite = ViewBindings.findChildViewById(rootView, id);
            if (tvSite == null) {
                break missingId;
            }

            id = R.id.tvUseTime;
            TextView tvUseTime = ViewBindings.findChildViewById(rootView, id);
            if (tvUseTime == null) {
                break missingId;
            }

            // The root cast comes after all lookups, so a missing child is reported before a wrong
            // root type would be.
            return new LayoutGifMergeResultBinding((FrameLayout) rootView, flLoading, ivClose,
                    ivResultGif, lavLoading, lavSuccess, rlLayout, tvSite, tvUseTime);
        }
        // id holds the value from the lookup that failed, and getResourceName turns it into the
        // full resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
