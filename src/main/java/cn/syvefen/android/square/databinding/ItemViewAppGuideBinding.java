/*
 * Binds the item_view_app_guide layout, a LinearLayout root holding the close ImageView and the
 * text TextView. It inflates the layout, then binds it, and throws a NullPointerException naming
 * the first missing child ID.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class ItemViewAppGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView text;

    private ItemViewAppGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.close = close;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemViewAppGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewAppGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the returned view as this layout's root, which bind casts to
        // LinearLayout. Any attaching happens afterwards through addView and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_view_app_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewAppGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            // Reached only when close was found. If text is missing, id already holds R.id.text,
            // so the error names the text view.
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new ItemViewAppGuideBinding((LinearLayout) rootView, close, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
