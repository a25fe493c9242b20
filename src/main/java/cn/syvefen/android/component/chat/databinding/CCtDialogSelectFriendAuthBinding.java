/*
 * Binds the views of the c_ct_dialog_select_friend_auth layout, a ConstraintLayout root holding
 * btnClick, imgClose and tvContent, so callers reach them as typed fields instead of repeated
 * findViewById calls. Both inflate overloads end in bind, which looks up every required child by
 * ID and either returns a fully populated instance or throws naming the first ID it could not
 * find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogSelectFriendAuthBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnClick;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView tvContent;

    /**
     * Private so that instances only come from bind, which has already checked every argument for
     * null.
     */
    private CCtDialogSelectFriendAuthBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnClick,
            @NonNull ImageView imgClose, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.btnClick = btnClick;
        this.imgClose = imgClose;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogSelectFriendAuthBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogSelectFriendAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root, but
        // attachment is always left false here and done below by hand.
        View root = inflater.inflate(R.layout.c_ct_dialog_select_friend_auth, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogSelectFriendAuthBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.btn_click;
            TextView btnClick = ViewBindings.findChildViewById(rootView, id);
            if (btnClick == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new CCtDialogSelectFriendAuthBinding((ConstraintLayout) rootView, btnClick, imgClose,
                    tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
