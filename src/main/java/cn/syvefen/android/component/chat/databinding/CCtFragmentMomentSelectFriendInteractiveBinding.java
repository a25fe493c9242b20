/*
 * Gives typed access to a RecyclerView and a TextView in layout
 * c_ct_fragment_moment_select_friend_interactive, beside their ConstraintLayout root. Both inflate
 * overloads build the view tree and forward it to bind. bind looks up the two children in turn and
 * either returns a holder with final references or throws a NullPointerException naming the first
 * missing child.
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

public final class CCtFragmentMomentSelectFriendInteractiveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvTopTips;

    private CCtFragmentMomentSelectFriendInteractiveBinding(@NonNull ConstraintLayout rootView,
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
    public static CCtFragmentMomentSelectFriendInteractiveBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Calling inflate this way leaves the root detached and without layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFragmentMomentSelectFriendInteractiveBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so that root is the layout's ConstraintLayout. Inflating with attach
        // true would return the parent and break the cast in bind.
        View root = inflater.inflate(R.layout.c_ct_fragment_moment_select_friend_interactive, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFragmentMomentSelectFriendInteractiveBinding bind(@NonNull View rootView) {
        // id holds the first view ID that could not be found.
        int id;
        missingId: {
            // The search covers the views below rootView. If rv_list is not among them, id keeps
            // R.id.rv_list, and the break skips the tv_top_tips lookup.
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

            // Both children are confirmed non-null at this point. The root cast throws
            // ClassCastException if the layout's top view is not a ConstraintLayout.
            return new CCtFragmentMomentSelectFriendInteractiveBinding((ConstraintLayout) rootView,
                    rvList, tvTopTips);
        }
        // For example, if tv_top_tips is absent, the message becomes the fixed prefix followed by
        // that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
