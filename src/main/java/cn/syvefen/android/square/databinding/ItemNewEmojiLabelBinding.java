/*
 * Wraps the item_new_emoji_label layout, whose root TextView is the only view bound. bind checks
 * the root for null and stores it both as the private root and as the public label field. The
 * inflate overloads create the view from resources and pass it to bind.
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

public final class ItemNewEmojiLabelBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView label;

    private ItemNewEmojiLabelBinding(@NonNull TextView rootView,
                                     @NonNull TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewEmojiLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewEmojiLabelBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the TextView itself. It is added to
        // parent afterwards only when attachToParent is set, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_new_emoji_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewEmojiLabelBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both arguments are the same object, so label and getRoot() refer to one TextView. A root
        // that is not a TextView throws ClassCastException.
        return new ItemNewEmojiLabelBinding((TextView) rootView, (TextView) rootView);
    }
}
