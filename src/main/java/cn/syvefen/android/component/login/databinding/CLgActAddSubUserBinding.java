/*
 * Gives typed access to the c_lg_act_add_sub_user layout: a FrameLayout root holding a back_icon
 * view and a container FrameLayout. Both inflate overloads build the layout and pass it to bind,
 * and bind can also take a root inflated elsewhere. bind looks up each child by id and throws a
 * NullPointerException naming the first id it cannot find.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.login.R;

import androidx.viewbinding.ViewBindings;

public final class CLgActAddSubUserBinding implements ViewBinding {

    @NonNull
    public final View backIcon;

    @NonNull
    public final FrameLayout container;

    @NonNull
    private final FrameLayout rootView;

    private CLgActAddSubUserBinding(@NonNull FrameLayout frameLayout, @NonNull View view, @NonNull FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.backIcon = view;
        this.container = frameLayout2;
    }

    @NonNull
    public static CLgActAddSubUserBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so the exception below names the lookup that failed;
        // if back_icon is absent, container is never searched.
        int id = R.id.back_icon;
        View backIconView = ViewBindings.findChildViewById(view, id);
        if (backIconView != null) {
            id = R.id.container;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout != null) {
                return new CLgActAddSubUserBinding((FrameLayout) view, backIconView, frameLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CLgActAddSubUserBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CLgActAddSubUserBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true, so the parent only supplies
        // layout params and the returned view is the layout root that bind needs.
        View inflate = layoutInflater.inflate(R.layout.c_lg_act_add_sub_user, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
