/*
 * Holds a LinearLayout root inflated from c_ct_view_voice_card_audio, together with three
 * children: a LottieAnimationView, an ImageView and an AppCompatTextView. The two inflate
 * overloads end in bind, which finds each child by id and passes all of them to the private
 * constructor. An instance therefore exists only when every field has been found, and otherwise
 * bind throws before any object is created.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtViewVoiceCardAudioBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LottieAnimationView ivAudioGig;

    @NonNull
    public final ImageView ivAudioPlayState;

    @NonNull
    public final AppCompatTextView tvAudioTimer;

    private CCtViewVoiceCardAudioBinding(@NonNull LinearLayout rootView,
            @NonNull LottieAnimationView ivAudioGig, @NonNull ImageView ivAudioPlayState,
            @NonNull AppCompatTextView tvAudioTimer) {
        this.rootView = rootView;
        this.ivAudioGig = ivAudioGig;
        this.ivAudioPlayState = ivAudioPlayState;
        this.tvAudioTimer = tvAudioTimer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewVoiceCardAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewVoiceCardAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root instead of the parent, so
        // bind gets the view it searches. Attaching is done separately afterwards, which means a
        // parent must be passed whenever attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_view_voice_card_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewVoiceCardAudioBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Children are looked up in a fixed order, and id is overwritten before each lookup.
            // Suppose iv_audio_gig is found but iv_audio_play_state is not. The break then leaves
            // id at R.id.iv_audio_play_state, tv_audio_timer is never searched, and the exception
            // message names the play-state view.
            id = R.id.iv_audio_gig;
            LottieAnimationView ivAudioGig = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioGig == null) {
                break missingId;
            }

            id = R.id.iv_audio_play_state;
            ImageView ivAudioPlayState = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioPlayState == null) {
                break missingId;
            }

            id = R.id.tv_audio_timer;
            AppCompatTextView tvAudioTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioTimer == null) {
                break missingId;
            }

            return new CCtViewVoiceCardAudioBinding((LinearLayout) rootView, ivAudioGig, ivAudioPlayState, tvAudioTimer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
