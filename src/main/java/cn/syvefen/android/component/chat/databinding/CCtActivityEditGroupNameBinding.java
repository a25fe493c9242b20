/*
 * Binds layout c_ct_activity_edit_group_name to typed fields: two TextViews, an EditText, a
 * RelativeLayout and a plain View, all under a RelativeLayout root. bind looks up the five views
 * by id in field order and passes them to the private constructor. Both inflate overloads end in
 * bind. A missing view ends binding with a NullPointerException that names its resource id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtActivityEditGroupNameBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView groupNameHint;

    @NonNull
    public final EditText modifySignContent;

    @NonNull
    public final TextView modifySignSize;

    @NonNull
    public final RelativeLayout rlEdit;

    /**
     * Typed as a plain View, so callers get no widget-specific methods on it without a cast.
     */
    @NonNull
    public final View splitLine;

    private CCtActivityEditGroupNameBinding(@NonNull RelativeLayout rootView, @NonNull TextView groupNameHint, @NonNull EditText modifySignContent, @NonNull TextView modifySignSize, @NonNull RelativeLayout rlEdit, @NonNull View splitLine) {
        this.rootView = rootView;
        this.groupNameHint = groupNameHint;
        this.modifySignContent = modifySignContent;
        this.modifySignSize = modifySignSize;
        this.rlEdit = rlEdit;
        this.splitLine = splitLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtActivityEditGroupNameBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The first null result breaks out of this block with id still set, which sends control to
        // the error path below.
        missingId: {
            id = R.id.group_name_hint;
            TextView groupNameHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (groupNameHint == null) {
                break missingId;
            }
            id = R.id.modify_sign_content;
            EditText modifySignContent = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (modifySignContent == null) {
                break missingId;
            }
            id = R.id.modify_sign_size;
            TextView modifySignSize = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (modifySignSize == null) {
                break missingId;
            }
            id = R.id.rlEdit;
            RelativeLayout rlEdit = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlEdit == null) {
                break missingId;
            }
            id = R.id.split_line;
            // No cast is applied, so a view of any type with id split_line satisfies this lookup.
            // The other lookups cast, and throw ClassCastException on a type mismatch.
            View splitLine = ViewBindings.findChildViewById(rootView, id);
            if (splitLine == null) {
                break missingId;
            }
            return new CCtActivityEditGroupNameBinding((RelativeLayout) rootView, groupNameHint, modifySignContent, modifySignSize, rlEdit, splitLine);
        }
        // getResourceName gives the full resource name of the failing id, so the message names the
        // view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtActivityEditGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attachment, so the root's layout params are
        // not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityEditGroupNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater. The root is added by hand below, so
        // bind receives the layout root and not the parent.
        View rootView = inflater.inflate(R.layout.c_ct_activity_edit_group_name, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
