/*
 * Binds the c_ct_dialog_vip_close_buckup layout, whose RelativeLayout root holds a confirm frame,
 * a close image and a title text. The inflate overloads create the tree and pass it to bind, which
 * needs all three children and builds the holder only once each is found. Callers reach the
 * widgets through the fields and the root through getRoot.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogVipCloseBuckupBinding implements ViewBinding {
    @NonNull
    public final FrameLayout flConfirm;
    @NonNull
    public final ImageView imgClose;
    /**
     * Private so the root is reached only via getRoot, typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvTitle;

    private CCtDialogVipCloseBuckupBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.flConfirm = frameLayout;
        this.imgClose = imageView;
        this.tvTitle = textView;
    }

    @NonNull
    public static CCtDialogVipCloseBuckupBinding bind(@NonNull View view) {
        // Children are resolved in the order fl_confirm, img_close, tv_title; viewId always holds
        // the one currently sought, so the error names the first absent child.
        int viewId = R.id.fl_confirm;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
        if (frameLayout != null) {
            viewId = R.id.img_close;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
            if (imageView != null) {
                viewId = R.id.tv_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (textView != null) {
                    // Every lookup succeeded, so none of the holder's fields is null; the root
                    // cast assumes a RelativeLayout.
                    return new CCtDialogVipCloseBuckupBinding((RelativeLayout) view, frameLayout, imageView, textView);
                }
            }
        }
        // getResourceName converts the numeric ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static CCtDialogVipCloseBuckupBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, layout params from the root element are not applied.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtDialogVipCloseBuckupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is returned rather than attached so bind receives the inflated root; with
        // attachToParent true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.c_ct_dialog_vip_close_buckup, viewGroup, false);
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
