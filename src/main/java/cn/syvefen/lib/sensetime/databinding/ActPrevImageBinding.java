/*
 * Wraps a layout whose only bound view is its FrameLayout root. `inflate` builds the tree
 * unattached, adds it to the parent on request, and `bind` stores the root twice, as `rootView`
 * and as `container`.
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

public final class ActPrevImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The same object as `rootView`, because `bind` takes it from the root cast and not from an id
     * search.
     */
    @NonNull
    public final FrameLayout container;

    private ActPrevImageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActPrevImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActPrevImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater only uses the parent for layout params. A true `attachToParent` with a null
        // parent throws at `addView` below.
        View root = inflater.inflate(R.layout.act_prev_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActPrevImageBinding bind(@NonNull View rootView) {
        // This is the only check before the cast, since there are no ids to look up. A root that
        // is not a FrameLayout throws ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout container = (FrameLayout) rootView;

        return new ActPrevImageBinding((FrameLayout) rootView, container);
    }
}
