/*
 * Holds the ConstraintLayout root of the c_ct_im_record_item layout and its one required TextView.
 * inflate creates the root and optionally adds it to a parent. bind then finds the text view or
 * throws.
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

public final class CCtImRecordItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textRecord;

    private CCtImRecordItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView textRecord) {
        this.rootView = rootView;
        this.textRecord = textRecord;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtImRecordItemBinding bind(@NonNull View rootView) {
        // With a single lookup no labeled block is needed; a miss throws right away with the id's
        // resource name, of the form package:id/text_record.
        int id;
        id = R.id.text_record;
        TextView textRecord = ViewBindings.findChildViewById(rootView, id);
        if (textRecord == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
        return new CCtImRecordItemBinding((ConstraintLayout) rootView, textRecord);
    }

    @NonNull
    public static CCtImRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtImRecordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is this layout's root; when attachToParent
        // is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.c_ct_im_record_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
