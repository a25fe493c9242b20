/*
 * Binds the group invite layout, R.layout.c_ct_act_group_chat_invite: a group head image, a nested
 * title bar binding and three text views for join, name and state, all under a ConstraintLayout
 * root. inflate builds the tree and calls bind, which looks the ids up in order and throws a
 * NullPointerException naming the first one that is absent. The top bar view is wrapped by
 * CCtLayoutTitlebarSelectFriendBinding.bind, so topBar exposes that layout's own fields rather
 * than a plain view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtActGroupChatInviteBinding implements ViewBinding {
    @NonNull
    public final ImageView ivGroupHead;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;
    @NonNull
    public final TextView tvGroupJoin;
    @NonNull
    public final TextView tvGroupName;
    @NonNull
    public final TextView tvGroupState;

    private CCtActGroupChatInviteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGroupHead, @NonNull CCtLayoutTitlebarSelectFriendBinding topBar, @NonNull TextView tvGroupJoin, @NonNull TextView tvGroupName, @NonNull TextView tvGroupState) {
        this.rootView = rootView;
        this.ivGroupHead = ivGroupHead;
        this.topBar = topBar;
        this.tvGroupJoin = tvGroupJoin;
        this.tvGroupName = tvGroupName;
        this.tvGroupState = tvGroupState;
    }

    @NonNull
    public static CCtActGroupChatInviteBinding bind(@NonNull View view) {
        int id = R.id.iv_group_head;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        View findView;
        // id is set to R.id.top_bar inside the condition, and only after the head image was found.
        // A missing head image is still reported as iv_group_head, and a missing top bar as
        // top_bar.
        if (imageView != null && (findView = ViewBindings.findChildViewById(view, (id = R.id.top_bar))) != null) {
            // The top bar's own lookups run here, before tv_group_join is checked.
            CCtLayoutTitlebarSelectFriendBinding bind = CCtLayoutTitlebarSelectFriendBinding.bind(findView);
            id = R.id.tv_group_join;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.tv_group_name;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.tv_group_state;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        // The root is cast to ConstraintLayout; a root of another type fails with
                        // a ClassCastException.
                        return new CCtActGroupChatInviteBinding((ConstraintLayout) view, imageView, bind, textView, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtActGroupChatInviteBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtActGroupChatInviteBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.c_ct_act_group_chat_invite, viewGroup, false);
        // With attachToParent true, viewGroup must not be null, because addView is called on it.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
