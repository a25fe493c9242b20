/*
 * Holds typed references to the views of the c_usr_dialog_dusting_edit layout: a ConstraintLayout
 * root, a FlowLayoutExt, a scroll view, two text views and a line view. Callers either inflate the
 * layout through one of the inflate overloads, which always end in bind, or pass an already
 * inflated root straight to bind. bind looks up each child by id in a fixed order and throws on
 * the first one it cannot find, so any instance it returns has every field set.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.util.FlowLayoutExt;

import androidx.viewbinding.ViewBindings;

public final class CUsrDialogDustingEditBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as the root: bind casts the root itself instead of searching for a child, so
     * this field and getRoot return one view.
     */
    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final FlowLayoutExt flMessage;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvDismiss;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final View viewLine;

    /**
     * Private, so bind is the only way to get an instance, and it calls this only after every
     * lookup has succeeded.
     */
    private CUsrDialogDustingEditBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContainer,
            @NonNull FlowLayoutExt flMessage, @NonNull ScrollView scrollView, @NonNull TextView tvDismiss,
            @NonNull TextView tvSubmit, @NonNull View viewLine) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.flMessage = flMessage;
        this.scrollView = scrollView;
        this.tvDismiss = tvDismiss;
        this.tvSubmit = tvSubmit;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrDialogDustingEditBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up id, so a missing view can be reported by name.
        int id;
        // A lookup that returns null breaks out of this block and skips the return, so the code
        // after the block runs only on failure.
        missingId: {
            // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before any child is checked.
            ConstraintLayout clContainer = (ConstraintLayout) rootView;

            id = R.id.fl_message;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself, and returns null when no view has the id.
            FlowLayoutExt flMessage = (FlowLayoutExt) ViewBindings.findChildViewById(rootView, id);
            if (flMessage == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_dismiss;
            TextView tvDismiss = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDismiss == null) {
                break missingId;
            }

            id = R.id.tvSubmit;
            TextView tvSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new CUsrDialogDustingEditBinding((ConstraintLayout) rootView, clContainer, flMessage,
                    scrollView, tvDismiss, tvSubmit, viewLine);
        }
        // Example: if tv_dismiss is missing, the two earlier lookups succeed, id still holds
        // R.id.tv_dismiss, and the message names that id in package:type/entry form; tvSubmit and
        // view_line are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CUsrDialogDustingEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrDialogDustingEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the parent supply layout params while inflate still
        // returns the layout's own root, which bind needs; attaching with true would return the
        // parent instead.
        View root = inflater.inflate(R.layout.c_usr_dialog_dusting_edit, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }
}
