/*
 * Binds the c_ct_act_select_friend_common layout: a ConstraintLayout root with a search field,
 * search frame and icon, one member RecyclerView, an empty-result label, a divider view and a
 * title bar. It matches the select-friend binding above except that it has no selected-member
 * list. The title bar is wrapped in a CCtLayoutTitleBarGroupBinding. Both inflate methods end in
 * bind, which checks seven ids in order and throws on the first absent one.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtActSelectFriendCommonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EditText edtSearch;
    @NonNull
    public final FrameLayout flSearch;
    @NonNull
    public final ImageView ivSearchIcon;
    @NonNull
    public final RecyclerView rvMember;
    /**
     * A binding for the top_bar subtree, not a view; the title bar's children are reached through
     * it.
     */
    @NonNull
    public final CCtLayoutTitleBarGroupBinding topBar;
    @NonNull
    public final TextView tvSearchEmpty;
    /**
     * Declared as plain View, so the layout may use any view class under v_line.
     */
    @NonNull
    public final View vLine;

    private CCtActSelectFriendCommonBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText edtSearch, @NonNull FrameLayout flSearch,
            @NonNull ImageView ivSearchIcon, @NonNull RecyclerView rvMember,
            @NonNull CCtLayoutTitleBarGroupBinding topBar, @NonNull TextView tvSearchEmpty,
            @NonNull View vLine) {
        this.rootView = rootView;
        this.edtSearch = edtSearch;
        this.flSearch = flSearch;
        this.ivSearchIcon = ivSearchIcon;
        this.rvMember = rvMember;
        this.topBar = topBar;
        this.tvSearchEmpty = tvSearchEmpty;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActSelectFriendCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActSelectFriendCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached so bind receives this layout's root rather than the parent. A true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_act_select_friend_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActSelectFriendCommonBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Ids are checked as edt_search, flSearch, iv_search_icon, rv_member, top_bar,
        // tv_search_empty, v_line. For example, a layout missing both rv_member and v_line fails
        // naming rv_member.
        missingId: {
            id = R.id.edt_search;
            EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtSearch == null) {
                break missingId;
            }

            id = R.id.flSearch;
            FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
            if (flSearch == null) {
                break missingId;
            }

            id = R.id.iv_search_icon;
            ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchIcon == null) {
                break missingId;
            }

            id = R.id.rv_member;
            RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
            if (rvMember == null) {
                break missingId;
            }

            id = R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // The nested bind is called before the last two lookups, so a failure inside it
            // propagates before tv_search_empty and v_line are checked.
            CCtLayoutTitleBarGroupBinding binding_topBar = CCtLayoutTitleBarGroupBinding.bind(topBar);

            id = R.id.tv_search_empty;
            TextView tvSearchEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchEmpty == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other root type throws
            // ClassCastException.
            return new CCtActSelectFriendCommonBinding((ConstraintLayout) rootView, edtSearch,
                    flSearch, ivSearchIcon, rvMember, binding_topBar, tvSearchEmpty, vLine);
        }
        // Reports the missing view by resource name rather than by numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
