/*
 * Wraps a header card layout whose only required child is a custom group square header view.
 * Inflating always ends in bind. bind looks that child up first and casts the root afterwards, so
 * a missing child is reported by id before the root's type is checked.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.group.view.GroupSquareHeadView;

import androidx.viewbinding.ViewBindings;

public final class CCtGroupSquareHeadCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The one child view callers use. It is found by id under the root, unlike the root-cast
     * fields in the item bindings.
     */
    @NonNull
    public final GroupSquareHeadView groupSquareHeadCard;

    private CCtGroupSquareHeadCardBinding(@NonNull ConstraintLayout rootView, @NonNull GroupSquareHeadView groupSquareHeadCard) {
        this.rootView = rootView;
        this.groupSquareHeadCard = groupSquareHeadCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupSquareHeadCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupSquareHeadCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params. The root is added below, and only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_group_square_head_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupSquareHeadCardBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // With one lookup, the error path can only name R.id.groupSquareHeadCard.
            id = R.id.groupSquareHeadCard;
            GroupSquareHeadView groupSquareHeadCard = ViewBindings.findChildViewById(rootView, id);
            if (groupSquareHeadCard == null) {
                break missingId;
            }

            // The cast runs only after the lookup succeeds, and it throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new CCtGroupSquareHeadCardBinding((ConstraintLayout) rootView, groupSquareHeadCard
            );
        }
        // The numeric id becomes its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
