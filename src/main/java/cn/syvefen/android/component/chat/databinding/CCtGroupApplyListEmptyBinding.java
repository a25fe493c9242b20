/*
 * Binds the c_ct_group_apply_list_empty layout, a ConstraintLayout root holding one required
 * ImageView with id ivImage. inflate creates the tree and passes its root to bind, which looks the
 * image up and builds the binding, or throws a NullPointerException naming the id when it is
 * absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtGroupApplyListEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivImage;

    private CCtGroupApplyListEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage) {
        this.rootView = rootView;
        this.ivImage = ivImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupApplyListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupApplyListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // The parent, when given, only supplies layout params; with attachToParent true it must be
        // non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.c_ct_group_apply_list_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupApplyListEmptyBinding bind(@NonNull View rootView) {
        int id = R.id.ivImage;
        ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivImage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast needs the layout's top element to be a ConstraintLayout, or a
        // ClassCastException follows.
        return new CCtGroupApplyListEmptyBinding((ConstraintLayout) rootView, ivImage);
    }
}
