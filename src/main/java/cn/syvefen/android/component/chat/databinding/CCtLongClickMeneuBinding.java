/*
 * Binds the long-click menu layout, a LinearLayout root holding a LinearLayout container and an
 * ImageView triangle. inflate turns the layout resource into views and delegates to bind. bind
 * looks up container and then triangle, and throws NullPointerException naming whichever lookup
 * failed. An instance is built only when both children exist.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLongClickMeneuBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * A child found by id, not the root; rootView and container are separate fields.
     */
    @androidx.annotation.NonNull
    public final LinearLayout container;

    @androidx.annotation.NonNull
    public final ImageView triangle;

    private CCtLongClickMeneuBinding(
            @androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull LinearLayout container,
            @androidx.annotation.NonNull ImageView triangle) {
        this.rootView = rootView;
        this.container = container;
        this.triangle = triangle;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CCtLongClickMeneuBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CCtLongClickMeneuBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only contributes layout params; addView does the attaching, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_long_click_meneu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CCtLongClickMeneuBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is overwritten before each lookup, which leaves the failing id in place for the
        // exception below.
        int id = R.id.container;
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = R.id.triangle;
            ImageView triangle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (triangle != null) {
                return new CCtLongClickMeneuBinding((LinearLayout) rootView, container, triangle);
            }
        }
        // For example, if container is present but triangle is missing, id was set to triangle, so
        // the message names triangle. If container is missing, triangle is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
