/*
 * Binds the scroll switch-tab layout straight into a caller-supplied parent, so the parent itself
 * becomes the binding's root. The parent exposes a divider, a FuncNameView, a delete icon and two
 * RecyclerViews. inflate adds the layout's children to the parent and then binds against the
 * parent. This binding has no single-argument inflate and no attach flag, because inflating here
 * always attaches.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.FuncNameView;

import androidx.viewbinding.ViewBindings;

public final class LCmScrollSwitchTabViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final FuncNameView funcNameView;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final RecyclerView switchTabRecyclerView;

    @NonNull
    public final RecyclerView tabRecyclerView;

    private LCmScrollSwitchTabViewBinding(@NonNull View rootView, @NonNull View divider,
            @NonNull FuncNameView funcNameView, @NonNull ImageView ivDelete,
            @NonNull RecyclerView switchTabRecyclerView, @NonNull RecyclerView tabRecyclerView) {
        this.rootView = rootView;
        this.divider = divider;
        this.funcNameView = funcNameView;
        this.ivDelete = ivDelete;
        this.switchTabRecyclerView = switchTabRecyclerView;
        this.tabRecyclerView = tabRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmScrollSwitchTabViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A parent is mandatory because the layout is inflated into it and the parent becomes the
        // root; the explicit check fails before the inflater runs.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent. Binding then searches
        // the parent for the layout's ids.
        inflater.inflate(R.layout.l_cm_scroll_switch_tab_view, parent);
        // The binding's root is the parent, not a view of this layout, so getRoot returns the
        // caller's own container.
        return bind(parent);
    }

    @NonNull
    public static LCmScrollSwitchTabViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The first missing id is reported, checked in the order divider, funcNameView, iv_delete,
        // switchTabRecyclerView, tabRecyclerView.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.funcNameView;
            FuncNameView funcNameView = ViewBindings.findChildViewById(rootView, id);
            if (funcNameView == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.switchTabRecyclerView;
            RecyclerView switchTabRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (switchTabRecyclerView == null) {
                break missingId;
            }

            id = R.id.tabRecyclerView;
            RecyclerView tabRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (tabRecyclerView == null) {
                break missingId;
            }

            // No cast is needed, since the root is typed as a plain View and any container passed
            // in is accepted.
            return new LCmScrollSwitchTabViewBinding(rootView, divider, funcNameView, ivDelete,
                    switchTabRecyclerView, tabRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
