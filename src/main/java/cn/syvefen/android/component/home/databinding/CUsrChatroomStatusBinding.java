/*
 * Inflates or binds the layout c_usr_chatroom_status, finds its single TextView by id and wraps it
 * together with the ConstraintLayout root.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrChatroomStatusBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView chatroomStatusTv;

    private CUsrChatroomStatusBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView chatroomStatusTv) {
        this.rootView = rootView;
        this.chatroomStatusTv = chatroomStatusTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrChatroomStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrChatroomStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here makes the inflater return the inflated root itself; the manual
        // addView below handles attachment, and it requires a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.c_usr_chatroom_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrChatroomStatusBinding bind(@NonNull View rootView) {
        // With only one lookup there is no labeled block; the id is checked and reported right
        // away.
        int id = R.id.chatroom_status_tv;
        // A view under this id that is not a TextView throws ClassCastException at this cast
        // rather than reaching the null check.
        TextView chatroomStatusTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (chatroomStatusTv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout's top element to be a ConstraintLayout.
        return new CUsrChatroomStatusBinding((ConstraintLayout) rootView, chatroomStatusTv);
    }
}
