/*
 * Binds the delete-menu dialog layout to typed references: a cancel TextView, a delete-notice
 * LinearLayout and a name TextView under a LinearLayout root. Both inflate overloads end in bind,
 * which looks up each child by ID in a fixed order. It then either builds the binding or throws an
 * exception naming the first view it could not find.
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

/**
 * Holds view references that are resolved once in bind, so callers reach views without repeated
 * lookups. The private constructor means instances come only from the static factories.
 */
public final class CCtDialogDeleteMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final LinearLayout btnDeleteNotice;

    @NonNull
    public final TextView tvName;

    private CCtDialogDeleteMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
            @NonNull LinearLayout btnDeleteNotice, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnDeleteNotice = btnDeleteNotice;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attachment, so the root's layout attributes are not resolved against
     * any parent.
     */
    @NonNull
    public static CCtDialogDeleteMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogDeleteMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the layout root rather than the parent, which bind
        // needs; attaching is done on the next lines instead.
        View root = inflater.inflate(R.layout.c_ct_dialog_delete_menu, parent, false);
        // When true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogDeleteMenuBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by resource name.
        int id;
        // Lookups run in the order cancel, delete notice, name. If btn_delete_notice is absent, id
        // still holds R.id.btn_delete_notice at the break, tv_name is never looked up, and the
        // message names btn_delete_notice.
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_delete_notice;
            LinearLayout btnDeleteNotice = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteNotice == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout; any other root type fails this cast with
            // ClassCastException even when every child was found.
            return new CCtDialogDeleteMenuBinding((LinearLayout) rootView, btnCancel,
                    btnDeleteNotice, tvName);
        }
        // Reached only through a break, so id holds the ID of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
