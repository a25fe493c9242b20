/*
 * Binds the gift-giving tips toast row layout, a LinearLayout root with one required TextView,
 * tv_guard_btn. inflate creates the views from the layout resource and passes the root to bind.
 * bind looks the child up and throws if it is missing; otherwise it wraps both in a new instance.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutViewImRowToastGiftGivingTipsBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * Guaranteed non-null by bind.
     */
    @androidx.annotation.NonNull
    public final TextView tvGuardBtn;

    private CCtLayoutViewImRowToastGiftGivingTipsBinding(
            @androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull TextView tvGuardBtn) {
        this.rootView = rootView;
        this.tvGuardBtn = tvGuardBtn;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CCtLayoutViewImRowToastGiftGivingTipsBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CCtLayoutViewImRowToastGiftGivingTipsBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent lends layout params without the view being attached to it; the addView below does
        // the attaching, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_layout_view_im_row_toast_gift_giving_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CCtLayoutViewImRowToastGiftGivingTipsBinding bind(
            @androidx.annotation.NonNull View rootView) {
        int id = R.id.tv_guard_btn;
        TextView tvGuardBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
        // The message carries the resource name of the missing id, resolved through the root's
        // Resources.
        if (tvGuardBtn == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The root is cast only after the child check, so a root that is not a LinearLayout fails
        // here with ClassCastException.
        return new CCtLayoutViewImRowToastGiftGivingTipsBinding((LinearLayout) rootView, tvGuardBtn);
    }
}
