/*
 * Binds the c_ct_dialog_vip_backup_manager layout, exposing its manager frame and close image
 * under a RelativeLayout root. inflate creates the tree and bind checks that both children exist
 * before building the holder, throwing if either is missing. getRoot gives callers the root to
 * place in a dialog or parent.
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

public final class CCtDialogVipBackupManagerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout flManager;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    private final RelativeLayout rootView;

    private CCtDialogVipBackupManagerBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView) {
        this.rootView = relativeLayout;
        this.flManager = frameLayout;
        this.imgClose = imageView;
    }

    @NonNull
    public static CCtDialogVipBackupManagerBinding bind(@NonNull View view) {
        // fl_manager is looked up first; if it is null, img_close is never searched and the error
        // names fl_manager.
        int viewId = R.id.fl_manager;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
        if (frameLayout != null) {
            viewId = R.id.img_close;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
            if (imageView != null) {
                // Both children were found, so the holder is built with the root cast to
                // RelativeLayout; another root type would fail here.
                return new CCtDialogVipBackupManagerBinding((RelativeLayout) view, frameLayout, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static CCtDialogVipBackupManagerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and no attach, so the root gets no layout params from a
        // parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtDialogVipBackupManagerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.c_ct_dialog_vip_backup_manager, viewGroup, false);
        // Attaching after inflation keeps the returned binding pointing at the inflated root;
        // viewGroup must not be null when attachToParent is true.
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
