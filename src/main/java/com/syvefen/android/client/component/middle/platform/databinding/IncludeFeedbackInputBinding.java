/*
 * Binds the include_feedback_input layout, a LinearLayout root holding an edit field and two text
 * views that are exposed as final fields. The inflate overloads create the tree and route it
 * through bind. bind looks up each child by id in a fixed order and calls the constructor only
 * once all of them are present. bind can also be called directly on a tree that was inflated
 * elsewhere.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeFeedbackInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final EditText contentEdit;

    @NonNull
    public final TextView limitText;

    @NonNull
    public final TextView submitText;

    private IncludeFeedbackInputBinding(@NonNull LinearLayout root, @NonNull EditText contentEdit,
            @NonNull TextView limitText, @NonNull TextView submitText) {
        this.root = root;
        this.contentEdit = contentEdit;
        this.limitText = limitText;
        this.submitText = submitText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static IncludeFeedbackInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeFeedbackInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and attaching afterwards means parent only provides layout
        // parameters; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.include_feedback_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeFeedbackInputBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups run in the order contentEdt, limitTv, submitTv; if both of the last two are
            // missing, only limitTv is reported, because the block is left at the first null.
            id = R.id.contentEdt;
            EditText contentEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (contentEdit == null) {
                break missingId;
            }

            id = R.id.limitTv;
            TextView limitText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (limitText == null) {
                break missingId;
            }

            id = R.id.submitTv;
            TextView submitText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (submitText == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if the layout's root is
            // some other type, even when all three children were found.
            return new IncludeFeedbackInputBinding((LinearLayout) rootView, contentEdit, limitText,
                    submitText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
