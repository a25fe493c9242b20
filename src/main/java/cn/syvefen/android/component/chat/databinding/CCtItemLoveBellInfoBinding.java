/*
 * Binds the c_ct_item_love_bell_info layout, a ConstraintLayout root with a RecyclerView
 * (label_list) and a TextView (label_title), to final fields. The inflate overloads create the
 * view and pass it to bind. bind returns a binding once both children are found, and otherwise
 * throws an exception naming the first one that is missing.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemLoveBellInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Only the view reference is bound. Nothing here sets an adapter or a layout manager on this
     * RecyclerView.
     */
    @NonNull
    public final RecyclerView labelList;
    @NonNull
    public final TextView labelTitle;

    /**
     * Private, so instances come from bind alone, after both lookups have passed.
     */
    private CCtItemLoveBellInfoBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull RecyclerView labelList, @NonNull TextView labelTitle) {
        this.rootView = rootView;
        this.labelList = labelList;
        this.labelTitle = labelTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemLoveBellInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemLoveBellInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // attachToParent is handled by the addView call below rather than by the inflater, and it
        // needs a non-null parent when true.
        View root = inflater.inflate(R.layout.c_ct_item_love_bell_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemLoveBellInfoBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // label_list is checked first, so if both children are absent the exception names
            // label_list.
            id = R.id.label_list;
            RecyclerView labelList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (labelList == null) {
                break missingId;
            }

            id = R.id.label_title;
            TextView labelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelTitle == null) {
                break missingId;
            }

            return new CCtItemLoveBellInfoBinding((ConstraintLayout) rootView, labelList, labelTitle);
        }
        // Reached only through a break, with id holding the missing view's id, which becomes the
        // resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
