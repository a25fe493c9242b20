/*
 * Binds one layout with a ConstraintLayout root and two required children. inflate creates the
 * tree and calls bind, which finds each child by ID and passes both to the private constructor.
 * bind either returns a complete binding or throws an exception naming the first missing ID.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrItemUserhomeFooterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final View viewClose;

    private CUsrItemUserhomeFooterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPic,
            @NonNull View viewClose) {
        this.rootView = rootView;
        this.ivPic = ivPic;
        this.viewClose = viewClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrItemUserhomeFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrItemUserhomeFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params but never attaches here, so root stays the
        // inflated view. Attaching is done below only on request, and in that case parent must be
        // non-null.
        View root = inflater.inflate(R.layout.c_usr_item_userhome_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrItemUserhomeFooterBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order iv_pic, then view_close; a null from either breaks out with id
        // still set to that lookup, so the exception names the first missing view.
        missingId: {
            id = R.id.iv_pic;
            ImageView ivPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            // view_close is kept as a plain View, so no cast can fail for it.
            id = R.id.view_close;
            View viewClose = ViewBindings.findChildViewById(rootView, id);
            if (viewClose == null) {
                break missingId;
            }

            return new CUsrItemUserhomeFooterBinding((ConstraintLayout) rootView, ivPic, viewClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
