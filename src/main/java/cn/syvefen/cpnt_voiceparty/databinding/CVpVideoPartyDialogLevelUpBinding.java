/*
 * Exposes the views of the layout R.layout.c_vp_video_party_dialog_level_up: a background View, a
 * LottieAnimationView and the main ConstraintLayout. bind looks up only two ids, for the
 * background and the animation, beneath the root. It reuses the root itself as the main container.
 * inflate builds the tree, optionally adds it to a parent and routes it through bind, which
 * returns the binding or throws naming the first missing id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpVideoPartyDialogLevelUpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bgView;

    @NonNull
    public final LottieAnimationView levelAnimationView;

    @NonNull
    public final ConstraintLayout mainView;

    private CVpVideoPartyDialogLevelUpBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bgView, @NonNull LottieAnimationView levelAnimationView,
            @NonNull ConstraintLayout mainView) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.levelAnimationView = levelAnimationView;
        this.mainView = mainView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpVideoPartyDialogLevelUpBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bgView;
            // There is no cast here because the field is typed as plain View, so any widget with
            // this id is accepted.
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.levelAnimationView;
            // The cast fails with ClassCastException if the view under this id is not a
            // LottieAnimationView, which is a different failure from the missing-id message below.
            LottieAnimationView levelAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (levelAnimationView == null) {
                break missingId;
            }

            // The root layout doubles as mainView.
            ConstraintLayout mainView = (ConstraintLayout) rootView;

            // rootView and mainView are the same instance, so getRoot() and mainView return one
            // object; if the root were not a ConstraintLayout, the cast just above would already
            // have thrown.
            return new CVpVideoPartyDialogLevelUpBinding((ConstraintLayout) rootView, bgView,
                    levelAnimationView, mainView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpVideoPartyDialogLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpVideoPartyDialogLevelUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_video_party_dialog_level_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
