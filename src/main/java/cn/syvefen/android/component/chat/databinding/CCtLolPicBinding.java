/*
 * Binds a layout with a ConstraintLayout root and one required RoundImageView, image. inflate
 * builds the views from the layout resource and calls bind. bind finds the image among the root's
 * descendants and throws NullPointerException naming the id if it is absent; otherwise it returns
 * the binding.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class CCtLolPicBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * Non-null once bind returns.
     */
    @androidx.annotation.NonNull
    public final RoundImageView image;

    private CCtLolPicBinding(
            @androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull RoundImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CCtLolPicBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CCtLolPicBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed so the root gets layout params from it, but attaching is left to the
        // addView below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_lol_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CCtLolPicBinding bind(@androidx.annotation.NonNull View rootView) {
        int id = R.id.image;
        // The cast throws ClassCastException if the view with this id is not a RoundImageView.
        RoundImageView image = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Throws ClassCastException here if the root is not a ConstraintLayout.
        return new CCtLolPicBinding((ConstraintLayout) rootView, image);
    }
}
