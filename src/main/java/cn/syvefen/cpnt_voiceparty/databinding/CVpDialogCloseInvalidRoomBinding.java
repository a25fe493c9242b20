/*
 * Wraps the c_vp_dialog_close_invalid_room layout, whose root is a RelativeLayout, and exposes
 * three required TextViews. bind looks them up as tv_confirm_invite, tv_content and tv_title, in
 * that order, and builds the binding only when all three exist. The inflate overloads inflate the
 * layout and delegate to bind.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogCloseInvalidRoomBinding implements ViewBinding {
    /**
     * Typed RelativeLayout, unlike the ConstraintLayout roots of the other bindings here; bind
     * casts to it, so the layout root must stay a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvConfirmInvite;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private CVpDialogCloseInvalidRoomBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvConfirmInvite, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvConfirmInvite = tvConfirmInvite;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpDialogCloseInvalidRoomBinding bind(@NonNull View rootView) {
        // Holds whichever id is being checked, so the failure message can name the one that was
        // not found.
        int id;
        id = R.id.tv_confirm_invite;
        TextView tvConfirmInvite = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvConfirmInvite != null) {
            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent != null) {
                id = R.id.tv_title;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    return new CVpDialogCloseInvalidRoomBinding((RelativeLayout) rootView, tvConfirmInvite, tvContent, tvTitle);
                }
            }
        }
        // For example, with tv_confirm_invite found and tv_content missing, id is R.id.tv_content
        // here and tv_title is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpDialogCloseInvalidRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogCloseInvalidRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout root. Attaching is done by hand, and
        // with attachToParent true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.c_vp_dialog_close_invalid_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
