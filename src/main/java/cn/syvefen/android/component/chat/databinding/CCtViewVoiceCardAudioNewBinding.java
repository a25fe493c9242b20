/*
 * Holds a ConstraintLayout root inflated from c_ct_view_voice_card_audio_new, with the same three
 * ids as the LinearLayout voice card, but the timer is typed as a plain TextView. Both inflate
 * overloads end in bind, which resolves the children in order and builds the object only when all
 * three are present. Otherwise it throws a NullPointerException carrying the resource name of the
 * first absent id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtViewVoiceCardAudioNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView ivAudioGig;

    @NonNull
    public final ImageView ivAudioPlayState;

    @NonNull
    public final TextView tvAudioTimer;

    private CCtViewVoiceCardAudioNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView ivAudioGig, @NonNull ImageView ivAudioPlayState,
            @NonNull TextView tvAudioTimer) {
        this.rootView = rootView;
        this.ivAudioGig = ivAudioGig;
        this.ivAudioPlayState = ivAudioPlayState;
        this.tvAudioTimer = tvAudioTimer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewVoiceCardAudioNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewVoiceCardAudioNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Using attach set to false lets the parent shape the layout params while the returned
        // view stays the layout root for bind. Attaching happens afterwards by hand, so
        // attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_view_voice_card_audio_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewVoiceCardAudioNewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each lookup first stores its id, so the id that reaches the throw is the one that
            // failed. For example, a layout lacking tv_audio_timer gets past the first two checks,
            // breaks with id equal to R.id.tv_audio_timer, and the message names that view.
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
            // The assignment casts the found view, so a view under this id that is not a TextView
            // raises ClassCastException instead of returning null.
            TextView tvAudioTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioTimer == null) {
                break missingId;
            }

            return new CCtViewVoiceCardAudioNewBinding((ConstraintLayout) rootView, ivAudioGig,
                    ivAudioPlayState, tvAudioTimer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
