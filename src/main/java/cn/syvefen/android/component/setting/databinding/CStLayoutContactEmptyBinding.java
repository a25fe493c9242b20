/*
 * Binds an empty-contacts layout: a RelativeLayout root with a single ImageView child. inflate
 * creates the view and passes it to bind. With only one required child, bind checks it inline
 * instead of using a labeled block, and throws if it is absent.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

public final class CStLayoutContactEmptyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivOne;

    private CStLayoutContactEmptyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivOne) {
        this.rootView = rootView;
        this.ivOne = ivOne;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CStLayoutContactEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStLayoutContactEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false defers attaching to the addView call below. That call runs only for
        // attachToParent true and needs a non-null parent.
        View root = inflater.inflate(R.layout.c_st_layout_contact_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStLayoutContactEmptyBinding bind(@NonNull View rootView) {
        // The id is kept in a variable so the failure message below can name it. A null result
        // means no view with this id was found.
        int id = R.id.iv_one;
        ImageView ivOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivOne == null) {
            // The integer id is turned into its resource name. That makes the exception identify
            // which view the layout lacks.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // This point is reached only with a non-null ivOne. If the root is not a RelativeLayout,
        // the cast throws ClassCastException.
        return new CStLayoutContactEmptyBinding((RelativeLayout) rootView, ivOne);
    }
}
