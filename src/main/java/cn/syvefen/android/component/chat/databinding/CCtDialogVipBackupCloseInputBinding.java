/*
 * Binds the c_ct_dialog_vip_backup_close_input layout, a RelativeLayout holding a password
 * EditText, a close-backup frame, a close image and a forget row. The inflate overloads create the
 * view tree and pass it to bind, which resolves the four children in a fixed order and fails on
 * the first one absent. The resulting holder keeps those references and returns the root through
 * getRoot.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogVipBackupCloseInputBinding implements ViewBinding {
    @NonNull
    public final EditText etPass;
    @NonNull
    public final FrameLayout flCloseBackup;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final LinearLayout llForget;
    /**
     * Private and exposed only through getRoot, which returns it as a RelativeLayout rather than a
     * plain View.
     */
    @NonNull
    private final RelativeLayout rootView;

    private CCtDialogVipBackupCloseInputBinding(@NonNull RelativeLayout relativeLayout, @NonNull EditText editText, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout) {
        this.rootView = relativeLayout;
        this.etPass = editText;
        this.flCloseBackup = frameLayout;
        this.imgClose = imageView;
        this.llForget = linearLayout;
    }

    @NonNull
    public static CCtDialogVipBackupCloseInputBinding bind(@NonNull View view) {
        // Lookups run et_pass, fl_close_backup, img_close, ll_forget; each one is reached only if
        // the ones before it succeeded, and viewId tracks whichever is being sought.
        int viewId = R.id.et_pass;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, viewId);
        if (editText != null) {
            viewId = R.id.fl_close_backup;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
            if (frameLayout != null) {
                viewId = R.id.img_close;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
                if (imageView != null) {
                    viewId = R.id.ll_forget;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                    if (linearLayout != null) {
                        // Reached only when all four lookups returned non-null, so every public
                        // field of the holder is set.
                        return new CCtDialogVipBackupCloseInputBinding((RelativeLayout) view, editText, frameLayout, imageView, linearLayout);
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its full resource name, so the error reads as
        // a layout ID rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static CCtDialogVipBackupCloseInputBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the layout_ attributes on the XML root have nothing to be resolved
        // against and are not applied.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtDialogVipBackupCloseInputBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches directly; addView is done separately so the returned view is
        // the inflated root that bind expects.
        View inflate = layoutInflater.inflate(R.layout.c_ct_dialog_vip_backup_close_input, viewGroup, false);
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
