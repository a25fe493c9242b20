/*
 * Wraps the l_cm_meta_plaza_cool layout, whose root is itself a LottieAnimationView. No child
 * views are looked up, so the binding holds only that root. inflate inflates the layout without
 * attaching it and passes the result to bind, which checks the root for null and casts it.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LCmMetaPlazaCoolBinding implements ViewBinding {
    @NonNull
    private final LottieAnimationView rootView;

    private LCmMetaPlazaCoolBinding(@NonNull LottieAnimationView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LottieAnimationView getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMetaPlazaCoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaPlazaCoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.l_cm_meta_plaza_cool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaPlazaCoolBinding bind(@NonNull View rootView) {
        // With no child lookups, nothing else here would reject a null root, so it is checked
        // explicitly. The message names the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view passed in is not a LottieAnimationView.
        return new LCmMetaPlazaCoolBinding((LottieAnimationView) rootView);
    }
}
