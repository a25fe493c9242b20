/*
 * Holds the views of the c_ct_activity_backup_manager layout: a navigation bar and a menu list
 * inside a RelativeLayout root. The inflate overloads inflate that layout and hand the root to
 * bind, which looks up both children and returns the binding or throws.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtActivityBackupManagerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final CommonNavigateBar navigationBar;
    @NonNull
    public final RecyclerView rvMenu;

    private CCtActivityBackupManagerBinding(@NonNull RelativeLayout relativeLayout, @NonNull CommonNavigateBar commonNavigateBar, @NonNull RecyclerView recyclerView) {
        this.rootView = relativeLayout;
        this.navigationBar = commonNavigateBar;
        this.rvMenu = recyclerView;
    }

    @NonNull
    public static CCtActivityBackupManagerBinding bind(@NonNull View view) {
        // id moves to rv_menu only after navigation_bar is found, so the message names whichever
        // child was missing first; if both are absent it names navigation_bar.
        int id = R.id.navigation_bar;
        CommonNavigateBar commonNavigateBar = (CommonNavigateBar) ViewBindings.findChildViewById(view, id);
        if (commonNavigateBar != null) {
            id = R.id.rv_menu;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                // The root is cast to RelativeLayout without a check, so a root of another type
                // throws ClassCastException.
                return new CCtActivityBackupManagerBinding((RelativeLayout) view, commonNavigateBar, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtActivityBackupManagerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtActivityBackupManagerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attaching is done by hand below so that bind receives the inflated root rather than the
        // parent; viewGroup must then be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.c_ct_activity_backup_manager, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
