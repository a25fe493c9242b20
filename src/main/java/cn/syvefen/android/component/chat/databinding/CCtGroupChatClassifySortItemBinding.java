/*
 * Binds the c_ct_group_chat_classify_sort_item layout, a ConstraintLayout root with the children
 * selectTag and tvSortTitle. inflate produces the tree and passes its root to bind, which finds
 * selectTag and then tvSortTitle by id and builds the binding from them. A missing child ends bind
 * with a NullPointerException naming that id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtGroupChatClassifySortItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as a plain View, so any view class placed under selectTag binds.
     */
    @NonNull
    public final View selectTag;

    @NonNull
    public final TextView tvSortTitle;

    private CCtGroupChatClassifySortItemBinding(@NonNull ConstraintLayout rootView, @NonNull View selectTag,
                                                @NonNull TextView tvSortTitle) {
        this.rootView = rootView;
        this.selectTag = selectTag;
        this.tvSortTitle = tvSortTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupChatClassifySortItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupChatClassifySortItemBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; the root is returned unattached and is added
        // below when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_group_chat_classify_sort_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupChatClassifySortItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            id = R.id.selectTag;
            View selectTag = ViewBindings.findChildViewById(rootView, id);
            if (selectTag == null) {
                break missingId;
            }

            id = R.id.tvSortTitle;
            TextView tvSortTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            // Reached only when selectTag exists, so a message naming tvSortTitle means selectTag
            // was found.
            if (tvSortTitle == null) {
                break missingId;
            }

            // The layout's root element must be a ConstraintLayout for this cast to succeed.
            return new CCtGroupChatClassifySortItemBinding((ConstraintLayout) rootView, selectTag, tvSortTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
