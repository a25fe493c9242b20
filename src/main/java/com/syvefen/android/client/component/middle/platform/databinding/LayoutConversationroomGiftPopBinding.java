/*
 * Wraps the layout_conversationroom_gift_pop layout, whose root is a single TextView. That view is
 * exposed twice, through getRoot and through the public popText field. inflate builds it and
 * delegates to bind, which null-checks and casts.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;

public final class LayoutConversationroomGiftPopBinding implements ViewBinding {
    @NonNull
    private final TextView root;

    @NonNull
    public final TextView popText;

    private LayoutConversationroomGiftPopBinding(@NonNull TextView root, @NonNull TextView popText) {
        this.root = root;
        this.popText = popText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static LayoutConversationroomGiftPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutConversationroomGiftPopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent shape layout parameters only; attaching
        // afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_conversationroom_gift_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutConversationroomGiftPopBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // popText is the root itself, so no id lookup is needed; a root that is not a TextView
        // throws ClassCastException here.
        TextView popText = (TextView) rootView;

        return new LayoutConversationroomGiftPopBinding((TextView) rootView, popText);
    }
}
