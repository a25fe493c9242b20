/*
 * Wraps the c_vp_dialog_chatroom_notify_board layout: a ConstraintLayout root holding a
 * RecyclerView and two TextViews. The inflate overloads pass the inflated root to bind. bind looks
 * up recyclerView, title and tv_close in that order and throws on the first one missing. rlHead is
 * not a separate child: bind assigns it the root itself.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogChatroomNotifyBoardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Same object as rootView and getRoot(), not a view found by id.
     */
    @NonNull
    public final ConstraintLayout rlHead;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvClose;

    /**
     * Private, so instances come only from bind, which passes the root both as rootView and as
     * rlHead.
     */
    private CVpDialogChatroomNotifyBoardBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rlHead, @NonNull TextView title, @NonNull TextView tvClose) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.rlHead = rlHead;
        this.title = title;
        this.tvClose = tvClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpDialogChatroomNotifyBoardBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            // Taken from the root by cast rather than by lookup, so no id check guards it. The
            // cast runs after recyclerView is found, so a root that is not a ConstraintLayout
            // throws ClassCastException only once that lookup has passed.
            ConstraintLayout rlHead = (ConstraintLayout) rootView;
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.tv_close;
                TextView tvClose = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvClose != null) {
                    return new CVpDialogChatroomNotifyBoardBinding((ConstraintLayout) rootView, recyclerView, rlHead, title, tvClose);
                }
            }
        }
        // For example, with recyclerView and title found but tv_close missing, id is R.id.tv_close
        // here and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpDialogChatroomNotifyBoardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from a parent and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogChatroomNotifyBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout root, with the parent only lending
        // layout params. With attachToParent true and a null parent, the addView call next throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.c_vp_dialog_chatroom_notify_board, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
