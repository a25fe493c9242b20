/*
 * Binds the forward-confirm dialog layout: a confirm TextView and a content TextView under a
 * LinearLayout root. Both inflate overloads pass the new root to bind, which resolves the two
 * children in order. If one is missing, bind throws an exception naming it.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogForwardConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final TextView content;

    private CCtDialogForwardConfirmBinding(@NonNull LinearLayout rootView,
            @NonNull TextView confirm, @NonNull TextView content) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attachment, so the root's layout attributes are not resolved against a
     * parent.
     */
    @NonNull
    public static CCtDialogForwardConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogForwardConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the layout root rather than the parent; attachment
        // is handled separately below.
        View root = inflater.inflate(R.layout.c_ct_dialog_forward_confirm, parent, false);
        // When true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogForwardConfirmBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by resource name.
        int id;
        // If confirm is missing, content is never looked up and the message names confirm. If only
        // content is missing, id has already been changed to R.id.content before the break.
        missingId: {
            id = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // This cast requires the layout root to be a LinearLayout.
            return new CCtDialogForwardConfirmBinding((LinearLayout) rootView, confirm, content);
        }
        // Only reached via a break, so id is always assigned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
