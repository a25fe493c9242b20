/*
 * Binds R.layout.item_beautify_makeup, a RelativeLayout root holding an ImageView, a TextView and
 * a plain View, to typed fields. inflate takes an optional parent and attach flag and delegates to
 * bind. bind resolves icon, text and v_select in that order, and either builds the binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class ItemBeautifyMakeupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    /**
     * Typed as a plain View, so bind applies no cast for it and any view class under v_select is
     * accepted.
     */
    @NonNull
    public final View vSelect;

    private ItemBeautifyMakeupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
            @NonNull TextView text, @NonNull View vSelect) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
        this.vSelect = vSelect;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBeautifyMakeupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBeautifyMakeupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent gives the root layout params from that container without
        // attaching it; addView then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_beautify_makeup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBeautifyMakeupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Example: if text and v_select are both absent, id is R.id.text at the break, so only
        // text is named.
        missingId: {
            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.v_select;
            View vSelect = ViewBindings.findChildViewById(rootView, id);
            if (vSelect == null) {
                break missingId;
            }

            // The root is cast last, so a root that is not a RelativeLayout throws
            // ClassCastException only after all three children were found.
            return new ItemBeautifyMakeupBinding((RelativeLayout) rootView, icon, text, vSelect);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
