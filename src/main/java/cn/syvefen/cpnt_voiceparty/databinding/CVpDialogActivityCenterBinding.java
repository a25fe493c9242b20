/*
 * Binds the c_vp_dialog_activity_center layout, whose ConstraintLayout root must contain a
 * RecyclerView with id rvActivity. inflate creates the tree, and bind checks for that one child
 * before wrapping both views in a binding.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogActivityCenterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvActivity;

    private CVpDialogActivityCenterBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvActivity) {
        this.rootView = rootView;
        this.rvActivity = rvActivity;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogActivityCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogActivityCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When parent is non-null it supplies the root's layout params, but the root is attached
        // only if attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_dialog_activity_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogActivityCenterBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id kept for the error message.
        int id;
        // With a single child there are two outcomes: rvActivity is found and the binding is
        // returned, or id still holds R.id.rvActivity and the error names it.
        missingId: {
            id = R.id.rvActivity;
            RecyclerView rvActivity = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvActivity == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout, or a child under rvActivity that is not a
            // RecyclerView, throws a ClassCastException instead of the missing-view error.
            return new CVpDialogActivityCenterBinding((ConstraintLayout) rootView, rvActivity);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
