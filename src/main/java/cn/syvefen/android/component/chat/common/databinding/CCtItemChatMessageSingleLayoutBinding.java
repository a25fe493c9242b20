/*
 * Wraps the inflated layout c_ct_item_chat_message_single_layout, whose root is a
 * ConstraintLayout, and holds no child views. Both inflate overloads end in bind, so every path
 * goes through the same null check and cast. getRoot returns the view that bind was given.
 */
package cn.syvefen.android.component.chat.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.common.R;

/**
 * A view Binding class for the layout R.layout.c_ct_item_chat_message_single_layout
*/
public final class CCtItemChatMessageSingleLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private CCtItemChatMessageSingleLayoutBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemChatMessageSingleLayoutBinding bind(@NonNull View view) {
        // The check keeps a null root out of the binding. Casting null would not fail on its own,
        // so without it the binding would silently hold null.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other view type throws ClassCastException here.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        return new CCtItemChatMessageSingleLayoutBinding(constraintLayout);
    }

    @NonNull
    public static CCtItemChatMessageSingleLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return CCtItemChatMessageSingleLayoutBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtItemChatMessageSingleLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // attachToRoot is always false here, so a non-null viewGroup only supplies layout params.
        // Attaching is done separately when bl is true, and bl true with a null viewGroup throws
        // NullPointerException.
        View view = layoutInflater.inflate(R.layout.c_ct_item_chat_message_single_layout, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return CCtItemChatMessageSingleLayoutBinding.bind(view);
    }
}
