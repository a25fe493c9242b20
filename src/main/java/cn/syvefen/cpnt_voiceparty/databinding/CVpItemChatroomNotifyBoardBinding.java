/*
 * Binds the chat room notify board item layout, a RelativeLayout root with one TextView, to a
 * typed holder. inflate creates the views, and bind resolves the single child by id, throwing if
 * it is absent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemChatroomNotifyBoardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView name;

    private CVpItemChatroomNotifyBoardBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView name) {
        this.rootView = rootView;
        this.name = name;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemChatroomNotifyBoardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view is neither attached nor given parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemChatroomNotifyBoardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view; the explicit addView does, and it needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_item_chatroom_notify_board, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemChatroomNotifyBoardBinding bind(@NonNull View rootView) {
        int id;
        // The single lookup for name; a null result breaks out with id still set, so the message
        // can name it.
        missingId: {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new CVpItemChatroomNotifyBoardBinding((RelativeLayout) rootView, name);
        }
        // Converts the missing numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
