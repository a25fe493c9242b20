/*
 * Binds the c_ct_special_care_toast_layout: a ConstraintLayout root with an ImageView img and a
 * TextView toast_tips. bind() looks both up by id and throws NullPointerException naming the first
 * missing one. Both inflate() overloads end in bind().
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
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtSpecialCareToastLayoutBinding implements ViewBinding {
    @NonNull
    public final ImageView img;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView toastTips;

    private CCtSpecialCareToastLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.img = imageView;
        this.toastTips = textView;
    }

    @NonNull
    public static CCtSpecialCareToastLayoutBinding bind(@NonNull View view) {
        // id tracks the lookup in progress so the thrown message names the missing view: img if
        // the first lookup fails, toast_tips if only the second does.
        int id = R.id.img;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.toast_tips;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The root is cast only after both children are found, so a missing child is
                // reported before a wrong root type would be.
                return new CCtSpecialCareToastLayoutBinding((ConstraintLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtSpecialCareToastLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtSpecialCareToastLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false makes inflate return the inflated root; it is added to the parent
        // afterwards only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.c_ct_special_care_toast_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
