/*
 * Binds c_ct_item_friend_list, a FrameLayout root with two required child views. bind looks them
 * up in the order bg_delete, then img_head, and either returns both in a binding or throws naming
 * the first one missing; both inflate methods delegate to bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemFriendListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View bgDelete;

    @NonNull
    public final RingAvatarView imgHead;

    private CCtItemFriendListBinding(@NonNull FrameLayout rootView, @NonNull View bgDelete,
                                     @NonNull RingAvatarView imgHead) {
        this.rootView = rootView;
        this.bgDelete = bgDelete;
        this.imgHead = imgHead;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemFriendListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent is used only for layout params. Attaching happens below, by hand, so bind
        // receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.c_ct_item_friend_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemFriendListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup, so the exception below reports the one that failed:
            // img_head if only bg_delete was found.
            id = R.id.bg_delete;
            View bgDelete = ViewBindings.findChildViewById(rootView, id);
            if (bgDelete != null) {
                id = R.id.img_head;
                RingAvatarView imgHead = ViewBindings.findChildViewById(rootView, id);
                if (imgHead != null) {
                    // The cast throws ClassCastException when the layout's root is not a
                    // FrameLayout.
                    return new CCtItemFriendListBinding((FrameLayout) rootView, bgDelete, imgHead);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
