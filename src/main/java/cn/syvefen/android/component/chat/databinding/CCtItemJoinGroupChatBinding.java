/*
 * Binds the c_ct_item_join_group_chat layout, a RelativeLayout root with two TextViews (text and
 * tv_handle), to final fields. The inflate methods create the view and pass it to bind. bind
 * returns the binding once both children are found, and otherwise throws and names the first one
 * that is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemJoinGroupChatBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView tvHandle;

    /**
     * Private, so an instance can only be created through bind's presence checks.
     */
    private CCtItemJoinGroupChatBinding(@NonNull RelativeLayout rootView, @NonNull TextView text,
                                        @NonNull TextView tvHandle) {
        this.rootView = rootView;
        this.text = text;
        this.tvHandle = tvHandle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemJoinGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemJoinGroupChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // attachToParent is not passed to the inflater. The view is added to parent here instead,
        // which needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.c_ct_item_join_group_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemJoinGroupChatBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // If text is missing, tv_handle is never looked up and the error names text alone.
            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.tv_handle;
            TextView tvHandle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHandle == null) {
                break missingId;
            }

            // The cast needs the supplied or inflated root to be a RelativeLayout, or a
            // ClassCastException follows.
            return new CCtItemJoinGroupChatBinding((RelativeLayout) rootView, text, tvHandle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
