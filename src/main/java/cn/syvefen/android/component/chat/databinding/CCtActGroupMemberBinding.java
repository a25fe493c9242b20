/*
 * Binds the group-member layout, whose LinearLayout root holds a member RecyclerView and a top
 * bar. bind looks up rv_group_member and then top_bar, wraps the top bar in its own title-bar
 * binding, and throws NullPointerException naming the first id it cannot find. Both inflate
 * overloads inflate the layout resource and route the result through bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtActGroupMemberBinding implements ViewBinding {

    @NonNull
    public final RecyclerView rvGroupMember;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;

    private CCtActGroupMemberBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull CCtLayoutTitlebarSelectFriendBinding topBar) {
        this.rootView = linearLayout;
        this.rvGroupMember = recyclerView;
        this.topBar = topBar;
    }

    @NonNull
    public static CCtActGroupMemberBinding bind(@NonNull View view) {
        // rv_group_member is checked first, so if both views are missing only rv_group_member is
        // named in the exception.
        int id = R.id.rv_group_member;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.top_bar;
            View topBarView = ViewBindings.findChildViewById(view, id);
            if (topBarView != null) {
                // The root must be a LinearLayout here, unlike the ConstraintLayout roots of the
                // neighbouring screens, and getRoot returns it with that type.
                return new CCtActGroupMemberBinding((LinearLayout) view, recyclerView, CCtLayoutTitlebarSelectFriendBinding.bind(topBarView));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtActGroupMemberBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtActGroupMemberBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout parameters here. The view is added to it below only when
        // attachToParent is true.
        View view = layoutInflater.inflate(R.layout.c_ct_act_group_member, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
