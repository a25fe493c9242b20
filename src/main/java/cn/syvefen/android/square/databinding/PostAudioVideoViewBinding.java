/*
 * Keeps final references to the views of the post_audio_video_view layout, including a container
 * for video and a VideoView from an imported library. An instance is made only by bind, either
 * directly on an existing tree or through inflate, which inflates the layout first. bind checks
 * ten child views by id in a fixed order and throws at the first one that is absent, so every
 * field of a built binding is non-null. The root must be a RelativeLayout, and that root is
 * exposed both through getRoot() and through the public rootView field.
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
import cn.syvefen.lib.sensetime.view.VideoView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class PostAudioVideoViewBinding implements ViewBinding {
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
    public final RelativeLayout llBottom;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tvDuration;

    /**
     * This is the VideoView class imported from cn.syvefen.lib.sensetime.view, not
     * android.widget.VideoView, so its API is whatever that class defines.
     */
    @NonNull
    public final VideoView videoView;

    private PostAudioVideoViewBinding(@NonNull RelativeLayout rootView_,
            @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout flVideo,
            @NonNull ImageView ivCover, @NonNull ImageView ivDelete, @NonNull ImageView ivMakeMusic,
            @NonNull ImageView ivPlay, @NonNull RelativeLayout llBottom,
            @NonNull LottieAnimationView lottieView, @NonNull RelativeLayout rootView,
            @NonNull TextView tvDuration, @NonNull VideoView videoView) {
        this.rootView_ = rootView_;
        this.constraintLayout = constraintLayout;
        this.flVideo = flVideo;
        this.ivCover = ivCover;
        this.ivDelete = ivDelete;
        this.ivMakeMusic = ivMakeMusic;
        this.ivPlay = ivPlay;
        this.llBottom = llBottom;
        this.lottieView = lottieView;
        this.rootView = rootView;
        this.tvDuration = tvDuration;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static PostAudioVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostAudioVideoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout params for the root, while attaching
        // stays false. The addView below does the attaching only when asked, so bind always runs
        // on the inflated root.
        View root = inflater.inflate(R.layout.post_audio_video_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostAudioVideoViewBinding bind(@NonNull View rootView) {
        // Updated before each lookup. After a break out of the labelled block, it still names the
        // view that was not found.
        int id;
        missingId: {
            id = R.id.constraint_layout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            // If fl_video is absent, the block is left right here. Later views such as video_view
            // are then never searched, and the message names fl_video.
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

            id = R.id.ll_bottom;
            RelativeLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.lottie_view;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            // The root is cast without changing id. A root of another type throws
            // ClassCastException here instead of reaching the missing-view message.
            RelativeLayout rootView_ = (RelativeLayout) rootView;

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.video_view;
            // The assignment checks the found view's class, so a view with id video_view of any
            // other type throws ClassCastException.
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // Only reached when all ten views were found. The cast root fills both the getRoot()
            // slot and the public rootView field.
            return new PostAudioVideoViewBinding((RelativeLayout) rootView, constraintLayout, flVideo,
                    ivCover, ivDelete, ivMakeMusic, ivPlay, llBottom, lottieView, rootView_,
                    tvDuration, videoView);
        }
        // Converts the last attempted id into its resource name for the message, then reports it
        // as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
