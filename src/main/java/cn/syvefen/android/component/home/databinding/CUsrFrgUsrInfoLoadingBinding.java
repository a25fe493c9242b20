/*
 * Binds the user-info loading layout: a ConstraintLayout root plus two children, c_usr_head_view
 * and v_top_bar, kept as plain View fields. inflate creates the tree and delegates to bind. bind
 * looks up both ids in that order and throws a NullPointerException naming the first one not
 * found.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrFrgUsrInfoLoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as View, so whatever widget carries this id is accepted; bind applies no cast to it.
     */
    @NonNull
    public final View cUsrHeadView;

    @NonNull
    public final View vTopBar;

    private CUsrFrgUsrInfoLoadingBinding(@NonNull ConstraintLayout rootView,
        @NonNull View cUsrHeadView, @NonNull View vTopBar) {
        this.rootView = rootView;
        this.cUsrHeadView = cUsrHeadView;
        this.vTopBar = vTopBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrFrgUsrInfoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrFrgUsrInfoLoadingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to derive layout params; attachment happens in the next step when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_frg_usr_info_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrFrgUsrInfoLoadingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.c_usr_head_view;
            View cUsrHeadView = ViewBindings.findChildViewById(rootView, id);
            if (cUsrHeadView == null) {
                break missingId;
            }

            id = R.id.v_top_bar;
            View vTopBar = ViewBindings.findChildViewById(rootView, id);
            if (vTopBar == null) {
                break missingId;
            }

            // Only the root is cast, so a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new CUsrFrgUsrInfoLoadingBinding((ConstraintLayout) rootView, cUsrHeadView,
                vTopBar);
        }
        // Reached only through a break, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
