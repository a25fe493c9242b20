/*
 * Binds the c_ct_fra_party_group_list layout: a ConstraintLayout root with a nested
 * ConstraintLayout, a ConstraintLayout Group, a RecyclerView, three TextViews and an included
 * title bar. inflate creates the root and passes it to bind, which checks seven ids in declaration
 * order, turns the title bar's view into a CCtLayoutTitlebarSelectFriendBinding, and only then
 * calls the private constructor. A missing child ends bind with a NullPointerException carrying
 * that child's resource name, so no instance with null fields is built.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtFraPartyGroupListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout delLayout;

    /**
     * Typed as a ConstraintLayout Group; bind fetches it with findChildViewById like the other
     * children, so a layout without the id operatePartyGroup fails bind.
     */
    @NonNull
    public final Group operatePartyGroup;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;

    @NonNull
    public final TextView tvConnectPartyGroup;

    @NonNull
    public final TextView tvCreatePartyGroup;

    @NonNull
    public final TextView tvDel;

    private CCtFraPartyGroupListBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ConstraintLayout delLayout, @NonNull Group operatePartyGroup,
                                        @NonNull RecyclerView recycleView, @NonNull CCtLayoutTitlebarSelectFriendBinding topBar,
                                        @NonNull TextView tvConnectPartyGroup, @NonNull TextView tvCreatePartyGroup,
                                        @NonNull TextView tvDel) {
        this.rootView = rootView;
        this.delLayout = delLayout;
        this.operatePartyGroup = operatePartyGroup;
        this.recycleView = recycleView;
        this.topBar = topBar;
        this.tvConnectPartyGroup = tvConnectPartyGroup;
        this.tvCreatePartyGroup = tvCreatePartyGroup;
        this.tvDel = tvDel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFraPartyGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves parent null and attachToParent false, so the root comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFraPartyGroupListBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only informs the root's layout params; the addView below does any
        // attaching and needs parent to be non-null.
        View root = inflater.inflate(R.layout.c_ct_fra_party_group_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFraPartyGroupListBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, breaks out with its id.
        int id;
        missingId: {
            id = R.id.delLayout;
            ConstraintLayout delLayout = ViewBindings.findChildViewById(rootView, id);
            if (delLayout == null) {
                break missingId;
            }

            id = R.id.operatePartyGroup;
            Group operatePartyGroup = ViewBindings.findChildViewById(rootView, id);
            if (operatePartyGroup == null) {
                break missingId;
            }

            id = R.id.recycleView;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.top_bar;
            // Only its presence is checked as a plain View; the nested bind on the next line
            // supplies the typed access.
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            CCtLayoutTitlebarSelectFriendBinding binding_topBar = CCtLayoutTitlebarSelectFriendBinding.bind(topBar);

            // Reached only after the title bar binding is built; the remaining three TextView
            // lookups follow the same stop-at-first-missing rule.
            id = R.id.tvConnectPartyGroup;
            TextView tvConnectPartyGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvConnectPartyGroup == null) {
                break missingId;
            }

            id = R.id.tvCreatePartyGroup;
            TextView tvCreatePartyGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvCreatePartyGroup == null) {
                break missingId;
            }

            id = R.id.tvDel;
            TextView tvDel = ViewBindings.findChildViewById(rootView, id);
            if (tvDel == null) {
                break missingId;
            }

            // All seven values are non-null here; the cast requires rootView to be the layout's
            // ConstraintLayout root.
            return new CCtFraPartyGroupListBinding((ConstraintLayout) rootView, delLayout,
                    operatePartyGroup, recycleView, binding_topBar, tvConnectPartyGroup, tvCreatePartyGroup,
                    tvDel);
        }
        // If, say, only tvDel is missing, id is R.id.tvDel and the message ends with that
        // resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
