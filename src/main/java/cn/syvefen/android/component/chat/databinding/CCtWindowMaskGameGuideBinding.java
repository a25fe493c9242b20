/*
 * Wraps a RelativeLayout inflated from c_ct_window_mask_game_guide and exposes its one required
 * child, the LottieAnimationView cCtMaskGameGuide. The inflate overloads end in bind, which
 * searches the root for that id and builds the object only if the view is found. If it is absent,
 * a NullPointerException names the missing resource.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtWindowMaskGameGuideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LottieAnimationView cCtMaskGameGuide;

    private CCtWindowMaskGameGuideBinding(@NonNull RelativeLayout rootView,
            @NonNull LottieAnimationView cCtMaskGameGuide) {
        this.rootView = rootView;
        this.cCtMaskGameGuide = cCtMaskGameGuide;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtWindowMaskGameGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtWindowMaskGameGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params at this point. Attaching happens below
        // when requested, so attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_window_mask_game_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtWindowMaskGameGuideBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Only one child is required, so when the break is taken id can hold nothing but
            // R.id.c_ct_mask_game_guide. The message then names that view.
            id = R.id.c_ct_mask_game_guide;
            LottieAnimationView cCtMaskGameGuide = ViewBindings.findChildViewById(rootView, id);
            if (cCtMaskGameGuide == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new CCtWindowMaskGameGuideBinding((RelativeLayout) rootView, cCtMaskGameGuide);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
