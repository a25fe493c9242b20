/*
 * Binds the post_primary_menu layout, whose root is itself a RingChatPrimaryMenu, so nothing is
 * looked up by id. inflate creates the view and passes it to bind, which checks it for null, casts
 * it, and stores the one object as both getRoot and primaryMenu.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.post.input.RingChatPrimaryMenu;

public final class PostPrimaryMenuBinding implements ViewBinding {
    @NonNull
    private final RingChatPrimaryMenu rootView;

    @NonNull
    public final RingChatPrimaryMenu primaryMenu;

    private PostPrimaryMenuBinding(@NonNull RingChatPrimaryMenu rootView,
            @NonNull RingChatPrimaryMenu primaryMenu) {
        this.rootView = rootView;
        this.primaryMenu = primaryMenu;
    }

    @Override
    @NonNull
    public RingChatPrimaryMenu getRoot() {
        return rootView;
    }

    @NonNull
    public static PostPrimaryMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostPrimaryMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.post_primary_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostPrimaryMenuBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a binding holding null fields could
        // be built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RingChatPrimaryMenu throws ClassCastException here.
        RingChatPrimaryMenu primaryMenu = (RingChatPrimaryMenu) rootView;

        return new PostPrimaryMenuBinding((RingChatPrimaryMenu) rootView, primaryMenu);
    }
}
