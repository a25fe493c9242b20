/*
 * Binds the c_ct_dialog_vip_backup_alert layout to typed references for its confirm frame and
 * close image under a RelativeLayout root. Both inflate overloads build the view tree and then
 * hand it to bind, which looks up each required child by ID and builds the holder only when all of
 * them are present. Callers then reach the widgets through the public fields and the root through
 * getRoot.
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

public final class CCtDialogVipBackupAlertBinding implements ViewBinding {
    @NonNull
    public final FrameLayout flConfirm;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    private final RelativeLayout rootView;

    private CCtDialogVipBackupAlertBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView) {
        this.rootView = relativeLayout;
        this.flConfirm = frameLayout;
        this.imgClose = imageView;
    }

    @NonNull
    public static CCtDialogVipBackupAlertBinding bind(@NonNull View view) {
        // viewId is reassigned before each lookup, so the exception always names the child that
        // was missing: if fl_confirm is found but img_close is not, the message reports img_close.
        int viewId = R.id.fl_confirm;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
        if (frameLayout != null) {
            viewId = R.id.img_close;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
            if (imageView != null) {
                // The root is cast without a check, so bind needs a view whose root is a
                // RelativeLayout.
                return new CCtDialogVipBackupAlertBinding((RelativeLayout) view, frameLayout, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static CCtDialogVipBackupAlertBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtDialogVipBackupAlertBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attach false lets the parent supply layout params, yet still
        // returns the inflated root rather than the parent; when attachToParent is true, viewGroup
        // must be non-null.
        View inflate = layoutInflater.inflate(R.layout.c_ct_dialog_vip_backup_alert, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
