/*
 * Binds the c_usr_pop_voice_card_guide layout, a FrameLayout root holding one Lottie animation
 * view, and exposes that view through a field. Both inflate overloads pass the new tree to bind,
 * which finds the animation view by id or throws a NullPointerException naming the id it could not
 * find.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CUsrPopVoiceCardGuideBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView guideLottieView;

    private CUsrPopVoiceCardGuideBinding(@NonNull FrameLayout rootView,
            @NonNull LottieAnimationView guideLottieView) {
        this.rootView = rootView;
        this.guideLottieView = guideLottieView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrPopVoiceCardGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrPopVoiceCardGuideBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the parent's layout parameters without adding the view; addView does
        // the attaching and needs a non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_pop_voice_card_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrPopVoiceCardGuideBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set to R.id.guideLottieView, so the error path
        // can name it.
        missingId: {
            id = R.id.guideLottieView;
            LottieAnimationView guideLottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (guideLottieView == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other type throws ClassCastException here.
            return new CUsrPopVoiceCardGuideBinding((FrameLayout) rootView, guideLottieView);
        }
        // getResourceName yields the package:type/entry name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
