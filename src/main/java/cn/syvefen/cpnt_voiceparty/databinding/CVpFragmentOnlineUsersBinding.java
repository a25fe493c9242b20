/*
 * Binds the online users fragment layout, which has a ConstraintLayout root, an empty view, a
 * refresh layout and a RecyclerView field named rvBannedUsers. inflate builds
 * c_vp_fragment_online_users and passes it to bind. bind resolves the three children in turn and
 * only then builds the binding. All fields are final, and a missing child raises an exception
 * naming its id instead of producing a binding.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonEmptyView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpFragmentOnlineUsersBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonEmptyView emptyView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvBannedUsers;

    private CVpFragmentOnlineUsersBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull CommonEmptyView emptyView, @NonNull SwipeRefreshLayout refreshLayout,
                                          @NonNull RecyclerView rvBannedUsers) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.rvBannedUsers = rvBannedUsers;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentOnlineUsersBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent. The caller attaches getRoot() where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFragmentOnlineUsersBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params because attach is false. The manual
        // addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_fragment_online_users, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a failed lookup throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static CVpFragmentOnlineUsersBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing one can be reported
        int id;
        // Order of checks is emptyView, then refreshLayout, then rvBannedUsers. The earliest
        // missing one is what gets reported.
        missingId: {
            id = R.id.emptyView;
            CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvBannedUsers;
            RecyclerView rvBannedUsers = ViewBindings.findChildViewById(rootView, id);
            if (rvBannedUsers == null) {
                break missingId;
            }

            // The cast to ConstraintLayout succeeds only when the bound view is this layout's root
            // type. Any other type throws ClassCastException.
            return new CVpFragmentOnlineUsersBinding((ConstraintLayout) rootView, emptyView,
                    refreshLayout, rvBannedUsers);
        }
        // Runs only after a break and turns the failed id into its package:type/name string for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
