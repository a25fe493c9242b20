/*
 * Binds the page background layout: a ConstraintLayout root and one RecyclerView for the
 * background list. inflate builds c_vp_fragment_page_background and passes it to bind, which
 * resolves that single child and wraps both views in an immutable binding.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpFragmentPageBackgroundBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvBackgroundList;

    private CVpFragmentPageBackgroundBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull RecyclerView rvBackgroundList) {
        this.rootView = rootView;
        this.rvBackgroundList = rvBackgroundList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentPageBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the tree detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFragmentPageBackgroundBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is done by hand below. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.c_vp_fragment_page_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpFragmentPageBackgroundBinding bind(@NonNull View rootView) {
        // With only one required child, a direct null check replaces the labelled block, so the
        // reported id is always rvBackgroundList.
        int id = R.id.rvBackgroundList;
        RecyclerView rvBackgroundList = ViewBindings.findChildViewById(rootView, id);
        if (rvBackgroundList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
        return new CVpFragmentPageBackgroundBinding((ConstraintLayout) rootView, rvBackgroundList);
    }
}
