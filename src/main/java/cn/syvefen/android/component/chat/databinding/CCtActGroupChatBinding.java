/*
 * Binds R.layout.c_ct_act_group_chat, whose root is a single FrameLayout exposed both as container
 * and as the root. bind does no child lookups, so it fails only on a null view or on a root that
 * is not a FrameLayout.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtActGroupChatBinding implements ViewBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    private final FrameLayout rootView;

    private CCtActGroupChatBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @NonNull
    public static CCtActGroupChatBinding bind(@NonNull View view) {
        // A null view throws a NullPointerException with the message "rootView" instead of failing
        // at the cast.
        if (view != null) {
            FrameLayout frameLayout = (FrameLayout) view;
            // Both fields get the same FrameLayout, so anything added to container goes straight
            // into the root.
            return new CCtActGroupChatBinding(frameLayout, frameLayout);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static CCtActGroupChatBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtActGroupChatBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.c_ct_act_group_chat, viewGroup, false);
        // With attachToParent true, viewGroup must be non-null.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
