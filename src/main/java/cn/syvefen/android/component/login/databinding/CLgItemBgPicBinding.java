/*
 * Gives typed access to the c_lg_item_bg_pic layout, a ConstraintLayout root with one required
 * child, ivFace. inflate builds the tree and hands the root to bind, which throws a
 * NullPointerException naming iv_face if that child is absent.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.login.R;

import androidx.viewbinding.ViewBindings;

public final class CLgItemBgPicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MateImageView ivFace;

    private CLgItemBgPicBinding(@NonNull ConstraintLayout rootView2, @NonNull MateImageView ivFace2) {
        this.rootView = rootView2;
        this.ivFace = ivFace2;
    }

    @NonNull
    public static CLgItemBgPicBinding bind(@NonNull View rootView2) {
        // i holds the id so the message below can name it; with a single child, it is always
        // R.id.iv_face at the throw.
        int i = R.id.iv_face;
        MateImageView ivFace2 = (MateImageView) ViewBindings.findChildViewById(rootView2, i);
        if (ivFace2 != null) {
            // The root is cast without a check, so a root of another class throws
            // ClassCastException here.
            return new CLgItemBgPicBinding((ConstraintLayout) rootView2, ivFace2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    @NonNull
    public static CLgItemBgPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static CLgItemBgPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_lg_item_bg_pic, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
