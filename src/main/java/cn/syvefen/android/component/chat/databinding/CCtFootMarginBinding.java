/*
 * Wraps the c_ct_foot_margin layout, whose top view is a ConstraintLayout, without binding any
 * child views; callers use it only to obtain that root through getRoot.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtFootMarginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private CCtFootMarginBinding(@NonNull final ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtFootMarginBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because the root is then added to it
     * with addView.
     */
    @NonNull
    public static CCtFootMarginBinding inflate(@NonNull final LayoutInflater inflater,
                                               @Nullable final ViewGroup parent,
                                               final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.c_ct_foot_margin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFootMarginBinding bind(@NonNull final View root) {
        // No child is looked up, so this explicit check is the only guard on root. A null root
        // throws with the message rootView.
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other class throws ClassCastException here.
        return new CCtFootMarginBinding((ConstraintLayout) root);
    }
}
