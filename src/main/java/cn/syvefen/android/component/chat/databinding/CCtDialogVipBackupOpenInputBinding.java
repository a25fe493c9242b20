/*
 * Binds the c_ct_dialog_vip_backup_open_input layout, a RelativeLayout holding a password
 * EditText, an open-backup frame, a close image and a forget row. Both inflate paths end in bind,
 * which finds each child by ID in turn and throws on the first missing one, so a holder never
 * carries a null field. The fields give direct access to the widgets, and getRoot returns the root
 * layout.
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

public final class CCtDialogVipBackupOpenInputBinding implements ViewBinding {
    @NonNull
    public final EditText etPass;
    @NonNull
    public final FrameLayout flOpenBackup;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final LinearLayout llForget;
    /**
     * Held privately and returned by getRoot with its concrete RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;

    private CCtDialogVipBackupOpenInputBinding(@NonNull RelativeLayout relativeLayout, @NonNull EditText editText, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout) {
        this.rootView = relativeLayout;
        this.etPass = editText;
        this.flOpenBackup = frameLayout;
        this.imgClose = imageView;
        this.llForget = linearLayout;
    }

    @NonNull
    public static CCtDialogVipBackupOpenInputBinding bind(@NonNull View view) {
        // viewId is updated before each search so that the thrown message names the exact ID not
        // found; if et_pass and fl_open_backup exist but img_close does not, img_close is reported
        // and ll_forget is never searched.
        int viewId = R.id.et_pass;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, viewId);
        if (editText != null) {
            viewId = R.id.fl_open_backup;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
            if (frameLayout != null) {
                viewId = R.id.img_close;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
                if (imageView != null) {
                    viewId = R.id.ll_forget;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                    if (linearLayout != null) {
                        // All four children were found; the root must be a RelativeLayout for this
                        // cast to succeed.
                        return new CCtDialogVipBackupOpenInputBinding((RelativeLayout) view, editText, frameLayout, imageView, linearLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static CCtDialogVipBackupOpenInputBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so any layout_ attributes on the layout's root element are dropped.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtDialogVipBackupOpenInputBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach false keeps the inflated root as the return value, while passing
        // the parent still lets it build matching layout params.
        View inflate = layoutInflater.inflate(R.layout.c_ct_dialog_vip_backup_open_input, viewGroup, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, which requires a non-null viewGroup.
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
