/*
 * Binds the c_ct_dialog_group_dynamic_more_item layout, a CardView root holding one
 * GroupChatRoomView, to the roomView field. inflate passes the inflated root to bind, which needs
 * just one lookup and so checks it directly instead of through a labeled block.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.cg.view.GroupChatRoomView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogGroupDynamicMoreItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final GroupChatRoomView roomView;

    private CCtDialogGroupDynamicMoreItemBinding(@NonNull CardView rootView,
            @NonNull GroupChatRoomView roomView) {
        this.rootView = rootView;
        this.roomView = roomView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogGroupDynamicMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogGroupDynamicMoreItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the CardView root for bind. parent only
        // supplies layout params and, when attachToParent is true, must be non-null for addView.
        View root = inflater.inflate(R.layout.c_ct_dialog_group_dynamic_more_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogGroupDynamicMoreItemBinding bind(@NonNull View rootView) {
        int id = R.id.roomView;
        // Throws ClassCastException if the view with id roomView is of some other class.
        GroupChatRoomView roomView = (GroupChatRoomView) ViewBindings.findChildViewById(rootView, id);
        if (roomView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a CardView, or the cast throws ClassCastException.
        return new CCtDialogGroupDynamicMoreItemBinding((CardView) rootView, roomView);
    }
}
