/*
 * Binds a dialog layout with a ConstraintLayout root that holds one EditText, two image views and
 * two text views. Both inflate overloads create the tree and delegate to bind. bind finds the five
 * children by id in a fixed order, casts the root and returns a binding whose references never
 * change. If any child is absent, it throws an exception naming that child.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * 编辑昵称弹窗
 *
 */
public final class CVpLayoutVideoPartyEditNameDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivRandom;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, because bind is the only caller and it checks each view for null first.
     */
    private CVpLayoutVideoPartyEditNameDialogBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent,
                                                     @NonNull ImageView ivClose, @NonNull ImageView ivRandom, @NonNull TextView tvConfirm,
                                                     @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.ivClose = ivClose;
        this.ivRandom = ivRandom;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutVideoPartyEditNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the root gets no container layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }


    @NonNull
    public static CVpLayoutVideoPartyEditNameDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation, and passing true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.c_vp_layout_video_party_edit_name_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutVideoPartyEditNameDialogBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // The lookup order decides which view is reported when several are absent. With both
        // ivRandom and tvTitle missing, the break happens at ivRandom and only that name appears.
        missingId:
        {
            id = R.id.etContent;
            EditText etContent = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivRandom;
            ImageView ivRandom = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRandom == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, and this
            // happens only after all five children were found.
            return new CVpLayoutVideoPartyEditNameDialogBinding((ConstraintLayout) rootView, etContent,
                    ivClose, ivRandom, tvConfirm, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
