/*
 * Turns the layout c_ct_none_type into a holder for its ConstraintLayout root; the layout exposes
 * no child views to bind.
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

public final class CCtNoneTypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so every instance goes through bind's null check.
     */
    private CCtNoneTypeBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtNoneTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, a non-null parent is required; the root is added to it after
     * inflation.
     */
    @NonNull
    public static CCtNoneTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_none_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtNoneTypeBinding bind(@NonNull View rootView) {
        // With no ids to look up, the only thing checked is that rootView itself is present; a
        // null produces a NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class fails here with ClassCastException.
        return new CCtNoneTypeBinding((ConstraintLayout) rootView);
    }
}
