/*
 * Binds the c_ct_fra_del_search_member2 layout: a ConstraintLayout root with an included layout
 * and a RecyclerView. bind first resolves the included view and wraps it with
 * CCtLayoutGroupSearchEmptyBinding.bind, then looks up the RecyclerView. Only when both steps
 * succeed does it build the object. Callers reach the views inside the included layout through
 * mEmptyLayout.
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

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtFraDelSearchMember2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding for the view with id mEmptyLayout; its own fields, not this class, give
     * access to the views inside it.
     */
    @NonNull
    public final CCtLayoutGroupSearchEmptyBinding mEmptyLayout;

    @NonNull
    public final RecyclerView searchResultRv;

    private CCtFraDelSearchMember2Binding(@NonNull final ConstraintLayout rootView,
                                          @NonNull final CCtLayoutGroupSearchEmptyBinding mEmptyLayout,
                                          @NonNull final RecyclerView searchResultRv) {
        this.rootView = rootView;
        this.mEmptyLayout = mEmptyLayout;
        this.searchResultRv = searchResultRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtFraDelSearchMember2Binding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since the root is then added with
     * addView.
     */
    @NonNull
    public static CCtFraDelSearchMember2Binding inflate(@NonNull final LayoutInflater inflater,
                                                        @Nullable final ViewGroup parent,
                                                        final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.c_ct_fra_del_search_member2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFraDelSearchMember2Binding bind(@NonNull final View root) {
        // Fetched as a plain View; only its presence is checked here, and its contents are left to
        // the nested bind.
        View emptyLayoutView = ViewBindings.findChildViewById(root, R.id.mEmptyLayout);
        if (emptyLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.mEmptyLayout)));
        }
        // The nested bind runs before search_result_rv is looked up. A failure inside it is thrown
        // even when search_result_rv is present, and a missing search_result_rv is reported only
        // after the nested bind has succeeded.
        CCtLayoutGroupSearchEmptyBinding mEmptyLayout = CCtLayoutGroupSearchEmptyBinding.bind(emptyLayoutView);
        RecyclerView searchResultRv = (RecyclerView) ViewBindings.findChildViewById(root, R.id.search_result_rv);
        if (searchResultRv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.search_result_rv)));
        }
        // The ConstraintLayout cast comes last, so a root of another class fails only after both
        // child lookups pass.
        return new CCtFraDelSearchMember2Binding((ConstraintLayout) root, mEmptyLayout, searchResultRv);
    }
}
