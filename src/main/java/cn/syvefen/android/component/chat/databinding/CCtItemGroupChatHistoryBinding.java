/*
 * Binds the c_ct_item_group_chat_history layout, a LinearLayout root holding one TextView. The
 * inflate methods create the layout and call bind, which finds the TextView by id. If it is
 * absent, bind throws a NullPointerException with that id's resource name.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemGroupChatHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvHistory;

    private CCtItemGroupChatHistoryBinding(@NonNull LinearLayout rootView,
                                           @NonNull TextView tvHistory) {
        this.rootView = rootView;
        this.tvHistory = tvHistory;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemGroupChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemGroupChatHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the item's root is returned. addView attaches it only
        // when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.c_ct_item_group_chat_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemGroupChatHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Leaving the block early means the view with the current id was not found.
        missingId:
        {
            id = R.id.tvHistory;
            // Only the root's children are searched, so an id placed on the root itself would not
            // satisfy this lookup.
            TextView tvHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHistory == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new CCtItemGroupChatHistoryBinding((LinearLayout) rootView, tvHistory);
        }
        // Reached only when tvHistory was not found, so id is always R.id.tvHistory here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
