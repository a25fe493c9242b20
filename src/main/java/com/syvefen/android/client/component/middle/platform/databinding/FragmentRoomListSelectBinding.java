/*
 * Wraps the fragment_room_list_select layout, whose root is itself an EasyRecyclerView, so no
 * child lookups are needed. inflate builds the tree, optionally attaches it, and passes it to
 * bind, which casts the root.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.syvefen.android.client.component.middle.platform.R;

public final class FragmentRoomListSelectBinding implements ViewBinding {
    @NonNull
    private final EasyRecyclerView root;

    @NonNull
    public final EasyRecyclerView recyclerView;

    private FragmentRoomListSelectBinding(@NonNull EasyRecyclerView root,
            @NonNull EasyRecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public EasyRecyclerView getRoot() {
        return root;
    }

    @NonNull
    public static FragmentRoomListSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRoomListSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attachToRoot false, so it only lends layout parameters; attaching
        // happens afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_room_list_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRoomListSelectBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // recyclerView and the root are the same object; a root that is not an EasyRecyclerView
        // fails this cast with ClassCastException.
        EasyRecyclerView recyclerView = (EasyRecyclerView) rootView;

        return new FragmentRoomListSelectBinding((EasyRecyclerView) rootView, recyclerView);
    }
}
