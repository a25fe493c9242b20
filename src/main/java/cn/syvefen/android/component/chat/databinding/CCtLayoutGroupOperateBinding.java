/*
 * Binds the group action bar with its apply-to-join and chat buttons. inflate builds the layout
 * and bind looks up both buttons by ID, storing the ConstraintLayout root as both rootView and
 * groupOperate. A missing button ends binding with an exception naming it.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutGroupOperateBinding implements ViewBinding {

    @NonNull
    public final TextView btnApplyJoin;

    @NonNull
    public final TextView btnChat;

    /**
     * Not searched for; it is the root view itself, so it always equals the value getRoot returns.
     */
    @NonNull
    public final ConstraintLayout groupOperate;

    @NonNull
    private final ConstraintLayout rootView;

    private CCtLayoutGroupOperateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnApplyJoin, @NonNull TextView btnChat, @NonNull ConstraintLayout groupOperate) {
        this.rootView = rootView;
        this.btnApplyJoin = btnApplyJoin;
        this.btnChat = btnChat;
        this.groupOperate = groupOperate;
    }

    /**
     * btnApplyJoin is looked up before btnChat, so when both are missing the message names
     * btnApplyJoin. The root cast runs only after both buttons are found, so a root of the wrong
     * type surfaces as ClassCastException only on that path.
     */
    @NonNull
    public static CCtLayoutGroupOperateBinding bind(@NonNull View rootView) {
        int i = R.id.btnApplyJoin;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            i = R.id.btnChat;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView2 != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                return new CCtLayoutGroupOperateBinding(constraintLayout, textView, textView2, constraintLayout);
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CCtLayoutGroupOperateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Setting attachToParent to true with a null parent fails when addView is called.
     */
    @NonNull
    public static CCtLayoutGroupOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.c_ct_layout_group_operate, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
