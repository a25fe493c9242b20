/*
 * Binds the c_ct_group_chat_im_record layout, a ConstraintLayout root with a TextView clear and a
 * RecyclerView im_record, exposed as imRecord. inflate creates the tree and forwards the root to
 * bind, which finds clear and then im_record by id and builds the binding. The first id not found
 * is reported in a NullPointerException, so no partial binding is returned.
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

public final class CCtGroupChatImRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView clear;

    @NonNull
    public final RecyclerView imRecord;

    private CCtGroupChatImRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView clear,
                                        @NonNull RecyclerView imRecord) {
        this.rootView = rootView;
        this.clear = clear;
        this.imRecord = imRecord;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupChatImRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupChatImRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // inflate is told not to attach, so it returns the layout root; attaching, when asked for,
        // is done by the addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_group_chat_im_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupChatImRecordBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            id = R.id.clear;
            TextView clear = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            // Looked up only after clear is found, so if both are missing the message names clear.
            id = R.id.im_record;
            RecyclerView imRecord = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (imRecord == null) {
                break missingId;
            }

            // The root cast needs a ConstraintLayout at the top of the layout.
            return new CCtGroupChatImRecordBinding((ConstraintLayout) rootView, clear, imRecord);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
