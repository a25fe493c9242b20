/*
 * Binds the title bar center layout, whose root is a material TabLayout with no children looked
 * up. bind casts the root and stores it as both rootView and tabsChat. The inflate overloads load
 * the layout and hand the root to bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.google.android.material.tabs.TabLayout;

public final class CCtLayoutTitleBarCenterViewBinding implements ViewBinding {
    @NonNull
    private final TabLayout rootView;

    @NonNull
    public final TabLayout tabsChat;

    private CCtLayoutTitleBarCenterViewBinding(@NonNull TabLayout rootView,
            @NonNull TabLayout tabsChat) {
        this.rootView = rootView;
        this.tabsChat = tabsChat;
    }

    @Override
    @NonNull
    public TabLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutTitleBarCenterViewBinding bind(@NonNull View rootView) {
        // Without this check, casting a null root would succeed and produce a binding with null
        // fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a TabLayout throws ClassCastException here.
        TabLayout tabsChat = (TabLayout) rootView;

        return new CCtLayoutTitleBarCenterViewBinding((TabLayout) rootView, tabsChat);
    }

    @NonNull
    public static CCtLayoutTitleBarCenterViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutTitleBarCenterViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.c_ct_layout_title_bar_center_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
