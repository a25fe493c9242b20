/*
 * Binds a long-click menu item layout, a FrameLayout root with one required TextView, textview.
 * inflate creates the views from the layout resource and calls bind. bind resolves the child and
 * throws when it is absent; otherwise it returns a binding holding the root and the text view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLongClickMenuItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final FrameLayout rootView;

    /**
     * Non-null once bind returns.
     */
    @androidx.annotation.NonNull
    public final TextView textview;

    private CCtLongClickMenuItemBinding(
            @androidx.annotation.NonNull FrameLayout rootView,
            @androidx.annotation.NonNull TextView textview) {
        this.rootView = rootView;
        this.textview = textview;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CCtLongClickMenuItemBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CCtLongClickMenuItemBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only; the addView below does the attaching and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_long_click_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CCtLongClickMenuItemBinding bind(@androidx.annotation.NonNull View rootView) {
        int id = R.id.textview;
        TextView textview = (TextView) ViewBindings.findChildViewById(rootView, id);
        // The message names the missing view by its full resource name.
        if (textview == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Throws ClassCastException if the root is not a FrameLayout.
        return new CCtLongClickMenuItemBinding((FrameLayout) rootView, textview);
    }
}
