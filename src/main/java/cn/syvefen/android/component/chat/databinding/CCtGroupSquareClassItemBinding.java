/*
 * Wraps a class entry item of the group square, exposing its root, an image and two text views as
 * typed fields. Inflation always ends in bind. The root is cast first, then three views are looked
 * up in order, and the first one absent ends in a NullPointerException naming its id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtGroupSquareClassItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, because bind casts the root for this field rather than
     * looking it up.
     */
    @NonNull
    public final ConstraintLayout classItem;

    @NonNull
    public final ImageView ivGroupClass;

    @NonNull
    public final TextView tvGroupClass;

    @NonNull
    public final TextView tvGroupClassSub;

    private CCtGroupSquareClassItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout classItem, @NonNull ImageView ivGroupClass, @NonNull TextView tvGroupClass, @NonNull TextView tvGroupClassSub) {
        this.rootView = rootView;
        this.classItem = classItem;
        this.ivGroupClass = ivGroupClass;
        this.tvGroupClass = tvGroupClass;
        this.tvGroupClassSub = tvGroupClassSub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupSquareClassItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupSquareClassItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only lends layout params here. The root is added below, and only when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_group_square_class_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupSquareClassItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break leaves id at the view that was not found. For example, if ivGroupClass and
        // tvGroupClass exist but tvGroupClassSub does not, id is R.id.tvGroupClassSub when the
        // error is built.
        missingId: {
            // The cast precedes all lookups, so a root of another type throws ClassCastException
            // before any view is searched.
            ConstraintLayout classItem = (ConstraintLayout) rootView;

            id = R.id.ivGroupClass;
            ImageView ivGroupClass = ViewBindings.findChildViewById(rootView, id);
            if (ivGroupClass == null) {
                break missingId;
            }

            id = R.id.tvGroupClass;
            TextView tvGroupClass = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupClass == null) {
                break missingId;
            }

            id = R.id.tvGroupClassSub;
            TextView tvGroupClassSub = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupClassSub == null) {
                break missingId;
            }

            return new CCtGroupSquareClassItemBinding((ConstraintLayout) rootView, classItem,
                    ivGroupClass, tvGroupClass, tvGroupClassSub);
        }
        // The numeric id is converted to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
