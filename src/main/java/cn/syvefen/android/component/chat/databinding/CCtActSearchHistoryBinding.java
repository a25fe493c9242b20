/*
 * Binds the c_ct_act_search_history layout: a LinearLayout root holding a search text field, a
 * toolbar container, a SuperRecyclerView list and two text labels. The inflate methods build the
 * tree and pass it to bind, which can also wrap a tree the caller already has. bind checks five
 * ids in order and throws on the first missing one. Every field of a returned binding therefore
 * points to a child found under the root.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.belnonor.lightadapter.view.SuperRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class CCtActSearchHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText editSearch;
    @NonNull
    public final SuperRecyclerView list;
    @NonNull
    public final LinearLayout toolbarSearch;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvSearchByDate;

    private CCtActSearchHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull EditText editSearch, @NonNull SuperRecyclerView list,
            @NonNull LinearLayout toolbarSearch, @NonNull TextView tvCancel,
            @NonNull TextView tvSearchByDate) {
        this.rootView = rootView;
        this.editSearch = editSearch;
        this.list = list;
        this.toolbarSearch = toolbarSearch;
        this.tvCancel = tvCancel;
        this.tvSearchByDate = tvSearchByDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so bind gets the layout's top LinearLayout rather than the
        // parent. A true attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_act_search_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActSearchHistoryBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Lookup order is edit_search, list, toolbar_search, tv_cancel, tv_search_by_date, and
        // only the first missing id is reported. For example, a layout lacking both list and
        // tv_cancel fails with a message naming list.
        missingId: {
            id = R.id.edit_search;
            EditText editSearch = ViewBindings.findChildViewById(rootView, id);
            if (editSearch == null) {
                break missingId;
            }

            id = R.id.list;
            SuperRecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.toolbar_search;
            LinearLayout toolbarSearch = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSearch == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_search_by_date;
            TextView tvSearchByDate = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchByDate == null) {
                break missingId;
            }

            // The cast requires the bound root to be a LinearLayout; otherwise ClassCastException
            // is thrown.
            return new CCtActSearchHistoryBinding((LinearLayout) rootView, editSearch, list,
                    toolbarSearch, tvCancel, tvSearchByDate);
        }
        // The numeric id is turned back into its resource name so the exception says which view
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
