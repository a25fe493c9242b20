/*
 * Binds the c_ct_dialog_select_school layout: a RecyclerView, a CommonSearchView and a title bar,
 * under a ConstraintLayout root. inflate creates the view tree and hands it to bind, which checks
 * the three IDs in order and wraps the title bar's view in its own
 * CCtLayoutTitlebarSelectFriendBinding, so callers reach that bar's children through topBar rather
 * than through this class. A missing ID ends in a NullPointerException naming it.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogSelectSchoolBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView schoolRecycleView;

    @NonNull
    public final CommonSearchView searchLayout;

    /**
     * Holds a nested binding, not a View; the title bar's root view is reached through
     * topBar.getRoot().
     */
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;

    private CCtDialogSelectSchoolBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView schoolRecycleView, @NonNull CommonSearchView searchLayout,
            @NonNull CCtLayoutTitlebarSelectFriendBinding topBar) {
        this.rootView = rootView;
        this.schoolRecycleView = schoolRecycleView;
        this.searchLayout = searchLayout;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogSelectSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogSelectSchoolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params for the root come from parent when one is given; attaching happens
        // separately below so that bind always receives the inflated root itself rather than the
        // parent.
        View root = inflater.inflate(R.layout.c_ct_dialog_select_school, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogSelectSchoolBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.schoolRecycleView;
            RecyclerView schoolRecycleView = ViewBindings.findChildViewById(rootView, id);
            if (schoolRecycleView == null) {
                break missingId;
            }

            id = R.id.searchLayout;
            CommonSearchView searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.top_bar;
            // Found as a plain View because its typed form is the nested binding built just below.
            View top_bar = ViewBindings.findChildViewById(rootView, id);
            if (top_bar == null) {
                break missingId;
            }
            // Runs only after the null check, so an absent top_bar is reported here under its own
            // ID rather than inside the nested bind.
            CCtLayoutTitlebarSelectFriendBinding topBar = CCtLayoutTitlebarSelectFriendBinding.bind(top_bar);

            return new CCtDialogSelectSchoolBinding((ConstraintLayout) rootView, schoolRecycleView,
                    searchLayout, topBar);
        }
        // getResourceName turns the integer ID into its package:type/entry name, so a missing
        // search layout yields a message ending in id/searchLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
