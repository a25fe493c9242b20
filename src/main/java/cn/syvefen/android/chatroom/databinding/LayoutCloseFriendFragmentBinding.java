/*
 * Binds the layout_close_friend_fragment layout, whose root view is itself the RecyclerView.
 * Because of that, bind does no child lookup: it casts the given view and stores it as both the
 * root and the recyclerView field. The inflate overloads inflate the layout detached, optionally
 * add it to a parent, and then bind the result.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;

/**
 * Provides access to the View with the ID that
 * matches the name of the variable in the layout.
 **/
public final class LayoutCloseFriendFragmentBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * The same object as rootView, because the list is the layout's root and not a child of it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private LayoutCloseFriendFragmentBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCloseFriendFragmentBinding bind(@NonNull View rootView) {
        // There are no child ids to report here, so this explicit check gives a null argument a
        // named exception before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view passed in is not a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new LayoutCloseFriendFragmentBinding((RecyclerView) rootView, recyclerView);
    }

    @NonNull
    public static LayoutCloseFriendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCloseFriendFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params. It must be non-null when
        // attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.layout_close_friend_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
