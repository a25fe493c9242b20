/*
 * Binds the four children of the ConstraintLayout-rooted c_ct_fragment_group_chat_classify_search
 * layout to typed fields: an EmptyView, a CommonSearchView, a RecyclerView and a TextView. Either
 * inflate overload inflates the layout and passes the root to bind. bind looks up each id in turn
 * and constructs the binding only when all four are found. Otherwise it throws a
 * NullPointerException with the missing id's resource name.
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

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.EmptyView;

import androidx.viewbinding.ViewBindings;

public final class CCtFragmentGroupChatClassifySearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The project's EmptyView type. bind casts to it, so another view class under emptyView throws
     * ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final CommonSearchView etSearchView;

    @NonNull
    public final RecyclerView rvSearch;

    @NonNull
    public final TextView tvCreateGroup;

    private CCtFragmentGroupChatClassifySearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull EmptyView emptyView, @NonNull CommonSearchView etSearchView,
            @NonNull RecyclerView rvSearch, @NonNull TextView tvCreateGroup) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.etSearchView = etSearchView;
        this.rvSearch = rvSearch;
        this.tvCreateGroup = tvCreateGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFragmentGroupChatClassifySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFragmentGroupChatClassifySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, so the parent only supplies layout params. addView then
        // attaches the view, and it throws if attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.c_ct_fragment_group_chat_classify_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFragmentGroupChatClassifySearchBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing id is reported.
        int id;
        missingId: {
            // The fixed order emptyView, etSearchView, rvSearch, tvCreateGroup decides which id is
            // reported when several are missing.
            id = R.id.emptyView;
            EmptyView emptyView = (EmptyView) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.etSearchView;
            CommonSearchView etSearchView = (CommonSearchView) ViewBindings.findChildViewById(rootView, id);
            if (etSearchView == null) {
                break missingId;
            }

            id = R.id.rvSearch;
            RecyclerView rvSearch = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvSearch == null) {
                break missingId;
            }

            id = R.id.tvCreateGroup;
            TextView tvCreateGroup = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCreateGroup == null) {
                break missingId;
            }

            // The root is cast only after all four children were found, so a non-ConstraintLayout
            // root fails here with ClassCastException.
            return new CCtFragmentGroupChatClassifySearchBinding((ConstraintLayout) rootView,
                    emptyView, etSearchView, rvSearch, tvCreateGroup);
        }
        // Example: with only rvSearch missing, id holds R.id.rvSearch at the break, and the
        // message ends with a name of the form package:id/rvSearch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
