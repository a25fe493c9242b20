/*
 * Binds a split row that exposes only its root view, with no child fields. Both inflate overloads
 * build the view from the layout and pass it to bind. bind rejects a null root and otherwise wraps
 * it unchanged.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

public final class CStItemNewSettingSplitBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private CStItemNewSettingSplitBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CStItemNewSettingSplitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStItemNewSettingSplitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the parent's layout params. The view is then added
        // explicitly, and only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.c_st_item_new_setting_split, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStItemNewSettingSplitBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException naming rootView. Any non-null View is accepted
        // with no type check.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CStItemNewSettingSplitBinding(rootView);
    }
}
