/*
 * Binds the delete-member layout: a frame container, a GroupWeChatWidget for selected members, a
 * CommonSearchView, a nested group title bar binding and a divider view, all under a
 * ConstraintLayout root. inflate builds the tree from R.layout.c_ct_act_group_del_member and
 * passes it to bind. bind checks ids in the order fl_container, rv_selected_member, searchLayout,
 * top_bar, v_line. The first id it cannot find ends binding with a NullPointerException naming it.
 * The top bar is handed to CCtLayoutTitleBarGroupBinding.bind before v_line is looked up.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.cg.view.GroupWeChatWidget;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtActGroupDelMemberBinding implements ViewBinding {
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final GroupWeChatWidget rvSelectedMember;
    @NonNull
    public final CommonSearchView searchLayout;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CCtLayoutTitleBarGroupBinding topBar;
    /**
     * Typed only as View, so bind applies no cast and any view class with id v_line satisfies it.
     */
    @NonNull
    public final View vLine;

    private CCtActGroupDelMemberBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContainer, @NonNull GroupWeChatWidget rvSelectedMember, @NonNull CommonSearchView searchLayout, @NonNull CCtLayoutTitleBarGroupBinding topBar, @NonNull View vLine) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.rvSelectedMember = rvSelectedMember;
        this.searchLayout = searchLayout;
        this.topBar = topBar;
        this.vLine = vLine;
    }

    @NonNull
    public static CCtActGroupDelMemberBinding bind(@NonNull View view) {
        int id = R.id.fl_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.rv_selected_member;
            // The result is cast to GroupWeChatWidget, so a view with this id but another class
            // fails with a ClassCastException rather than the missing-view message.
            GroupWeChatWidget groupWeChatWidget = (GroupWeChatWidget) ViewBindings.findChildViewById(view, id);
            if (groupWeChatWidget != null) {
                id = R.id.searchLayout;
                CommonSearchView commonSearchView = (CommonSearchView) ViewBindings.findChildViewById(view, id);
                View topBarView;
                // id switches to R.id.top_bar only once the search view was found. The final throw
                // therefore names searchLayout when that view is missing, and top_bar when the
                // title bar is.
                if (commonSearchView != null && (topBarView = ViewBindings.findChildViewById(view, (id = R.id.top_bar))) != null) {
                    CCtLayoutTitleBarGroupBinding bind = CCtLayoutTitleBarGroupBinding.bind(topBarView);
                    id = R.id.v_line;
                    View findView = ViewBindings.findChildViewById(view, id);
                    if (findView != null) {
                        // The root is cast to ConstraintLayout without a lookup; any other root
                        // type fails with a ClassCastException.
                        return new CCtActGroupDelMemberBinding((ConstraintLayout) view, frameLayout, groupWeChatWidget, commonSearchView, bind, findView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtActGroupDelMemberBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with a null parent, so the root is neither given container layout params nor
        // attached.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtActGroupDelMemberBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.c_ct_act_group_del_member, viewGroup, false);
        // With attachToParent true, viewGroup must not be null, since addView is called on it.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
