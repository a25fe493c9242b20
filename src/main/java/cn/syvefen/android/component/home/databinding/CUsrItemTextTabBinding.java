/*
 * Binds the c_usr_item_text_tab layout, whose root is itself a TextView. Both the root and the tv
 * field refer to that one view, and bind only checks for null and casts.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

public final class CUsrItemTextTabBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tv;

    private CUsrItemTextTabBinding(@NonNull TextView rootView, @NonNull TextView tv) {
        this.rootView = rootView;
        this.tv = tv;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrItemTextTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrItemTextTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_usr_item_text_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrItemTextTabBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout has no child ids to look up, so no missing-view error can occur. The cast
        // throws ClassCastException if the inflated root is not a TextView.
        TextView tv = (TextView) rootView;

        // rootView and tv receive the same object, so changing the text through either one affects
        // the single view.
        return new CUsrItemTextTabBinding((TextView) rootView, tv);
    }
}
