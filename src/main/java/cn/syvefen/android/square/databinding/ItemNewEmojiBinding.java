/*
 * Wraps the item_new_emoji layout, whose root is also the only view it binds. bind casts the root
 * to ImageView and stores it both as the private root and as the public emoji field. The inflate
 * overloads create the view and hand it to bind.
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

public final class ItemNewEmojiBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView emoji;

    private ItemNewEmojiBinding(@NonNull ImageView rootView,
                                @NonNull ImageView emoji) {
        this.rootView = rootView;
        this.emoji = emoji;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewEmojiBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout root. It is added to
        // parent by hand, which then must be non-null.
        View root = inflater.inflate(R.layout.item_new_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewEmojiBinding bind(@NonNull View rootView) {
        // Explicit check, so a null root fails with a NullPointerException whose message is
        // rootView, before any cast is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The same object is passed twice, so emoji and getRoot() return one ImageView. A root of
        // another type throws ClassCastException.
        return new ItemNewEmojiBinding((ImageView) rootView, (ImageView) rootView);
    }
}
