/*
 * Binds c_ct_item_friend_list_del_mode, whose root must be a ConstraintLayout. bind finds
 * bg_delete and then img_head beneath the root, and the inflate methods hand the new root to bind.
 * Both views are required, so no binding is ever built with a null field.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemFriendListDelModeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bgDelete;

    @NonNull
    public final RingAvatarView imgHead;

    private CCtItemFriendListDelModeBinding(@NonNull ConstraintLayout rootView, @NonNull View bgDelete,
                                            @NonNull RingAvatarView imgHead) {
        this.rootView = rootView;
        this.bgDelete = bgDelete;
        this.imgHead = imgHead;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemFriendListDelModeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes are ignored and the view is left
        // detached; the caller attaches getRoot() later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemFriendListDelModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Attach is always false here, so inflate returns the new root, which bind needs;
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.c_ct_item_friend_list_del_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemFriendListDelModeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups stop at the first miss, and id then still names that view for the exception
            // message.
            id = R.id.bg_delete;
            View bgDelete = ViewBindings.findChildViewById(rootView, id);
            if (bgDelete != null) {
                id = R.id.img_head;
                RingAvatarView imgHead = ViewBindings.findChildViewById(rootView, id);
                if (imgHead != null) {
                    // The cast fails with ClassCastException if the layout's root is not a
                    // ConstraintLayout.
                    return new CCtItemFriendListDelModeBinding((ConstraintLayout) rootView, bgDelete, imgHead);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
