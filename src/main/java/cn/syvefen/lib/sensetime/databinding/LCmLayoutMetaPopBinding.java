/*
 * Wraps the meta pop layout, whose root is a FrameLayout with no child views bound, so bind only
 * checks and casts the root.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

public final class LCmLayoutMetaPopBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private LCmLayoutMetaPopBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmLayoutMetaPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmLayoutMetaPopBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; attachToParent decides whether the root is added to parent
        // afterwards.
        View root = inflater.inflate(R.layout.l_cm_layout_meta_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmLayoutMetaPopBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the cast below, since casting null never
        // throws, and getRoot would then return null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a FrameLayout fails here with ClassCastException.
        return new LCmLayoutMetaPopBinding((FrameLayout) rootView);
    }
}
