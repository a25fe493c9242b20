/*
 * Wraps the add-contact dialog layout with typed access to its name field, title, and the cancel
 * and confirm texts. Both inflate methods build c_st_add_contact_dialog and end in bind, which a
 * caller may also use on an existing view; bind resolves the four views by ID and constructs the
 * object only when all are present.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

public final class CStAddContactDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etAddContactName;

    @NonNull
    public final TextView tvAddContactTitle;

    @NonNull
    public final TextView tvCancelAddContact;

    @NonNull
    public final TextView tvConfirmAddContact;

    private CStAddContactDialogBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etAddContactName, @NonNull TextView tvAddContactTitle,
            @NonNull TextView tvCancelAddContact, @NonNull TextView tvConfirmAddContact) {
        this.rootView = rootView;
        this.etAddContactName = etAddContactName;
        this.tvAddContactTitle = tvAddContactTitle;
        this.tvCancelAddContact = tvCancelAddContact;
        this.tvConfirmAddContact = tvConfirmAddContact;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CStAddContactDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is returned unattached and without parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStAddContactDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_st_add_contact_dialog, parent, false);
        if (attachToParent) {
            // Attached only after inflating, so root is still the new layout when it goes to bind.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStAddContactDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        missingId: {
            // Order is et_add_contact_name, tv_add_contact_title, tv_cancel_add_contact,
            // tv_confirm_add_contact; if the last three were all absent, only tv_add_contact_title
            // appears in the error.
            id = R.id.et_add_contact_name;
            EditText etAddContactName = ViewBindings.findChildViewById(rootView, id);
            if (etAddContactName == null) {
                break missingId;
            }

            id = R.id.tv_add_contact_title;
            TextView tvAddContactTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAddContactTitle == null) {
                break missingId;
            }

            id = R.id.tv_cancel_add_contact;
            TextView tvCancelAddContact = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelAddContact == null) {
                break missingId;
            }

            id = R.id.tv_confirm_add_contact;
            TextView tvConfirmAddContact = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmAddContact == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null; the cast needs the layout's
            // top element to be a LinearLayout.
            return new CStAddContactDialogBinding((LinearLayout) rootView, etAddContactName,
                    tvAddContactTitle, tvCancelAddContact, tvConfirmAddContact);
        }
        // Throwing rather than returning null means callers of bind and inflate never receive a
        // partly bound object.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
