/*
 * Gives typed access to the RecyclerView and TextView in layout c_ct_fragment_moment_permission
 * under a ConstraintLayout root. Calling inflate creates the tree and delegates to bind. bind can
 * also wrap a view inflated elsewhere. bind checks both children, returns a holder with fixed
 * references, or throws naming the first child not found.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtFragmentMomentPermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvTopTips;

    private CCtFragmentMomentPermissionBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvList, @NonNull TextView tvTopTips) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.tvTopTips = tvTopTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFragmentMomentPermissionBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFragmentMomentPermissionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false keeps root as the layout's own top view, which bind casts.
        // Inflating with attach true would instead return the parent.
        View root = inflater.inflate(R.layout.c_ct_fragment_moment_permission, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFragmentMomentPermissionBinding bind(@NonNull View rootView) {
        // id holds the first view ID that could not be found.
        int id;
        missingId: {
            // rv_list is searched first. If it is absent, tv_top_tips is never looked up and the
            // exception names rv_list.
            id = R.id.rv_list;
            RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_top_tips;
            TextView tvTopTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTopTips == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the layout's top view is a
            // ConstraintLayout.
            return new CCtFragmentMomentPermissionBinding((ConstraintLayout) rootView, rvList,
                    tvTopTips);
        }
        // For example, a missing tv_top_tips leaves id at R.id.tv_top_tips. getResourceName turns
        // that into a package:id/entry string appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
