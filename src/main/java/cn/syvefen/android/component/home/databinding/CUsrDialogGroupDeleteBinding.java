/*
 * Binds the c_usr_dialog_group_delete layout: a LinearLayout root with a LinearLayout content area
 * and a delete text view. bind looks up both children by id and throws a NullPointerException
 * naming the first one missing. The inflate overloads inflate the layout and end in bind.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrDialogGroupDeleteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A descendant found by id, not the root itself, because findChildViewById never matches the
     * root.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView deleteTv;

    private CUsrDialogGroupDeleteBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull TextView deleteTv) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.deleteTv = deleteTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrDialogGroupDeleteBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up id, so a missing view can be reported by name.
        int id;
        // Either null lookup breaks out of this block to the throw below.
        missingId: {
            id = R.id.contentLayout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.deleteTv;
            TextView deleteTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deleteTv == null) {
                break missingId;
            }

            // Reached only when both children are found; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new CUsrDialogGroupDeleteBinding((LinearLayout) rootView, contentLayout, deleteTv);
        }
        // Example: if contentLayout is missing, id holds R.id.contentLayout and deleteTv is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CUsrDialogGroupDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrDialogGroupDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the layout's own root for bind; attaching is done separately below, and
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.c_usr_dialog_group_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
