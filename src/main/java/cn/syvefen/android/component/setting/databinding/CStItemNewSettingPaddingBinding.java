/*
 * Binds a layout whose binding exposes no child views, only the root, so the binding is a holder
 * for the inflated View. inflate creates the view and hands it to bind, which only checks that the
 * root is non-null.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

/**
 * Padding Style
 */
public final class CStItemNewSettingPaddingBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private CStItemNewSettingPaddingBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CStItemNewSettingPaddingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStItemNewSettingPaddingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root may be any View subclass, because bind applies no cast. If attachToParent is
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.c_st_item_new_setting_padding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStItemNewSettingPaddingBinding bind(@NonNull View rootView) {
        // The check is written out because the NonNull annotation is not enforced at runtime. A
        // null root fails here with a named message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CStItemNewSettingPaddingBinding(rootView);
    }
}
