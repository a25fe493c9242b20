/*
 * Binds the post-loading layout, which has no child views referenced by id, so the binding holds
 * only its ConstraintLayout root; inflate builds the tree and passes it to bind, which checks for
 * null and casts.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

public final class CUsrFrgPostLoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private CUsrFrgPostLoadingBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrFrgPostLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrFrgPostLoadingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_usr_frg_post_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrFrgPostLoadingBinding bind(@NonNull View rootView) {
        // With no child lookups, this explicit check is the only guard against a null root; a root
        // that is not a ConstraintLayout fails at the cast below with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CUsrFrgPostLoadingBinding((ConstraintLayout) rootView);
    }
}
