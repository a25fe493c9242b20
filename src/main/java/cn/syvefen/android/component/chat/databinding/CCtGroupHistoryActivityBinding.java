/*
 * Binds the group history screen layout to typed references: a ConstraintLayout root holding a
 * cancel text view, an empty-state view, the history RecyclerView and a search view. Both inflate
 * overloads build the view tree and hand its root to bind. bind looks up each required child by ID
 * in a fixed order, then either builds the binding or throws an exception naming the first ID it
 * could not find. Instances cannot change, and only bind can create them because the constructor
 * is private.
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

import cn.melvono.lib.ring_view.CommonEmptyView;
import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtGroupHistoryActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelView;

    @NonNull
    public final CommonEmptyView emptyView;

    @NonNull
    public final RecyclerView historyRecyclerView;

    @NonNull
    public final CommonSearchView searchView;

    /**
     * Private, so every instance passes through bind's null checks, which is what keeps the public
     * fields non-null.
     */
    private CCtGroupHistoryActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelView, @NonNull CommonEmptyView emptyView, @NonNull RecyclerView historyRecyclerView, @NonNull CommonSearchView searchView) {
        this.rootView = rootView;
        this.cancelView = cancelView;
        this.emptyView = emptyView;
        this.historyRecyclerView = historyRecyclerView;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupHistoryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to build layout params and does not attach the view. The
        // view is attached by hand below, so the value passed to bind is always the inflated root
        // and never parent. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.c_ct_group_history_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupHistoryActivityBinding bind(@NonNull View rootView) {

        // id holds the first required view that could not be found
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and landing on
        // the throw below. Lookups run in field order. If cancelView exists but emptyView does
        // not, id stays at emptyView's ID and the last two views are never searched for.
        missingId: {
            id = R.id.cancelView;
            TextView cancelView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.emptyView;
            CommonEmptyView emptyView = (CommonEmptyView) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.historyRecyclerView;
            RecyclerView historyRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (historyRecyclerView == null) {
                break missingId;
            }

            id = R.id.searchView;
            CommonSearchView searchView = (CommonSearchView) ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            // The root cast throws ClassCastException, not the missing-view exception, if the
            // layout's root is not a ConstraintLayout.
            return new CCtGroupHistoryActivityBinding((ConstraintLayout) rootView, cancelView, emptyView, historyRecyclerView, searchView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
