/*
 * Binds an empty-state layout whose root is a NestedScrollView with one TextView. Both inflate
 * overloads create the tree and pass it to bind. bind finds that text by id, reuses the root as
 * refreshEmpty, and throws naming the id if the text is missing.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrLayoutUserFollowGroupEmptyBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView headerEmpty;

    /**
     * refreshEmpty is the root view itself, identical to getRoot().
     */
    @NonNull
    public final NestedScrollView refreshEmpty;

    private CUsrLayoutUserFollowGroupEmptyBinding(@NonNull NestedScrollView rootView, @NonNull TextView headerEmpty,
            @NonNull NestedScrollView refreshEmpty) {
        this.rootView = rootView;
        this.headerEmpty = headerEmpty;
        this.refreshEmpty = refreshEmpty;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrLayoutUserFollowGroupEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrLayoutUserFollowGroupEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes layout params; attaching follows below and then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.c_usr_layout_user_follow_group_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrLayoutUserFollowGroupEmptyBinding bind(@NonNull View rootView) {
        // With one lookup, the failure path can only report header_empty.
        int id;
        missingId: {
            id = R.id.header_empty;
            TextView headerEmpty = ViewBindings.findChildViewById(rootView, id);
            if (headerEmpty == null) {
                break missingId;
            }

            // The root must be a NestedScrollView, or this cast throws.
            NestedScrollView refreshEmpty = (NestedScrollView) rootView;

            return new CUsrLayoutUserFollowGroupEmptyBinding((NestedScrollView) rootView, headerEmpty, refreshEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
