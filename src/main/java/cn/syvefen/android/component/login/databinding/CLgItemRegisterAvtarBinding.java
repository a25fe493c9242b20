/*
 * Gives typed access to the c_lg_item_register_avtar layout, a ConstraintLayout root holding an
 * ImageView and a RingAvatarView. inflate builds the tree and passes its root to bind, which
 * requires both children and throws a NullPointerException naming the first one missing.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.login.R;

import androidx.viewbinding.ViewBindings;

public final class CLgItemRegisterAvtarBinding implements ViewBinding {
    @NonNull
    public final ImageView ivFace;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView svAvatar;

    private CLgItemRegisterAvtarBinding(@NonNull ConstraintLayout rootView2, @NonNull ImageView ivFace2, @NonNull RingAvatarView svAvatar2) {
        this.rootView = rootView2;
        this.ivFace = ivFace2;
        this.svAvatar = svAvatar2;
    }

    @NonNull
    public static CLgItemRegisterAvtarBinding bind(@NonNull View rootView2) {
        // iv_face is checked first, so if both children are missing the message names iv_face; i
        // changes to R.id.sv_avatar only after iv_face was found.
        int i = R.id.iv_face;
        ImageView ivFace2 = (ImageView) ViewBindings.findChildViewById(rootView2, i);
        if (ivFace2 != null) {
            i = R.id.sv_avatar;
            RingAvatarView svAvatar2 = (RingAvatarView) ViewBindings.findChildViewById(rootView2, i);
            if (svAvatar2 != null) {
                // The root is cast to ConstraintLayout without a check, so a root of another class
                // throws ClassCastException.
                return new CLgItemRegisterAvtarBinding((ConstraintLayout) rootView2, ivFace2, svAvatar2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    @NonNull
    public static CLgItemRegisterAvtarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static CLgItemRegisterAvtarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches through the inflater, so the layout root reaches bind. addView follows
        // only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.c_lg_item_register_avtar, parent, false);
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
