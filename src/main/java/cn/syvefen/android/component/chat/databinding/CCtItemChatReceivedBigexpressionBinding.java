/*
 * Binds the c_ct_item_chat_received_bigexpression layout, whose only view is its root ImageView,
 * so no child lookup by id is done. bind checks the root for null, casts it to ImageView and
 * stores the same object as both rootView and image.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtItemChatReceivedBigexpressionBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    /**
     * Same object that getRoot returns.
     */
    @NonNull
    public final ImageView image;

    private CCtItemChatReceivedBigexpressionBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemChatReceivedBigexpressionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatReceivedBigexpressionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_chat_received_bigexpression, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatReceivedBigexpressionBinding bind(@NonNull View rootView) {
        // An explicit check, because @NonNull is not enforced at run time; a null root throws
        // NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        ImageView image = (ImageView) rootView;

        return new CCtItemChatReceivedBigexpressionBinding((ImageView) rootView, image);
    }
}
