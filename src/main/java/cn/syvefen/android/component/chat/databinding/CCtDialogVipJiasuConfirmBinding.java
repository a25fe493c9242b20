/*
 * Binds the c_ct_dialog_vip_jiasu_confirm layout, whose LinearLayout root holds a confirm-speed
 * frame, a close image and a title text. The inflate overloads create the tree and pass it to
 * bind, which needs all three children before building the holder. getRoot returns the root with
 * its LinearLayout type.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogVipJiasuConfirmBinding implements ViewBinding {
    @NonNull
    public final FrameLayout flConfirmSpeed;
    @NonNull
    public final ImageView imgClose;
    /**
     * Private; callers reach it through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvTitle;

    private CCtDialogVipJiasuConfirmBinding(@NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.flConfirmSpeed = frameLayout;
        this.imgClose = imageView;
        this.tvTitle = textView;
    }

    @NonNull
    public static CCtDialogVipJiasuConfirmBinding bind(@NonNull View view) {
        // Lookups run fl_confirm_speed, img_close, tv_title, each only after the one before
        // succeeded; viewId always holds the ID being sought, so a failure names that exact child.
        int viewId = R.id.fl_confirm_speed;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
        if (frameLayout != null) {
            viewId = R.id.img_close;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
            if (imageView != null) {
                viewId = R.id.tv_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (textView != null) {
                    // All three children were found; the root is cast to LinearLayout, so a
                    // different root type would fail here.
                    return new CCtDialogVipJiasuConfirmBinding((LinearLayout) view, frameLayout, imageView, textView);
                }
            }
        }
        // getResourceName turns the ID held in viewId into a readable name for the error.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static CCtDialogVipJiasuConfirmBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, no layout params are derived for the root.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtDialogVipJiasuConfirmBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout params, and attaching is left to addView, so the
        // returned binding wraps the inflated root; viewGroup must be non-null when attachToParent
        // is true.
        View inflate = layoutInflater.inflate(R.layout.c_ct_dialog_vip_jiasu_confirm, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
