/*
 * Wraps the new_year_virtual_layout view tree in an object that holds its ConstraintLayout root
 * and the TextViews tvExit, tvJoin and tvTitle, each found by ID. Both inflate overloads end in
 * bind, and bind is the only place an instance is built. Once a binding exists, every public field
 * is non-null.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class NewYearVirtualLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final TextView tvJoin;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so only bind can create an instance, and bind calls it only after all three lookups
     * have succeeded.
     */
    private NewYearVirtualLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvExit,
                                        @NonNull TextView tvJoin, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvExit = tvExit;
        this.tvJoin = tvJoin;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewYearVirtualLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewYearVirtualLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it. attachToRoot stays
        // false and the next step does the attaching, so a true attachToParent with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.new_year_virtual_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewYearVirtualLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves id holding the first absent ID in the
        // order tv_exit, tv_join, tv_title, and that ID is the one the message reports.
        missingId: {
            id = R.id.tv_exit;
            TextView tvExit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExit == null) {
                break missingId;
            }

            id = R.id.tv_join;
            TextView tvJoin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvJoin == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root view is not a ConstraintLayout.
            return new NewYearVirtualLayoutBinding((ConstraintLayout) rootView, tvExit, tvJoin,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
