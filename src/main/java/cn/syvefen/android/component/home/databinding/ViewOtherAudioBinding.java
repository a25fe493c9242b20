/*
 * Binds the view_other_audio layout, whose root must be a LinearLayout, to three typed children: a
 * GifImageView, a play-state ImageView and a timer TextView. Both inflate overloads end in bind,
 * which finds each child in a fixed order. The first missing child aborts the binding with an
 * exception naming that view.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import pl.droidsonroids.gif.GifImageView;

import androidx.viewbinding.ViewBindings;

public final class ViewOtherAudioBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GifImageView ivAudioGig;

    @NonNull
    public final ImageView ivAudioPlayState;

    @NonNull
    public final TextView tvAudioTimer;

    private ViewOtherAudioBinding(
            @NonNull LinearLayout rootView,
            @NonNull GifImageView ivAudioGig,
            @NonNull ImageView ivAudioPlayState,
            @NonNull TextView tvAudioTimer
    ) {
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
    public static ViewOtherAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOtherAudioBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attach is kept false so inflate returns the layout root rather than parent, and the root
        // is added by hand. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.view_other_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOtherAudioBinding bind(@NonNull View rootView) {

        int id;
        // Each lookup sets id before checking, so breaking out of this block leaves id pointing at
        // the first child that was not found.
        missingId:
        {
            // Lookups run in declaration order. If both the GIF view and the timer are missing,
            // only the GIF view's id is reported.
            id = R.id.iv_audio_gig;
            GifImageView ivAudioGig = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioGig == null) {
                break missingId;
            }

            id = R.id.iv_audio_play_state;
            ImageView ivAudioPlayState = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioPlayState == null) {
                break missingId;
            }

            id = R.id.tv_audio_timer;
            TextView tvAudioTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioTimer == null) {
                break missingId;
            }

            // This point is reached only after all three lookups succeed. The cast requires the
            // layout root to be a LinearLayout.
            return new ViewOtherAudioBinding((LinearLayout) rootView, ivAudioGig, ivAudioPlayState,
                    tvAudioTimer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is named through getResourceName, such as a package-qualified id entry.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
