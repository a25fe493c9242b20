/*
 * Binds the c_ct_item_private_chat_expression layout, whose whole content is one RoundImageView.
 * bind does no child lookups. It casts the root and stores it both as the root and as the image
 * field, so getRoot() and image refer to the same view. inflate creates that view and hands it to
 * bind.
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

public final class CCtItemPrivateChatExpressionBinding implements ViewBinding {
    @NonNull
    private final RoundImageView rootView;

    @NonNull
    public final RoundImageView image;

    private CCtItemPrivateChatExpressionBinding(@NonNull RoundImageView rootView,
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
    public static CCtItemPrivateChatExpressionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container-derived layout params are set on the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemPrivateChatExpressionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the image view itself, not the parent, reaches bind. When
        // attachToParent is true, the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.c_ct_item_private_chat_expression, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemPrivateChatExpressionBinding bind(@NonNull View rootView) {
        // Makes a null root fail with a NullPointerException named rootView, rather than a bare
        // exception at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There are no children to find. A root that is not a RoundImageView fails with
        // ClassCastException here.
        RoundImageView image = (RoundImageView) rootView;

        return new CCtItemPrivateChatExpressionBinding((RoundImageView) rootView, image);
    }
}
