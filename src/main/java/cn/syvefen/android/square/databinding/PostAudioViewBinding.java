/*
 * Keeps final references to the five required child views of the post_audio_view layout: an
 * animation view, two images, a RelativeLayout and a duration text. inflate builds the layout and
 * passes its root to bind, and bind can also be called on a tree that already exists. bind checks
 * each id in order and throws at the first one that is absent, so a built binding has no null
 * fields. The root must be a RelativeLayout.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class PostAudioViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as LottieAnimationView, not ImageView. A view of another class under this id makes the
     * assignment in bind throw ClassCastException.
     */
    @NonNull
    public final LottieAnimationView ivAudioBackGround;

    @NonNull
    public final ImageView ivMakeMusic;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final RelativeLayout llAudio;

    @NonNull
    public final TextView postAudioDuration;

    private PostAudioViewBinding(@NonNull RelativeLayout rootView,
            @NonNull LottieAnimationView ivAudioBackGround, @NonNull ImageView ivMakeMusic,
            @NonNull ImageView ivPlay, @NonNull RelativeLayout llAudio,
            @NonNull TextView postAudioDuration) {
        this.rootView = rootView;
        this.ivAudioBackGround = ivAudioBackGround;
        this.ivMakeMusic = ivMakeMusic;
        this.ivPlay = ivPlay;
        this.llAudio = llAudio;
        this.postAudioDuration = postAudioDuration;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostAudioViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostAudioViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching stays false, and the optional addView
        // below attaches the root afterwards.
        View root = inflater.inflate(R.layout.post_audio_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostAudioViewBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it names the view that was not found.
        int id;
        missingId: {
            // The first absent id in this order is the one reported. If ivAudioBackGround and
            // ll_audio were both absent, only ivAudioBackGround would be named.
            id = R.id.ivAudioBackGround;
            LottieAnimationView ivAudioBackGround = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioBackGround == null) {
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

            id = R.id.ll_audio;
            RelativeLayout llAudio = ViewBindings.findChildViewById(rootView, id);
            if (llAudio == null) {
                break missingId;
            }

            id = R.id.post_audio_duration;
            TextView postAudioDuration = ViewBindings.findChildViewById(rootView, id);
            if (postAudioDuration == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. A root that is not a RelativeLayout
            // fails this cast with ClassCastException.
            return new PostAudioViewBinding((RelativeLayout) rootView, ivAudioBackGround, ivMakeMusic,
                    ivPlay, llAudio, postAudioDuration);
        }
        // Turns the failed id into its resource name and throws it as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
