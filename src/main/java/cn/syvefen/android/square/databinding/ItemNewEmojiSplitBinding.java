/*
 * Wraps the item_new_emoji_split layout, which exposes no child views. bind only checks that the
 * root is non-null and stores it as a plain View. The inflate overloads create it from resources
 * and pass it to bind.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

public final class ItemNewEmojiSplitBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ItemNewEmojiSplitBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewEmojiSplitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewEmojiSplitBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root. It is added to parent by
        // hand, which then must be non-null.
        View root = inflater.inflate(R.layout.item_new_emoji_split, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewEmojiSplitBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Nothing narrows the type, so any non-null View is accepted as the root.
        return new ItemNewEmojiSplitBinding((View) rootView);
    }
}
