/*
 * Binds the item_beautify_filter layout: a RelativeLayout root holding an ImageView and a
 * TextView, found by ID in that order. Both inflate methods end in bind, which builds the binding
 * only when both lookups succeed. Otherwise it throws a NullPointerException naming the first
 * missing resource.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;

import androidx.viewbinding.ViewBindings;

public final class ItemBeautifyFilterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    private ItemBeautifyFilterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBeautifyFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBeautifyFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that the layout root reaches bind. The parent, when given,
        // supplies LayoutParams, and attachToParent true requires it to be non-null.
        View root = inflater.inflate(R.layout.item_beautify_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBeautifyFilterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that the error path can name the view that failed.
            // findChildViewById searches only descendants of rootView.
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException unless it is a RelativeLayout.
            return new ItemBeautifyFilterBinding((RelativeLayout) rootView, icon, text);
        }
        // For example, a missing text view leaves id at R.id.text, and that resource name is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
