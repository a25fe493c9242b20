/*
 * Binds the c_ct_act_select_friend layout: a ConstraintLayout root with a search field and icon,
 * two RecyclerViews for members and selected members, an empty-result label, a divider view and a
 * title bar. The title bar is not stored as a view but as a CCtLayoutTitleBarGroupBinding built
 * from the top_bar child. The two inflate methods funnel into bind, which checks eight ids in
 * order and throws on the first missing one.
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

public final class CCtActSelectFriendBinding implements ViewBinding {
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
    @NonNull
    public final RecyclerView rvSelectedMember;
    /**
     * Holds a binding object for the top_bar subtree rather than the view, so its children are
     * reached through this object's own fields.
     */
    @NonNull
    public final CCtLayoutTitleBarGroupBinding topBar;
    @NonNull
    public final TextView tvSearchEmpty;
    /**
     * Typed as plain View, so any view class placed under v_line is accepted.
     */
    @NonNull
    public final View vLine;

    private CCtActSelectFriendBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText edtSearch, @NonNull FrameLayout flSearch,
            @NonNull ImageView ivSearchIcon, @NonNull RecyclerView rvMember,
            @NonNull RecyclerView rvSelectedMember, @NonNull CCtLayoutTitleBarGroupBinding topBar,
            @NonNull TextView tvSearchEmpty, @NonNull View vLine) {
        this.rootView = rootView;
        this.edtSearch = edtSearch;
        this.flSearch = flSearch;
        this.ivSearchIcon = ivSearchIcon;
        this.rvMember = rvMember;
        this.rvSelectedMember = rvSelectedMember;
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
    public static CCtActSelectFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActSelectFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives this layout's own root. When attachToParent is
        // true, the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.c_ct_act_select_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActSelectFriendBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Lookup order is edt_search, flSearch, iv_search_icon, rv_member, rv_selected_member,
        // top_bar, tv_search_empty, v_line. Only the first missing id in that order is reported.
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

            id = R.id.rv_selected_member;
            RecyclerView rvSelectedMember = ViewBindings.findChildViewById(rootView, id);
            if (rvSelectedMember == null) {
                break missingId;
            }

            id = R.id.top_bar;
            // top_bar is fetched as a plain View because it is only handed on to the nested bind
            // below, not stored directly.
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // Any exception from this nested bind is not caught here and propagates out of this
            // bind unchanged. The views after top_bar are then never looked up.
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

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new CCtActSelectFriendBinding((ConstraintLayout) rootView, edtSearch, flSearch,
                    ivSearchIcon, rvMember, rvSelectedMember, binding_topBar, tvSearchEmpty, vLine);
        }
        // Turns the failing id into its resource name so the message shows which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
