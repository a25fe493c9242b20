/*
 * Wraps the school item layout so callers get its root and its three text views as typed fields
 * instead of repeated lookups. Callers either inflate the layout, which then binds it, or bind a
 * root that is already inflated. Both paths end in bind, which throws a NullPointerException
 * naming the first required view it cannot find.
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

public final class CCtGroupSchoolItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same ConstraintLayout object as rootView, because bind casts the root itself for
     * this field rather than looking it up.
     */
    @NonNull
    public final ConstraintLayout itemAll;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvSchoolDesc;

    @NonNull
    public final TextView tvSchoolName;

    private CCtGroupSchoolItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout itemAll, @NonNull TextView tvEdit, @NonNull TextView tvSchoolDesc, @NonNull TextView tvSchoolName) {
        this.rootView = rootView;
        this.itemAll = itemAll;
        this.tvEdit = tvEdit;
        this.tvSchoolDesc = tvSchoolDesc;
        this.tvSchoolName = tvSchoolName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupSchoolItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupSchoolItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching is off gives the new root the parent's layout params
        // without adding it, and adding is done separately below. When attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.c_ct_group_school_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupSchoolItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break leaves id at the last id tried. For example, if tvEdit is found but tvSchoolDesc
        // is not, id is R.id.tvSchoolDesc when control reaches the error below, and tvSchoolName
        // is never searched.
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException first.
            ConstraintLayout itemAll = (ConstraintLayout) rootView;

            id = R.id.tvEdit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tvSchoolDesc;
            TextView tvSchoolDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvSchoolDesc == null) {
                break missingId;
            }

            id = R.id.tvSchoolName;
            TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
            if (tvSchoolName == null) {
                break missingId;
            }

            return new CCtGroupSchoolItemBinding((ConstraintLayout) rootView, itemAll, tvEdit,
                    tvSchoolDesc, tvSchoolName);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
