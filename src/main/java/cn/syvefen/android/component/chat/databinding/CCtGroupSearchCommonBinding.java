/*
 * Wraps the search bar layout, exposing its root and the search view as typed fields. Its bind
 * method is also called by CCtGroupSquareHeadBinding.bind on the view found for titleSearch, so
 * the rules here apply to that nested search bar as well. A missing search view ends in a
 * NullPointerException naming R.id.etSearchView.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtGroupSearchCommonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonSearchView etSearchView;

    /**
     * Holds the same object as rootView, because bind casts the root for it rather than searching.
     */
    @NonNull
    public final ConstraintLayout searchLayout;

    private CCtGroupSearchCommonBinding(@NonNull ConstraintLayout rootView, @NonNull CommonSearchView etSearchView, @NonNull ConstraintLayout searchLayout) {
        this.rootView = rootView;
        this.etSearchView = etSearchView;
        this.searchLayout = searchLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupSearchCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupSearchCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params. The root is added below, and only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_group_search_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupSearchCommonBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // The lookup runs before the cast in this binding. A missing etSearchView is therefore
            // reported with a NullPointerException even when the root is not a ConstraintLayout.
            id = R.id.etSearchView;
            CommonSearchView etSearchView = ViewBindings.findChildViewById(rootView, id);
            if (etSearchView == null) {
                break missingId;
            }

            // The cast is reached only after the lookup succeeds, and it throws ClassCastException
            // if the root is another type.
            ConstraintLayout searchLayout = (ConstraintLayout) rootView;

            return new CCtGroupSearchCommonBinding((ConstraintLayout) rootView, etSearchView,
                    searchLayout);
        }
        // The numeric id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
