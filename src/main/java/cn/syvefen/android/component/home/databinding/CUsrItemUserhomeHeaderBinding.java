/*
 * Binds a layout whose root is a RelativeLayout and which exposes no child views. bind only checks
 * the root for null and casts it, so the binding does nothing but carry the root for getRoot.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

public final class CUsrItemUserhomeHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private CUsrItemUserhomeHeaderBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrItemUserhomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrItemUserhomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_usr_item_userhome_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrItemUserhomeHeaderBinding bind(@NonNull View rootView) {
        // Explicit null check despite @NonNull, because the annotation is not enforced at run
        // time; the exception message is only the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a RelativeLayout.
        return new CUsrItemUserhomeHeaderBinding((RelativeLayout) rootView);
    }
}
