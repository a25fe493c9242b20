/*
 * Wraps the follow-group fragment layout, a SwipeRefreshLayout root holding a RecyclerView, in
 * typed fields. The inflate overloads build the view tree and pass it to bind, which can also take
 * a tree made elsewhere. bind finds the list among the root's children and reuses the root as the
 * refresh view; when the list is absent it throws, naming the id.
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

public final class CUsrFragmentUserFollowGroupBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerView list;

    /**
     * Same object as rootView: bind casts the root instead of searching for it, so both fields
     * refer to one SwipeRefreshLayout.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private CUsrFragmentUserFollowGroupBinding(@NonNull SwipeRefreshLayout rootView,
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
    public static CUsrFragmentUserFollowGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrFragmentUserFollowGroupBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build matching layout params for the root;
        // whether the root is attached is left to attachToParent.
        View root = inflater.inflate(R.layout.c_usr_fragment_user_follow_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrFragmentUserFollowGroupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

            return new CUsrFragmentUserFollowGroupBinding((SwipeRefreshLayout) rootView, list,
                swipeRefresh);
        }
        // The value left in id is the one whose lookup failed; getResourceName turns it into a
        // readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
