/*
 * Wraps the layout_square_tag resource, whose root is itself a TextView. The binding therefore has
 * no child fields: bind only checks the root for null and casts it, and getRoot returns that same
 * TextView.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

public final class LayoutSquareTagBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private LayoutSquareTagBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSquareTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSquareTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_square_tag, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSquareTagBinding bind(@NonNull View rootView) {
        // Despite the @NonNull annotation, a null root is checked at run time and fails at once
        // with the message rootView. A non-TextView root fails on the cast below with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutSquareTagBinding((TextView) rootView);
    }
}
