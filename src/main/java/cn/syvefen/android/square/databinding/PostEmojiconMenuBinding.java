/*
 * Binds the post_emojicon_menu layout, whose root view is itself a RingEmojiconMenu, so no child
 * lookups are needed. inflate produces the view and hands it to bind, which casts it and stores
 * the same object as both the root and the emojicon field.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.post.input.RingEmojiconMenu;

public final class PostEmojiconMenuBinding implements ViewBinding {
    @NonNull
    private final RingEmojiconMenu rootView;

    @NonNull
    public final RingEmojiconMenu emojicon;

    private PostEmojiconMenuBinding(@NonNull RingEmojiconMenu rootView,
            @NonNull RingEmojiconMenu emojicon) {
        this.rootView = rootView;
        this.emojicon = emojicon;
    }

    @Override
    @NonNull
    public RingEmojiconMenu getRoot() {
        return rootView;
    }

    @NonNull
    public static PostEmojiconMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostEmojiconMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.post_emojicon_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostEmojiconMenuBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so this explicit check is what stops a binding with null
        // fields from being built; the message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails this cast with a ClassCastException.
        RingEmojiconMenu emojicon = (RingEmojiconMenu) rootView;

        return new PostEmojiconMenuBinding((RingEmojiconMenu) rootView, emojicon);
    }
}
