/*
 * Binds a layout whose only bound view is its FrameLayout root. `inflate` creates the tree
 * detached, adds it to the parent if asked, and hands it to `bind`, which wraps the root.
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

public final class ActPreVideoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds the root itself, so `container` and `rootView` always refer to one FrameLayout.
     */
    @NonNull
    public final FrameLayout container;

    private ActPreVideoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActPreVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActPreVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand so that `bind` gets the inflated root. Passing true with a
        // null parent throws at `addView`.
        View root = inflater.inflate(R.layout.act_pre_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActPreVideoBinding bind(@NonNull View rootView) {
        // No child is looked up, so this check is the only null guard. A root of any other type
        // fails with ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout container = (FrameLayout) rootView;

        return new ActPreVideoBinding((FrameLayout) rootView, container);
    }
}
