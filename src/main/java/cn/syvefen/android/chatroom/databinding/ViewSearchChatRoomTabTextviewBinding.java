/*
 * Binds the view_search_chat_room_tab_textview tree, a ConstraintLayout root holding a tab label
 * and a line view. inflate creates the tree from the layout and always passes its root on to bind.
 * bind finds both children by ID and builds the binding only when both exist; otherwise it throws
 * with the missing ID's resource name.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;

import androidx.viewbinding.ViewBindings;

public final class ViewSearchChatRoomTabTextviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTab;

    @NonNull
    public final View viewLine;

    private ViewSearchChatRoomTabTextviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvTab, @NonNull View viewLine) {
        this.rootView = rootView;
        this.tvTab = tvTab;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSearchChatRoomTabTextviewBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it still holds the ID that failed. If
        // tv_tab is absent, the message names tv_tab and viewLine is never searched.
        missingId: {
            id = R.id.tv_tab;
            TextView tvTab = ViewBindings.findChildViewById(rootView, id);
            if (tvTab == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The unchecked cast means the layout's root must be a ConstraintLayout; any other
            // root type throws ClassCastException here.
            return new ViewSearchChatRoomTabTextviewBinding((ConstraintLayout) rootView, tvTab,
                    viewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewSearchChatRoomTabTextviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSearchChatRoomTabTextviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the inflated root itself; attaching is done
        // separately by addView, and bind then searches under that root.
        View root = inflater.inflate(R.layout.view_search_chat_room_tab_textview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
