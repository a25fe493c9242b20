/*
 * Inflates or binds the c_lg_dialog_ban layout, a ConstraintLayout root with three TextViews:
 * message, no and yes. bind looks them up in that order below the root and throws
 * NullPointerException with the resource name of the first missing one. inflate always routes
 * through bind, so any binding it returns holds all three.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.login.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view Binding class for the layout: [c_lg_dialog_ban.xml]
 */
public final class CLgDialogBanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView message;
    @NonNull
    public final TextView no;
    @NonNull
    public final TextView yes;

    private CLgDialogBanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView message,
            @NonNull TextView no, @NonNull TextView yes) {
        this.rootView = rootView;
        this.message = message;
        this.no = no;
        this.yes = yes;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CLgDialogBanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgDialogBanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only gives layout params; the root is attached
        // afterwards, before bind checks its children.
        View root = inflater.inflate(R.layout.c_lg_dialog_ban, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CLgDialogBanBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // With all three views present the block returns. A break lands on the throw below with id
        // naming the failed lookup, e.g. R.id.no when message exists but no does not.
        missingId: {
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.no;
            TextView no = ViewBindings.findChildViewById(rootView, id);
            if (no == null) {
                break missingId;
            }

            id = R.id.yes;
            TextView yes = ViewBindings.findChildViewById(rootView, id);
            if (yes == null) {
                break missingId;
            }

            // The ConstraintLayout cast of rootView happens only after every lookup passes, so a
            // wrong root type throws ClassCastException here.
            return new CLgDialogBanBinding((ConstraintLayout) rootView, message, no, yes);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
