/*
 * Binds the c_ct_dialog_vip_concern_limited layout, exposing its OK frame and close image under a
 * RelativeLayout root. inflate builds the tree and bind checks that both children exist, throwing
 * with the missing ID otherwise. The holder keeps those references, with getRoot returning the
 * root.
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

public final class CCtDialogVipConcernLimitedBinding implements ViewBinding {
    @NonNull
    public final FrameLayout flOk;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    private final RelativeLayout rootView;

    private CCtDialogVipConcernLimitedBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView) {
        this.rootView = relativeLayout;
        this.flOk = frameLayout;
        this.imgClose = imageView;
    }

    @NonNull
    public static CCtDialogVipConcernLimitedBinding bind(@NonNull View view) {
        // fl_ok is searched first, then img_close; viewId tracks the current one so the error
        // names whichever was absent.
        int viewId = R.id.fl_ok;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
        if (frameLayout != null) {
            viewId = R.id.img_close;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
            if (imageView != null) {
                // Both children exist, so the holder is complete; the root cast needs a
                // RelativeLayout.
                return new CCtDialogVipConcernLimitedBinding((RelativeLayout) view, frameLayout, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static CCtDialogVipConcernLimitedBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root element's layout_ attributes are not applied.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtDialogVipConcernLimitedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attach is always false here so that the inflated root, not the parent, reaches bind; the
        // optional addView below needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.c_ct_dialog_vip_concern_limited, viewGroup, false);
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
