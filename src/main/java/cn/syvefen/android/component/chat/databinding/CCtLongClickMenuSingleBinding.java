/*
 * Wraps the long-click menu layout, which holds a container row and a triangle image, and gives
 * typed access to both. Either inflate overload inflates the layout and hands the root to bind.
 * bind looks up each child by id and fails with a NullPointerException naming the first absent id.
 * The binding keeps no state besides the views it found.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLongClickMenuSingleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView triangle;

    private CCtLongClickMenuSingleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull ImageView triangle) {
        this.rootView = rootView;
        this.container = container;
        this.triangle = triangle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLongClickMenuSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLongClickMenuSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView afterwards lets parent supply layout parameters
        // without attaching early; with attachToParent true, parent must not be null or addView
        // throws.
        View root = inflater.inflate(R.layout.c_ct_long_click_menu_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLongClickMenuSingleBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a break out of this block leaves id pointing at
        // the view that was not found.
        missingId: {
            id = R.id.container;
            LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
            if (container1 == null) {
                break missingId;
            }

            id = R.id.triangle;
            ImageView triangle = ViewBindings.findChildViewById(rootView, id);
            if (triangle == null) {
                break missingId;
            }

            return new CCtLongClickMenuSingleBinding((LinearLayout) rootView, container1, triangle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
