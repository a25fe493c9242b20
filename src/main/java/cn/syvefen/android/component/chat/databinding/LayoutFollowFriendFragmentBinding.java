/*
 * Wraps the layout_follow_friend_fragment layout, whose root view is itself a RecyclerView.
 * Because of that, bind does no child lookups and has no missing-id error path.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class LayoutFollowFriendFragmentBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;
    @NonNull
    public final RecyclerView recyclerView;

    private LayoutFollowFriendFragmentBinding(@NonNull RecyclerView rootView,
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
    public static LayoutFollowFriendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFollowFriendFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, and attaching happens in the next step. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_follow_friend_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFollowFriendFragmentBinding bind(@NonNull View rootView) {
        // This explicit check is needed because no lookup would otherwise fail on a null root. The
        // message names only the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // recyclerView and the view returned by getRoot are the same object. A root of any other
        // type fails here with ClassCastException.
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new LayoutFollowFriendFragmentBinding((RecyclerView) rootView, recyclerView);
    }
}
