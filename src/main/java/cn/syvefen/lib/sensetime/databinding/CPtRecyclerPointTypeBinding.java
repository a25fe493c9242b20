/*
 * Binds the c_pt_recycler_point_type layout, a RelativeLayout root holding one ImageView. inflate
 * creates the tree and calls bind, which looks up iv_point_type and then builds the instance. The
 * root fills both rootView and llPointType.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class CPtRecyclerPointTypeBinding implements ViewBinding {
    @NonNull
    public final ImageView ivPointType;
    /**
     * Set from the root by bind, so it is the same view getRoot returns.
     */
    @NonNull
    public final RelativeLayout llPointType;
    @NonNull
    private final RelativeLayout rootView;

    private CPtRecyclerPointTypeBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.ivPointType = imageView;
        this.llPointType = relativeLayout2;
    }

    @NonNull
    public static CPtRecyclerPointTypeBinding bind(@NonNull View view) {
        // With a single lookup, a failure always reports iv_point_type.
        int i = R.id.iv_point_type;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            RelativeLayout relativeLayout = (RelativeLayout) view;
            return new CPtRecyclerPointTypeBinding(relativeLayout, imageView, relativeLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CPtRecyclerPointTypeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CPtRecyclerPointTypeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false; z true requires a non-null viewGroup for the addView below.
        View inflate = layoutInflater.inflate(R.layout.c_pt_recycler_point_type, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
