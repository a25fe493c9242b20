/*
 * Inflates or wraps the layout c_pt_brand_recycler_item, a FrameLayout root with one required
 * ImageView child. inflate creates the tree and passes it to bind. bind returns the holder if the
 * ImageView is found, and otherwise throws NullPointerException naming the missing ID.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class CPtBrandRecyclerItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView ivBrandAd;

    private CPtBrandRecyclerItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBrandAd) {
        this.rootView = rootView;
        this.ivBrandAd = ivBrandAd;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CPtBrandRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CPtBrandRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false yields a view whose layout parameters suit
        // the parent's type but which is not yet added. addView below attaches it only on request,
        // and then parent must be non-null.
        View root = inflater.inflate(R.layout.c_pt_brand_recycler_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CPtBrandRecyclerItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The single required child. If it is absent, the break goes straight to the error
            // path with id still set.
            id = R.id.ivBrandAd;
            ImageView ivBrandAd = ViewBindings.findChildViewById(rootView, id);
            if (ivBrandAd == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after the lookup, so a root of another type
            // throws ClassCastException here.
            return new CPtBrandRecyclerItemBinding((FrameLayout) rootView, ivBrandAd);
        }
        // getResourceName gives the missing ID's package:id/name form, used in the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
