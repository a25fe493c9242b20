/*
 * Binds the single long-click menu item layout, a ConstraintLayout root with an ImageView icon and
 * a TextView. inflate builds the views from the layout resource and hands the root to bind. bind
 * finds the icon and then the text view, and throws NullPointerException named after the first
 * missing id. Callers get the children as final fields and the root through getRoot.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLongClickMenuItemSingleBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView cCtLongClickIcon;

    @androidx.annotation.NonNull
    public final TextView textview;

    private CCtLongClickMenuItemSingleBinding(
            @androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView cCtLongClickIcon,
            @androidx.annotation.NonNull TextView textview) {
        this.rootView = rootView;
        this.cCtLongClickIcon = cCtLongClickIcon;
        this.textview = textview;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CCtLongClickMenuItemSingleBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CCtLongClickMenuItemSingleBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is attached by addView rather than by the inflater; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_long_click_menu_item_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CCtLongClickMenuItemSingleBinding bind(@androidx.annotation.NonNull View rootView) {
        // The icon is looked up first; if it is missing, the text view is never searched and id
        // still names the icon.
        int id = R.id.c_ct_long_click_icon;
        ImageView cCtLongClickIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (cCtLongClickIcon != null) {
            id = R.id.textview;
            TextView textview = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textview != null) {
                // The root is cast to ConstraintLayout only after both children are found.
                return new CCtLongClickMenuItemSingleBinding((ConstraintLayout) rootView, cCtLongClickIcon, textview);
            }
        }
        // For example, if the icon is present but the text view is missing, id was reassigned to
        // textview, so the message names textview.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
