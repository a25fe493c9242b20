/*
 * Binds the banned-users dialog layout, whose root is a TouchSlideLinearLayout, to typed final
 * fields. The inflate methods build the tree from R.layout.c_vp_dialog_banned and pass its root to
 * bind. bind finds three children and takes the root itself for the fourth field, or throws naming
 * the first missing view.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogBannedBinding implements ViewBinding {
    @NonNull
    private final TouchSlideLinearLayout rootView;

    @NonNull
    public final RecyclerView rvBannedUsers;

    @NonNull
    public final TextView title;

    @NonNull
    public final View touchClose;

    @NonNull
    public final TouchSlideLinearLayout tslLayout;

    /**
     * Private, so bind is the only caller; rootView and tslLayout arrive as the same object.
     */
    private CVpDialogBannedBinding(@NonNull TouchSlideLinearLayout rootView,
            @NonNull RecyclerView rvBannedUsers, @NonNull TextView title, @NonNull View touchClose,
            @NonNull TouchSlideLinearLayout tslLayout) {
        this.rootView = rootView;
        this.rvBannedUsers = rvBannedUsers;
        this.title = title;
        this.touchClose = touchClose;
        this.tslLayout = tslLayout;
    }

    /**
     * Returns the root as TouchSlideLinearLayout, so callers can use that type without a cast.
     */
    @Override
    @NonNull
    public TouchSlideLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogBannedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogBannedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false, so the inflater returns the new root for bind; when
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.c_vp_dialog_banned, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogBannedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only children of rootView are searched, which is why the root is not looked up by id
            // but taken directly further down.
            id = R.id.rvBannedUsers;
            RecyclerView rvBannedUsers = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvBannedUsers == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The layout id is touch_close and the field is touchClose; held as plain View, so no
            // cast is made.
            id = R.id.touch_close;
            View touchClose = ViewBindings.findChildViewById(rootView, id);
            if (touchClose == null) {
                break missingId;
            }
            // The root view itself is the tslLayout
            TouchSlideLinearLayout tslLayout = (TouchSlideLinearLayout) rootView;
            // Because rootView is cast twice to the same class, both fields point to one object; a
            // root of another class fails with ClassCastException after the three children were
            // found.
            return new CVpDialogBannedBinding((TouchSlideLinearLayout) rootView, rvBannedUsers,
                    title, touchClose, tslLayout);
        }
        // Turns the failing id into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
