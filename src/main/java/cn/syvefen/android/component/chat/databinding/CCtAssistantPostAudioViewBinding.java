/*
 * Binds c_ct_assistant_post_audio_view, giving typed access to its RelativeLayout root, a duration
 * text view and five image views, among them play and playing images. inflate builds the tree and
 * passes it to bind. bind resolves all six children in a fixed order and throws
 * NullPointerException naming the first missing one, or otherwise builds the binding. The
 * constructor is private, so callers obtain instances only from inflate or bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtAssistantPostAudioViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAudioBackGround;

    @NonNull
    public final ImageView ivMakeMusic;

    @NonNull
    public final TextView postAudioDuration;

    @NonNull
    public final ImageView postAudioPlay;

    @NonNull
    public final ImageView postAudioPlaying;

    @NonNull
    public final ImageView trans;

    private CCtAssistantPostAudioViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAudioBackGround, @NonNull ImageView ivMakeMusic, @NonNull TextView postAudioDuration, @NonNull ImageView postAudioPlay, @NonNull ImageView postAudioPlaying, @NonNull ImageView trans) {
        this.rootView = rootView;
        this.ivAudioBackGround = ivAudioBackGround;
        this.ivMakeMusic = ivMakeMusic;
        this.postAudioDuration = postAudioDuration;
        this.postAudioPlay = postAudioPlay;
        this.postAudioPlaying = postAudioPlaying;
        this.trans = trans;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtAssistantPostAudioViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtAssistantPostAudioViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means parent only supplies layout params during inflation. The view is
        // attached below by hand, so parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_assistant_post_audio_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtAssistantPostAudioViewBinding bind(@NonNull View rootView) {

        int id;
        // The six lookups run in the order ivAudioBackGround, ivMakeMusic, post_audio_duration,
        // post_audio_play, post_audio_playing, trans. Each one sets id first, so a null result
        // breaks out with id naming exactly the view that failed. Later views are never looked up
        // once one is missing.
        missingId: {
            id = R.id.ivAudioBackGround;
            ImageView ivAudioBackGround = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioBackGround == null) {
                break missingId;
            }

            id = R.id.ivMakeMusic;
            ImageView ivMakeMusic = ViewBindings.findChildViewById(rootView, id);
            if (ivMakeMusic == null) {
                break missingId;
            }

            id = R.id.post_audio_duration;
            TextView postAudioDuration = ViewBindings.findChildViewById(rootView, id);
            if (postAudioDuration == null) {
                break missingId;
            }

            id = R.id.post_audio_play;
            ImageView postAudioPlay = ViewBindings.findChildViewById(rootView, id);
            if (postAudioPlay == null) {
                break missingId;
            }

            id = R.id.post_audio_playing;
            ImageView postAudioPlaying = ViewBindings.findChildViewById(rootView, id);
            if (postAudioPlaying == null) {
                break missingId;
            }

            id = R.id.trans;
            ImageView trans = ViewBindings.findChildViewById(rootView, id);
            if (trans == null) {
                break missingId;
            }

            // The root is cast only here, after all six children are found, so a root that is not
            // a RelativeLayout surfaces as ClassCastException instead of a missing-view error.
            return new CCtAssistantPostAudioViewBinding((RelativeLayout) rootView, ivAudioBackGround,
                    ivMakeMusic, postAudioDuration, postAudioPlay, postAudioPlaying, trans);
        }
        // If, say, post_audio_play and trans are both missing, the loop stopped at
        // post_audio_play, so the message names only that entry in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
