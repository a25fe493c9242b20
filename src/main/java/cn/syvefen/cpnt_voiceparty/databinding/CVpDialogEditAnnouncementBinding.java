/*
 * Inflates c_vp_dialog_edit_announcement and binds its root ConstraintLayout to three children: an
 * EditText and two TextViews. inflate leads to bind, which finds btnSure, etContent and tvTitle in
 * that order and throws on the first one absent, so a returned binding always holds all three.
 * Reading or checking the entered text is not done here.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogEditAnnouncementBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnSure;

    /**
     * The only editable view; the binding keeps no copy of its text, so callers read it from this
     * field.
     */
    @NonNull
    public final EditText etContent;

    @NonNull
    public final TextView tvTitle;

    private CVpDialogEditAnnouncementBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnSure, @NonNull EditText etContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnSure = btnSure;
        this.etContent = etContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogEditAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogEditAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the layout's own root as the return value for bind; a given parent
        // still shapes its LayoutParams.
        View root = inflater.inflate(R.layout.c_vp_dialog_edit_announcement, parent, false);
        // Requires a non-null parent when attachToParent is true, as parent receives addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogEditAnnouncementBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this labeled block early means a lookup failed, and id then holds the failing
        // id.
        missingId: {
            id = R.id.btnSure;
            TextView btnSure = ViewBindings.findChildViewById(rootView, id);
            if (btnSure == null) {
                break missingId;
            }

            id = R.id.etContent;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
            return new CVpDialogEditAnnouncementBinding((ConstraintLayout) rootView, btnSure,
                    etContent, tvTitle);
        }
        // Example: with etContent missing, btnSure was already found, id is R.id.etContent, the
        // exception names it, and tvTitle is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
