/*
 * Binds the c_sq_layout_audio_simple layout, a ConstraintLayout with an image, a play icon, a
 * Lottie animation, a duration text and a bottom background view. inflate builds the tree and
 * optionally attaches it, after which bind resolves the five ids in order. It throws naming the
 * first missing one, or otherwise stores them all in the binding whose getRoot returns the bound
 * root.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.square.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CSqLayoutAudioSimpleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as MateImageView, so the view under iv_image must be of that class for bind to assign
     * it.
     */
    @NonNull
    public final MateImageView ivImage;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final View vBottomBg;

    /**
     * Reached only through bind once all five views are found, so each public field is non-null.
     */
    private CSqLayoutAudioSimpleBinding(@NonNull ConstraintLayout rootView, @NonNull MateImageView ivImage, @NonNull ImageView ivPlay, @NonNull LottieAnimationView lottieView, @NonNull TextView tvDuration, @NonNull View vBottomBg) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivPlay = ivPlay;
        this.lottieView = lottieView;
        this.tvDuration = tvDuration;
        this.vBottomBg = vBottomBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqLayoutAudioSimpleBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing id is reported.
        int id;
        // Checks run image, play, lottie, duration, background. If lottie_view is absent, two
        // lookups pass, the third breaks out, and id is left at R.id.lottie_view for the message.
        missingId: {
            id = R.id.iv_image;
            MateImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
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

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.v_bottom_bg;
            View vBottomBg = ViewBindings.findChildViewById(rootView, id);
            if (vBottomBg == null) {
                break missingId;
            }

            // Casting to ConstraintLayout only after every child is found means a wrong root type
            // shows up as a ClassCastException, not as a missing-view error.
            return new CSqLayoutAudioSimpleBinding((ConstraintLayout) rootView, ivImage, ivPlay,
                    lottieView, tvDuration, vBottomBg);
        }
        // getResourceName expands the leftover id into its full resource name, so the exception
        // identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CSqLayoutAudioSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller adds getRoot() where it is
        // needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqLayoutAudioSimpleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets matching layout params. The manual addView that
        // follows needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.c_sq_layout_audio_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
