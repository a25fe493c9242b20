/*
 * Binds the c_ct_dialog_fraud_view layout: a ConstraintLayout root holding three TextViews and one
 * ImageView. Inflation goes through bind, which looks up the four children in a fixed order. It
 * either returns the binding or throws an exception naming the first missing ID.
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

/**
 * References are resolved once in bind and kept final; the private constructor leaves the static
 * factories as the only way to create an instance.
 */
public final class CCtDialogFraudViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnClick;

    /**
     * This is the only ImageView; bind assigns its lookup to an ImageView variable, so a view with
     * that ID of another type throws ClassCastException rather than being reported missing.
     */
    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvLine1;

    private CCtDialogFraudViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnClick,
            @NonNull ImageView imgClose, @NonNull TextView tvContent, @NonNull TextView tvLine1) {
        this.rootView = rootView;
        this.btnClick = btnClick;
        this.imgClose = imgClose;
        this.tvContent = tvContent;
        this.tvLine1 = tvLine1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attachment.
     */
    @NonNull
    public static CCtDialogFraudViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogFraudViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the returned view is the layout root rather than the parent; attaching
        // is done by hand below.
        View root = inflater.inflate(R.layout.c_ct_dialog_fraud_view, parent, false);
        // A true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogFraudViewBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by resource name.
        int id;
        // Order is btn_click, img_close, tv_content, tv_line1. If both img_close and tv_line1 are
        // absent, the walk stops at img_close, so only img_close is reported.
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

            id = R.id.tv_line1;
            TextView tvLine1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLine1 == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new CCtDialogFraudViewBinding((ConstraintLayout) rootView, btnClick, imgClose,
                    tvContent, tvLine1);
        }
        // id names the lookup that broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
