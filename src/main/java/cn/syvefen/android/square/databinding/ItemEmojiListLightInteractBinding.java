/*
 * Binds the item_emoji_list_light_interact layout, whose root is itself the only bound view: an
 * ImageView. bind does no id lookups, so it cannot report a missing view; it only checks for null
 * and casts.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

public final class ItemEmojiListLightInteractBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView imvEmoji;

    private ItemEmojiListLightInteractBinding(@NonNull ImageView rootView, @NonNull ImageView imvEmoji) {
        this.rootView = rootView;
        this.imvEmoji = imvEmoji;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEmojiListLightInteractBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEmojiListLightInteractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_emoji_list_light_interact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEmojiListLightInteractBinding bind(@NonNull View rootView) {
        // Casting null would succeed silently, so this check is what stops a null root from being
        // stored in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // imvEmoji and rootView end up as the same ImageView object. A root of any other type
        // throws ClassCastException.
        ImageView imvEmoji = (ImageView) rootView;

        return new ItemEmojiListLightInteractBinding((ImageView) rootView, imvEmoji);
    }
}
