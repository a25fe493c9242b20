/*
 * Binds the c_vp_dialog_manager_invite layout, whose root is a RelativeLayout, to one image view
 * and six text views. Both inflate overloads end in bind. bind finds each child by id in a fixed
 * order and constructs the binding only if all seven exist. If one is absent, bind throws a
 * NullPointerException carrying that view's resource name. The fields are public and final, so
 * callers read the views directly after creation.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogManagerInviteBinding implements ViewBinding {
    /**
     * getRoot returns this. It is the view passed to bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvConfirmInvite;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvNotInvite;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWhy;

    @NonNull
    public final TextView tvWhyContent;

    private CVpDialogManagerInviteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
                                          @NonNull TextView tvConfirmInvite, @NonNull TextView tvContent,
                                          @NonNull TextView tvNotInvite, @NonNull TextView tvTitle,
                                          @NonNull TextView tvWhy, @NonNull TextView tvWhyContent) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvConfirmInvite = tvConfirmInvite;
        this.tvContent = tvContent;
        this.tvNotInvite = tvNotInvite;
        this.tvTitle = tvTitle;
        this.tvWhy = tvWhy;
        this.tvWhyContent = tvWhyContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false). The result has no parent layout params and is
     * detached.
     */
    @NonNull
    public static CVpDialogManagerInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogManagerInviteBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but with attach set to false gives the root its layout params
        // from the parent. The optional attach below is then done explicitly with addView.
        View root = inflater.inflate(R.layout.c_vp_dialog_manager_invite, parent, false);
        if (attachToParent) {
            // This requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogManagerInviteBinding bind(@NonNull View rootView) {
        int id;
        // Every id is written to the shared variable just before its lookup, so the error path
        // knows which view failed. The lookup order is iv_arrow, tv_confirm_invite, tv_content,
        // tv_not_invite, tv_title, tv_why, tv_why_content. For example, if both tv_content and
        // tv_why were missing, only tv_content would be named.
        missingId: {
            id = R.id.iv_arrow;
            // The lookup is not limited to direct children: findChildViewById calls findViewById
            // on each child of the root, so deeper views are found too. The root itself is never
            // matched.
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_confirm_invite;
            TextView tvConfirmInvite = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmInvite == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_not_invite;
            TextView tvNotInvite = ViewBindings.findChildViewById(rootView, id);
            if (tvNotInvite == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_why;
            TextView tvWhy = ViewBindings.findChildViewById(rootView, id);
            if (tvWhy == null) {
                break missingId;
            }

            id = R.id.tv_why_content;
            TextView tvWhyContent = ViewBindings.findChildViewById(rootView, id);
            if (tvWhyContent == null) {
                break missingId;
            }

            // This is reached only when all seven lookups succeed. A root that is not a
            // RelativeLayout throws a ClassCastException here.
            return new CVpDialogManagerInviteBinding((RelativeLayout) rootView, ivArrow,
                    tvConfirmInvite, tvContent, tvNotInvite, tvTitle, tvWhy, tvWhyContent);
        }
        // This converts the failing int id to its package:type/entry name, for example one ending
        // in id/tv_why. That name makes the exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
