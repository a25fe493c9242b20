/*
 * Binds the group-manager layout to typed fields. bind looks up a RecyclerView, five TextViews, a
 * top bar and a spacer view among the children of a ConstraintLayout root, and throws on the first
 * one it cannot find. The inflate overloads inflate the layout resource and hand the root to bind,
 * so every instance goes through the same lookups. The top bar is kept as a nested title-bar
 * binding, and getRoot returns the root that bind received.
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

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtActGroupManagerBinding implements ViewBinding {

    @NonNull
    public final RecyclerView groupManagerUsers;

    @NonNull
    public final TextView tip1;

    @NonNull
    public final TextView tip2;

    @NonNull
    public final TextView tip3;

    @NonNull
    public final TextView tip4;

    @NonNull
    public final TextView tip5;

    /**
     * A nested binding built from the top_bar child, so the title bar's own views are reached
     * through it rather than through a plain View.
     */
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;

    @NonNull
    public final View viewMargin;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private so instances come only from bind. The five TextView parameters share a type, so
     * swapping two of them in the call in bind still compiles but wires a label to the wrong
     * field.
     */
    private CCtActGroupManagerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView groupManagerUsers, @NonNull TextView tip1, @NonNull TextView tip2, @NonNull TextView tip3, @NonNull TextView tip4, @NonNull TextView tip5, @NonNull CCtLayoutTitlebarSelectFriendBinding topBar, @NonNull View viewMargin) {
        this.rootView = rootView;
        this.groupManagerUsers = groupManagerUsers;
        this.tip1 = tip1;
        this.tip2 = tip2;
        this.tip3 = tip3;
        this.tip4 = tip4;
        this.tip5 = tip5;
        this.topBar = topBar;
        this.viewMargin = viewMargin;
    }

    @NonNull
    public static CCtActGroupManagerBinding bind(@NonNull View view) {
        // id is reassigned before each of the eight lookups, so when the chain falls through it
        // still holds the one not found. For example, if tip3 is absent, group_manager_users, tip1
        // and tip2 are found and the exception names tip3.
        int id = R.id.group_manager_users;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.tip1;
            TextView tip1 = (TextView) ViewBindings.findChildViewById(view, id);
            if (tip1 != null) {
                id = R.id.tip2;
                TextView tip2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (tip2 != null) {
                    id = R.id.tip3;
                    TextView tip3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tip3 != null) {
                        id = R.id.tip4;
                        TextView tip4 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tip4 != null) {
                            id = R.id.tip5;
                            TextView tip5 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tip5 != null) {
                                id = R.id.top_bar;
                                View topBarView = ViewBindings.findChildViewById(view, id);
                                if (topBarView != null) {
                                    // The top bar is wrapped in its own binding before view_margin
                                    // is looked up, so that binding is built even when view_margin
                                    // turns out to be missing.
                                    CCtLayoutTitlebarSelectFriendBinding topBarBinding = CCtLayoutTitlebarSelectFriendBinding.bind(topBarView);
                                    id = R.id.view_margin;
                                    View viewMargin = ViewBindings.findChildViewById(view, id);
                                    if (viewMargin != null) {
                                        return new CCtActGroupManagerBinding((ConstraintLayout) view, recyclerView, tip1, tip2, tip3, tip4, tip5, topBarBinding, viewMargin);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtActGroupManagerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtActGroupManagerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the inflater returns this layout's root rather than the parent.
        // Attaching happens below and needs a non-null viewGroup when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.c_ct_act_group_manager, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
