/*
 * Wraps the inflated title-bar layout, whose root is a RelativeLayout, in a binding object so
 * callers can reach that root through getRoot or rlTitle. Both inflate overloads build the view
 * from the layout resource and hand it to bind. bind casts the root and constructs the instance,
 * and it also works on a view inflated by other means.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtLayoutTittleBarNewMsgBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the same object as rootView, since bind passes the cast root for both constructor
     * parameters.
     */
    @NonNull
    public final RelativeLayout rlTitle;

    private CCtLayoutTittleBarNewMsgBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlTitle) {
        this.rootView = rootView;
        this.rlTitle = rlTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutTittleBarNewMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutTittleBarNewMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching is requested, so parent only
        // supplies layout params; the addView below does the attaching and needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_layout_tittle_bar_new_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutTittleBarNewMsgBinding bind(@NonNull View rootView) {
        // Fails fast with the parameter name instead of letting the cast below receive null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the given root is not a RelativeLayout.
        RelativeLayout rlTitle = (RelativeLayout) rootView;

        return new CCtLayoutTittleBarNewMsgBinding((RelativeLayout) rootView, rlTitle);
    }
}
