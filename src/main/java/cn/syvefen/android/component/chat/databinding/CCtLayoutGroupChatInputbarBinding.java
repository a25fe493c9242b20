/*
 * Binds the group chat input bar layout, whose root is itself a GroupInputBar, so there are no
 * children to look up. bind casts the root and stores it as both the private root and the public
 * inputBar field.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.group.view.GroupInputBar;

/**
 * 群inputBar
 */
public final class CCtLayoutGroupChatInputbarBinding implements ViewBinding {
    @NonNull
    private final GroupInputBar rootView;
    /**
     * The same object as rootView, exposed publicly.
     */
    @NonNull
    public final GroupInputBar inputBar;

    private CCtLayoutGroupChatInputbarBinding(@NonNull GroupInputBar rootView, @NonNull GroupInputBar inputBar) {
        this.rootView = rootView;
        this.inputBar = inputBar;
    }

    @NonNull
    public static CCtLayoutGroupChatInputbarBinding bind(@NonNull View rootView) {
        // A null root is rejected here by name. The only other way bind can fail is a root of
        // another type, which throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        GroupInputBar inputBar = (GroupInputBar) rootView;

        return new CCtLayoutGroupChatInputbarBinding((GroupInputBar) rootView, inputBar);
    }

    @NonNull
    public static CCtLayoutGroupChatInputbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutGroupChatInputbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the root is added to parent by hand, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.c_ct_layout_group_chat_inputbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public GroupInputBar getRoot() {
        return rootView;
    }
}
