/*
 * Gives typed access to a RecyclerView and a TextView in layout
 * c_ct_fragment_moment_select_friend_follow, held with their ConstraintLayout root. The inflate
 * overloads create the tree and pass it to bind. bind resolves both children and returns a holder
 * whose fields never change. If a child is absent, it throws, naming that child.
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

public final class CCtFragmentMomentSelectFriendFollowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvTopTips;

    private CCtFragmentMomentSelectFriendFollowBinding(@NonNull ConstraintLayout rootView,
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
    public static CCtFragmentMomentSelectFriendFollowBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root is created detached and without layout params from any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFragmentMomentSelectFriendFollowBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is supplied only for layout params, and attach stays false so root remains
        // this layout's top view. Any attachment is done below and needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_fragment_moment_select_friend_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFragmentMomentSelectFriendFollowBinding bind(@NonNull View rootView) {
        // id holds the first view ID that could not be found.
        int id;
        missingId: {
            // Each id is stored before its search, so whichever lookup returns null determines the
            // name in the exception. Here rv_list is tried before tv_top_tips.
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

            // This line is reached only when both lookups succeed. The cast requires a
            // ConstraintLayout root, or ClassCastException is thrown.
            return new CCtFragmentMomentSelectFriendFollowBinding((ConstraintLayout) rootView,
                    rvList, tvTopTips);
        }
        // Resources are consulted only on this failure path, to turn the stored integer id into a
        // readable package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
