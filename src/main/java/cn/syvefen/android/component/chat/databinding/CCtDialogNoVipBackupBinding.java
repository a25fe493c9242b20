/*
 * Inflates the c_ct_dialog_no_vip_backup layout and binds its FrameLayout fl_goIntroduce and
 * ImageView img_close under a RelativeLayout root. bind checks the two ids in order and throws
 * naming the first missing one. Otherwise it builds the binding, whose root getRoot returns.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogNoVipBackupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flGoIntroduce;

    @NonNull
    public final ImageView imgClose;

    /**
     * Private so that both child fields are set only after bind has found them.
     */
    private CCtDialogNoVipBackupBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flGoIntroduce, @NonNull ImageView imgClose) {
        this.rootView = rootView;
        this.flGoIntroduce = flGoIntroduce;
        this.imgClose = imgClose;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogNoVipBackupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogNoVipBackupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView, not the inflater, so bind receives the new root; with
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.c_ct_dialog_no_vip_backup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogNoVipBackupBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.fl_goIntroduce;
            // Assigning the generic lookup result casts it, so an element with this id that is not
            // a FrameLayout throws ClassCastException.
            FrameLayout flGoIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (flGoIntroduce == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            return new CCtDialogNoVipBackupBinding((RelativeLayout) rootView, flGoIntroduce,
                    imgClose);
        }
        // If img_close is missing, id holds R.id.img_close after the break and the message ends
        // with package:id/img_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
