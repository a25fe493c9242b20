/*
 * Binds a FrameLayout-rooted gift tip layout holding an ImageView tip and a TextView content
 * field. inflate creates the tree and defers to bind, which requires both child IDs and throws
 * naming the first one it cannot find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutLimitNormalGiftBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView cCtLimitGiftTip;

    @NonNull
    public final TextView tvContent;

    private CCtLayoutLimitNormalGiftBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView cCtLimitGiftTip, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.cCtLimitGiftTip = cCtLimitGiftTip;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutLimitNormalGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutLimitNormalGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when one is given. Attaching happens in the next step,
        // and only when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_layout_limit_normal_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutLimitNormalGiftBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up ID so a missing view can be reported by name.
        int id;
        // c_ct_limit_gift_tip is checked before tv_content, so if both are missing the error names
        // c_ct_limit_gift_tip.
        missingId: {
            id = R.id.c_ct_limit_gift_tip;
            ImageView cCtLimitGiftTip = ViewBindings.findChildViewById(rootView, id);
            if (cCtLimitGiftTip == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // rootView must itself be a FrameLayout for this cast to succeed; otherwise it throws
            // ClassCastException even though both children were found.
            return new CCtLayoutLimitNormalGiftBinding((FrameLayout) rootView, cCtLimitGiftTip,
                    tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
