/*
 * Gives typed access to the c_ct_act_fragment_content layout, a ConstraintLayout root holding one
 * required FrameLayout with id c_ct_fl_container. inflate builds the tree and passes the root to
 * bind, which throws a NullPointerException naming that id if it is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtActFragmentContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout cCtFlContainer;

    private CCtActFragmentContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout cCtFlContainer) {
        this.rootView = rootView;
        this.cCtFlContainer = cCtFlContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActFragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActFragmentContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; addView does the attaching so bind receives root.
        View root = inflater.inflate(R.layout.c_ct_act_fragment_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActFragmentContentBinding bind(@NonNull View rootView) {
        // With a single view there is no labeled block; the one null check below handles the
        // failure directly.
        int id = R.id.c_ct_fl_container;
        FrameLayout cCtFlContainer = ViewBindings.findChildViewById(rootView, id);
        if (cCtFlContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast to ConstraintLayout only after the container is found, so a wrong root
        // type fails here with a ClassCastException.
        return new CCtActFragmentContentBinding((ConstraintLayout) rootView, cCtFlContainer);
    }
}
