/*
 * Keeps final references to the required child views of the post_authority_dialog_fragment layout,
 * whose root is a CoordinatorLayout. inflate inflates that layout and passes the root to bind, or
 * bind can be called on an existing tree. bind looks up four ids in order and throws at the first
 * one that is absent, so each field of a returned binding is non-null.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class PostAuthorityDialogFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ConstraintLayout cltContent;

    /**
     * Plain View, so whatever widget carries the divider id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvCancel;

    private PostAuthorityDialogFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ConstraintLayout cltContent, @NonNull View divider,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.cltContent = cltContent;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostAuthorityDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostAuthorityDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left false so the inflater only uses the parent for layout params. The
        // manual addView below attaches when requested.
        View root = inflater.inflate(R.layout.post_authority_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostAuthorityDialogFragmentBinding bind(@NonNull View rootView) {
        // Holds the id currently being searched, which the error path reads after a break.
        int id;
        missingId: {
            // Checks stop at the first miss. With both cltContent and tvCancel absent, only
            // cltContent is reported.
            id = R.id.cltContent;
            ConstraintLayout cltContent = ViewBindings.findChildViewById(rootView, id);
            if (cltContent == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // Reached only when all four views were found. The root must be a CoordinatorLayout,
            // or this cast throws ClassCastException.
            return new PostAuthorityDialogFragmentBinding((CoordinatorLayout) rootView, cltContent,
                    divider, recyclerView, tvCancel);
        }
        // Reports the missing view by its resource name inside a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
