/*
 * Binds a layout whose LinearLayout root holds two required children, an ImageView and a TextView.
 * Calls run from inflate to bind to the private constructor. bind looks up iv_icon before tv_text
 * and throws on the first one that is absent, so no partial binding is ever returned.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrItenVipCommonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvText;

    private CUsrItenVipCommonBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvText) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrItenVipCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrItenVipCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached even when parent is given, so bind receives the inflated root rather
        // than the parent; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_iten_vip_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrItenVipCommonBinding bind(@NonNull View rootView) {
        int id;
        // Every break leaves id at the failing lookup. For example, if iv_icon is found but
        // tv_text is missing, the message names tv_text.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new CUsrItenVipCommonBinding((LinearLayout) rootView, ivIcon, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
