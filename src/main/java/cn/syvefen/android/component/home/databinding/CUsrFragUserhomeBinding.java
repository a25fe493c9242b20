/*
 * Wraps a layout whose root is a WindowInsetsFrameLayout, with no child lookups. The root is
 * exposed both through getRoot() and as the container field. inflate creates the tree and bind
 * only casts it, so binding cannot fail on an absent child.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.user.view.WindowInsetsFrameLayout;

public final class CUsrFragUserhomeBinding implements ViewBinding {
    @NonNull
    private final WindowInsetsFrameLayout rootView;
    @NonNull
    public final WindowInsetsFrameLayout container;

    private CUsrFragUserhomeBinding(@NonNull WindowInsetsFrameLayout rootView, @NonNull WindowInsetsFrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public WindowInsetsFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrFragUserhomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrFragUserhomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_usr_frag_userhome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrFragUserhomeBinding bind(@NonNull View rootView) {
        // An explicit check, so a null root fails here with a NullPointerException naming
        // rootView. Without it, casting null would succeed and yield a holder with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // container is the root itself, cast to WindowInsetsFrameLayout. Any other root type
        // throws ClassCastException here.
        WindowInsetsFrameLayout container = (WindowInsetsFrameLayout) rootView;

        return new CUsrFragUserhomeBinding((WindowInsetsFrameLayout) rootView, container);
    }
}
