/*
 * Wraps a RelativeLayout inflated from c_ct_window_pop_super_like_guide and exposes its one
 * required child, the LottieAnimationView cCtSuperLikeGuide. Both inflate overloads end in bind,
 * which searches the root for that id. The object is built only when the view is found, and
 * otherwise a NullPointerException names the missing resource.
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

public final class CCtWindowPopSuperLikeGuideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LottieAnimationView cCtSuperLikeGuide;

    private CCtWindowPopSuperLikeGuideBinding(@NonNull RelativeLayout rootView,
            @NonNull LottieAnimationView cCtSuperLikeGuide) {
        this.rootView = rootView;
        this.cCtSuperLikeGuide = cCtSuperLikeGuide;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtWindowPopSuperLikeGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtWindowPopSuperLikeGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params here, and the layout root is what gets
        // returned to bind. Attaching follows below when asked for, so attachToParent set to true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_window_pop_super_like_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtWindowPopSuperLikeGuideBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // With a single required child, a break always leaves id at
            // R.id.c_ct_super_like_guide, so the message names that view.
            id = R.id.c_ct_super_like_guide;
            LottieAnimationView cCtSuperLikeGuide = ViewBindings.findChildViewById(rootView, id);
            if (cCtSuperLikeGuide == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new CCtWindowPopSuperLikeGuideBinding((RelativeLayout) rootView,
                    cCtSuperLikeGuide);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
