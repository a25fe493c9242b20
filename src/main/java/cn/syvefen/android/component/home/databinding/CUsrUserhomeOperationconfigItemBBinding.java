/*
 * Holds a layout whose whole content is one ImageView, exposed both as the root and as ivBg. Both
 * inflate overloads build the layout and pass it to bind, which only casts the root and does no
 * child lookup.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

public final class CUsrUserhomeOperationconfigItemBBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView ivBg;

    private CUsrUserhomeOperationconfigItemBBinding(@NonNull ImageView rootView, @NonNull ImageView ivBg) {
        this.rootView = rootView;
        this.ivBg = ivBg;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrUserhomeOperationconfigItemBBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrUserhomeOperationconfigItemBBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params to the inflater. The attach step below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_userhome_operationconfig_item_b, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrUserhomeOperationconfigItemBBinding bind(@NonNull View rootView) {
        // An explicit check despite the annotation, so a null argument fails with the message
        // "rootView" rather than later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The background view is the root itself, so rootView and ivBg are the same object. A root
        // of another type throws ClassCastException.
        ImageView ivBg = (ImageView) rootView;
        return new CUsrUserhomeOperationconfigItemBBinding((ImageView) rootView, ivBg);
    }
}
