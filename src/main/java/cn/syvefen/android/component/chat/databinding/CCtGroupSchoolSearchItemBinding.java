/*
 * Wraps the school search result item layout, exposing its root and the school name text view as
 * typed fields. Inflating goes through bind, and bind throws a NullPointerException naming the id
 * when the text view is absent.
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

public final class CCtGroupSchoolSearchItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, because bind casts the root for it instead of searching.
     */
    @NonNull
    public final ConstraintLayout itemAll;

    @NonNull
    public final TextView tvSchoolName;

    private CCtGroupSchoolSearchItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout itemAll, @NonNull TextView tvSchoolName) {
        this.rootView = rootView;
        this.itemAll = itemAll;
        this.tvSchoolName = tvSchoolName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupSchoolSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupSchoolSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here. Adding happens below, and only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_group_school_search_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupSchoolSearchItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // With one lookup, the error path can only ever report R.id.tvSchoolName.
        missingId: {
            // A root that is not a ConstraintLayout fails here with ClassCastException, before the
            // lookup.
            ConstraintLayout itemAll = (ConstraintLayout) rootView;

            id = R.id.tvSchoolName;
            TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
            if (tvSchoolName == null) {
                break missingId;
            }

            return new CCtGroupSchoolSearchItemBinding((ConstraintLayout) rootView, itemAll, tvSchoolName
            );
        }
        // The numeric id becomes its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
