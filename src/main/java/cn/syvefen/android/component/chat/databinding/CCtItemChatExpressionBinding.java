/*
 * Binds the expression item layout, whose root view is itself a RoundImageView. No child lookup is
 * needed, so bind only null-checks and casts the root.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

public final class CCtItemChatExpressionBinding implements ViewBinding {
    @NonNull
    private final RoundImageView rootView;

    /**
     * Refers to the same object as rootView, because the layout consists of the image alone.
     */
    @NonNull
    public final RoundImageView image;

    private CCtItemChatExpressionBinding(@NonNull RoundImageView rootView,
            @NonNull RoundImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public RoundImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatExpressionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches on its own. When attachToParent is true, addView is called on
     * parent, which must then be non-null.
     */
    @NonNull
    public static CCtItemChatExpressionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_chat_expression, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatExpressionBinding bind(@NonNull View rootView) {
        // @NonNull does not stop a null argument at runtime, so an explicit check gives a clear
        // message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a RoundImageView or this cast throws ClassCastException. The single
        // instance fills both constructor arguments.
        RoundImageView view = (RoundImageView) rootView;
        return new CCtItemChatExpressionBinding(view, view);
    }
}
