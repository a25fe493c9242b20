/*
 * Binds an empty-state layout whose ConstraintLayout root holds one required text view. bind
 * exposes the root both as getRoot() and as layoutPreviewGroupEmpty, then looks up tv_empty by ID.
 * It throws an exception naming that ID if the view is absent. Both inflate overloads end in bind.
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

public final class CCtGroupPreviewEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView, not a separate child.
     */
    @NonNull
    public final ConstraintLayout layoutPreviewGroupEmpty;

    @NonNull
    public final TextView tvEmpty;

    private CCtGroupPreviewEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutPreviewGroupEmpty, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.layoutPreviewGroupEmpty = layoutPreviewGroupEmpty;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupPreviewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupPreviewEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_group_preview_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupPreviewEmptyBinding bind(@NonNull View rootView) {

        // id holds the first required view that could not be found
        int id;
        missingId: {
            // Taken from the root by a cast rather than by lookup, so it is never reported as
            // missing. A root that is not a ConstraintLayout fails here with ClassCastException
            // before any lookup runs.
            ConstraintLayout layoutPreviewGroupEmpty = (ConstraintLayout) rootView;

            // The only lookup, so id is always assigned before the one possible break, and the
            // message below always names tv_empty.
            id = R.id.tv_empty;
            TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            return new CCtGroupPreviewEmptyBinding((ConstraintLayout) rootView, layoutPreviewGroupEmpty, tvEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
