/*
 * Binds the dialog_send_gift_explanation layout, whose LinearLayout root holds two required views,
 * ivClose and tvConfirm. inflate builds the tree, and bind checks that both views exist before it
 * creates the binding.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class DialogSendGiftExplanationBinding implements ViewBinding {
    @NonNull
    public final ImageView ivClose;
    /**
     * Despite its name, this field holds the layout root itself; it is reached only through
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvConfirm;

    private DialogSendGiftExplanationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvConfirm = tvConfirm;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogSendGiftExplanationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches. With attachToParent true, the view is added to parent afterwards,
     * so parent must then be non-null.
     */
    @NonNull
    public static DialogSendGiftExplanationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_send_gift_explanation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * ivClose is checked before tvConfirm, so when both are absent the exception names ivClose.
     */
    @NonNull
    public static DialogSendGiftExplanationBinding bind(@NonNull View rootView) {
        int i = R.id.ivClose;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            i = R.id.tvConfirm;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView != null) {
                // The LinearLayout cast runs only after both lookups succeed, so a
                // ClassCastException can arise only for a layout that has both views.
                return new DialogSendGiftExplanationBinding((LinearLayout) rootView, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
