/*
 * Keeps typed references to a group list layout rooted at a SwipeRefreshLayout. It contains a
 * RecyclerView, an empty-state NestedScrollView with a header TextView, and a TextView button
 * inside a FrameLayout. inflate builds the tree and hands it to bind, which resolves five children
 * by id and takes the root itself for swipeRefresh. Construction either returns a holder with
 * every field set or throws naming the first view not found.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrFragmentMyGroupListBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;
    @NonNull
    public final TextView headerEmpty;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final NestedScrollView refreshEmpty;
    /**
     * Same object as rootView and getRoot(). It is obtained by casting the root, not by an id
     * lookup.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView tvBtn;
    @NonNull
    public final FrameLayout tvBtnContainer;

    private CUsrFragmentMyGroupListBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView headerEmpty,
                                           @NonNull RecyclerView list, @NonNull NestedScrollView refreshEmpty, @NonNull SwipeRefreshLayout swipeRefresh,
                                           @NonNull TextView tvBtn, @NonNull FrameLayout tvBtnContainer) {
        this.rootView = rootView;
        this.headerEmpty = headerEmpty;
        this.list = list;
        this.refreshEmpty = refreshEmpty;
        this.swipeRefresh = swipeRefresh;
        this.tvBtn = tvBtn;
        this.tvBtnContainer = tvBtnContainer;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrFragmentMyGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrFragmentMyGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. With attachToParent true the root is added through
        // addView, so parent must then be non-null.
        View root = inflater.inflate(R.layout.c_usr_fragment_my_group_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrFragmentMyGroupListBinding bind(@NonNull View rootView) {
        int id;
        // After a null lookup, the break leaves id set to the id just tried, and the message then
        // names it. Lookups run top to bottom, so the earliest absent view is reported.
        missingId:
        {
            id = R.id.header_empty;
            TextView headerEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headerEmpty == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.refresh_empty;
            NestedScrollView refreshEmpty = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (refreshEmpty == null) {
                break missingId;
            }

            // Casting the root needs no id and leaves id unchanged. A root that is not a
            // SwipeRefreshLayout throws ClassCastException here.
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

            id = R.id.tv_btn;
            TextView tvBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBtn == null) {
                break missingId;
            }

            id = R.id.tv_btn_container;
            FrameLayout tvBtnContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (tvBtnContainer == null) {
                break missingId;
            }

            return new CUsrFragmentMyGroupListBinding((SwipeRefreshLayout) rootView, headerEmpty, list, refreshEmpty,
                    swipeRefresh, tvBtn, tvBtnContainer);
        }
        // getResourceName resolves the failing id to its full name for the message. It throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
