/*
 * Gives typed access to the new-follow fragment layout, a SwipeRefreshLayout root that contains a
 * RecyclerView. Both inflate overloads inflate the layout and delegate to bind. bind locates the
 * list under the root and uses the root, cast to SwipeRefreshLayout, as the refresh view; if the
 * list is not found it raises a NullPointerException naming that id.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrFragmentUserFollowNewBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerView list;

    /**
     * Refers to the root view itself, so swipeRefresh and getRoot() return the same
     * SwipeRefreshLayout.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private CUsrFragmentUserFollowNewBinding(@NonNull SwipeRefreshLayout rootView,
        @NonNull RecyclerView list, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrFragmentUserFollowNewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent no layout params are generated for the root, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrFragmentUserFollowNewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_usr_fragment_user_follow_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrFragmentUserFollowNewBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this labeled block with break skips the return and falls through to the error;
        // id still holds the id that was not found.
        missingId: {
            id = R.id.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

            return new CUsrFragmentUserFollowNewBinding((SwipeRefreshLayout) rootView, list,
                swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
