/*
 * Binding for the bubble skin empty layout, whose FrameLayout root has no child views bound, so
 * bind only checks and casts the root.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtLayoutBubbleSkinEmptyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private CCtLayoutBubbleSkinEmptyBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutBubbleSkinEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutBubbleSkinEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater use the parent's layout params without
        // attaching. Attaching is done here only when asked, and asking with a null parent fails
        // in addView.
        View root = inflater.inflate(R.layout.c_ct_layout_bubble_skin_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutBubbleSkinEmptyBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout fails this cast with ClassCastException.
        return new CCtLayoutBubbleSkinEmptyBinding((FrameLayout) rootView);
    }
}
