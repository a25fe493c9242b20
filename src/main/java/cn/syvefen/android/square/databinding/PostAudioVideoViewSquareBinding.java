/*
 * Keeps final references to the views of the post_audio_video_view_square layout, with ten
 * required children such as a video container, a cover image, an animation view and a plain View
 * under id viewFull. Callers get an instance from inflate, which inflates the layout and then
 * hands the root to bind, or from bind on a tree they already have. bind resolves each child by id
 * in a fixed order and throws as soon as one is absent, so a returned binding has every field set.
 * The root has to be a RelativeLayout, reachable through getRoot() and the public rootView field
 * alike.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class PostAudioVideoViewSquareBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView_;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final FrameLayout flVideo;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivMakeMusic;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final RelativeLayout rlBottom;

    /**
     * Same object as getRoot(), since bind passes the cast root for both constructor arguments.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tvDuration;

    /**
     * Typed as plain View, so any widget under the viewFull id passes the lookup without a class
     * check failing.
     */
    @NonNull
    public final View viewFull;

    private PostAudioVideoViewSquareBinding(@NonNull RelativeLayout rootView_,
            @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout flVideo,
            @NonNull ImageView ivCover, @NonNull ImageView ivDelete, @NonNull ImageView ivMakeMusic,
            @NonNull ImageView ivPlay, @NonNull LottieAnimationView lottieView,
            @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rootView,
            @NonNull TextView tvDuration, @NonNull View viewFull) {
        this.rootView_ = rootView_;
        this.constraintLayout = constraintLayout;
        this.flVideo = flVideo;
        this.ivCover = ivCover;
        this.ivDelete = ivDelete;
        this.ivMakeMusic = ivMakeMusic;
        this.ivPlay = ivPlay;
        this.lottieView = lottieView;
        this.rlBottom = rlBottom;
        this.rootView = rootView;
        this.tvDuration = tvDuration;
        this.viewFull = viewFull;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static PostAudioVideoViewSquareBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without layout params from a container and
        // is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostAudioVideoViewSquareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is only used to build layout params. Attaching is done separately below when
        // attachToParent is true, so the inflater itself never attaches.
        View root = inflater.inflate(R.layout.post_audio_video_view_square, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostAudioVideoViewSquareBinding bind(@NonNull View rootView) {
        // Tracks which id is being looked up. A failed lookup breaks out of the labelled block
        // with this value intact for the error message.
        int id;
        missingId: {
            // Checks stop at the first miss: with both lottie_view and viewFull absent, id stays
            // at R.id.lottie_view, and only that name is reported.
            id = R.id.constraint_layout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.fl_video;
            FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
            if (flVideo == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.ivMakeMusic;
            ImageView ivMakeMusic = ViewBindings.findChildViewById(rootView, id);
            if (ivMakeMusic == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.lottie_view;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            // If a view exists under rl_bottom but is not a RelativeLayout, the assignment throws
            // ClassCastException rather than the missing-view exception.
            id = R.id.rl_bottom;
            RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            // Casting the root leaves id unchanged, so a non-RelativeLayout root fails here with
            // ClassCastException.
            RelativeLayout rootView_ = (RelativeLayout) rootView;

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.viewFull;
            View viewFull = ViewBindings.findChildViewById(rootView, id);
            if (viewFull == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned a view.
            return new PostAudioVideoViewSquareBinding((RelativeLayout) rootView, constraintLayout,
                    flVideo, ivCover, ivDelete, ivMakeMusic, ivPlay, lottieView, rlBottom, rootView_,
                    tvDuration, viewFull);
        }
        // The resource name of the failed id, in package:type/entry form, goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
