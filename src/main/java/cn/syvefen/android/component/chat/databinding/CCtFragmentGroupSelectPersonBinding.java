/*
 * Binds layout c_ct_fragment_group_select_person to typed fields. It holds eight child views,
 * including a GroupWeChatWidget from another package, plus the ConstraintLayout root. The inflate
 * overloads create the tree and delegate to bind. bind resolves all eight children in a fixed
 * order before building the holder, so a returned instance always has every field set. A failed
 * lookup ends the search and throws an exception naming that child's resource entry.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.cg.view.GroupWeChatWidget;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtFragmentGroupSelectPersonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText edtSearch;

    @NonNull
    public final FrameLayout flSearch;

    @NonNull
    public final FrameLayout frContainer;

    @NonNull
    public final ImageView ivSearchIcon;

    @NonNull
    public final LinearLayout llTvComplete;

    /**
     * This field is typed as GroupWeChatWidget, so the view with id rv_selected_member in the
     * layout must be that class or a subclass, or bind fails with a cast error.
     */
    @NonNull
    public final GroupWeChatWidget rvSelectedMember;

    @NonNull
    public final TextView tvComplete;

    /**
     * This field is a plain View with no cast, so any view class carrying id v_line is accepted.
     */
    @NonNull
    public final View vLine;

    /**
     * The constructor is private, so the only way to get an instance is through bind, directly or
     * via inflate. That guarantees the lookups have already succeeded.
     */
    private CCtFragmentGroupSelectPersonBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText edtSearch, @NonNull FrameLayout flSearch,
            @NonNull FrameLayout frContainer, @NonNull ImageView ivSearchIcon,
            @NonNull LinearLayout llTvComplete, @NonNull GroupWeChatWidget rvSelectedMember,
            @NonNull TextView tvComplete, @NonNull View vLine) {
        this.rootView = rootView;
        this.edtSearch = edtSearch;
        this.flSearch = flSearch;
        this.frContainer = frContainer;
        this.ivSearchIcon = ivSearchIcon;
        this.llTvComplete = llTvComplete;
        this.rvSelectedMember = rvSelectedMember;
        this.tvComplete = tvComplete;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFragmentGroupSelectPersonBinding inflate(
            @NonNull LayoutInflater inflater) {
        // This overload passes a null parent and false, so the returned root is detached and has
        // no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFragmentGroupSelectPersonBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false keeps root as the layout's top view. Attaching through
        // inflate would return the parent, and the later cast to ConstraintLayout would then apply
        // to the wrong object.
        View root = inflater.inflate(R.layout.c_ct_fragment_group_select_person, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFragmentGroupSelectPersonBinding bind(@NonNull View rootView) {
        // id holds the first view ID that could not be found.
        int id;
        missingId: {
            // Each step stores its id before searching, so a break always carries the id that
            // failed. For example, if edt_search and flSearch exist but fr_container does not, id
            // is R.id.fr_container, and the five later views are never looked up.
            id = R.id.edt_search;
            EditText edtSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (edtSearch == null) {
                break missingId;
            }

            id = R.id.flSearch;
            FrameLayout flSearch = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flSearch == null) {
                break missingId;
            }

            id = R.id.fr_container;
            FrameLayout frContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frContainer == null) {
                break missingId;
            }

            id = R.id.iv_search_icon;
            ImageView ivSearchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSearchIcon == null) {
                break missingId;
            }

            id = R.id.ll_tvComplete;
            LinearLayout llTvComplete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTvComplete == null) {
                break missingId;
            }

            id = R.id.rv_selected_member;
            // This cast throws ClassCastException if the found view is not a GroupWeChatWidget.
            // That is separate from the null case handled below.
            GroupWeChatWidget rvSelectedMember = (GroupWeChatWidget) ViewBindings.findChildViewById(rootView, id);
            if (rvSelectedMember == null) {
                break missingId;
            }

            id = R.id.tvComplete;
            TextView tvComplete = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvComplete == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // This line is reached only after all eight lookups return non-null. The root cast
            // requires the layout's top view to be a ConstraintLayout.
            return new CCtFragmentGroupSelectPersonBinding((ConstraintLayout) rootView, edtSearch,
                    flSearch, frContainer, ivSearchIcon, llTvComplete, rvSelectedMember, tvComplete,
                    vLine);
        }
        // The resource name is resolved only on failure, so successful binds never call into
        // Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
