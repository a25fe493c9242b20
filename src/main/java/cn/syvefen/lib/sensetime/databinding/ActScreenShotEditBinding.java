/*
 * Binds the screenshot-edit layout, whose single bound view is its FrameLayout root. `inflate`
 * builds the tree without attaching it, optionally adds it to the parent, and `bind` exposes the
 * root as both `rootView` and `flContent`.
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

public final class ActScreenShotEditBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Always the same object as `rootView`, because `bind` gets it by casting the root.
     */
    @NonNull
    public final FrameLayout flContent;

    private ActScreenShotEditBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent) {
        this.rootView = rootView;
        this.flContent = flContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActScreenShotEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActScreenShotEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching happens by hand so that `bind` sees
        // the inflated root, and a null parent with `attachToParent` true throws at `addView`.
        View root = inflater.inflate(R.layout.act_screen_shot_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActScreenShotEditBinding bind(@NonNull View rootView) {
        // There is no id lookup here, so a null root is caught only by this check. A
        // non-FrameLayout root fails at the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout flContent = (FrameLayout) rootView;

        return new ActScreenShotEditBinding((FrameLayout) rootView, flContent);
    }
}
