/*
 * Gives typed access to the views of layout c_ct_fragment_group_search, so callers skip repeated
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind resolves the one
 * child view, checks it, and builds the immutable holder, or throws if the child is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtFragmentGroupSearchBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * This is the same object as rootView, because bind casts the root itself instead of searching
     * for a child, so flAll and getRoot() return one view.
     */
    @NonNull
    public final FrameLayout flAll;

    @NonNull
    public final RecyclerView rvSearch;

    private CCtFragmentGroupSearchBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAll,
            @NonNull RecyclerView rvSearch) {
        this.rootView = rootView;
        this.flAll = flAll;
        this.rvSearch = rvSearch;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFragmentGroupSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFragmentGroupSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params. Inflating with attach
        // true would return the parent instead of the layout's own top view, which bind needs, so
        // attaching happens separately below.
        View root = inflater.inflate(R.layout.c_ct_fragment_group_search, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFragmentGroupSearchBinding bind(@NonNull View rootView) {
        // id holds the first view ID that could not be found.
        int id;
        missingId: {
            // Throws ClassCastException if the layout's root is not a FrameLayout.
            FrameLayout flAll = (FrameLayout) rootView;

            id = R.id.rv_search;
            // If rv_search is not found, id still holds R.id.rv_search, so the exception names
            // that entry.
            RecyclerView rvSearch = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvSearch == null) {
                break missingId;
            }

            return new CCtFragmentGroupSearchBinding((FrameLayout) rootView, flAll, rvSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
