/*
 * Binds the c_ct_item_contract layout: a RelativeLayout root holding a RoundedImageView imgHead, a
 * LinearLayout llContact and a TextView tvName. bind is the one place that checks these children,
 * and both inflate overloads go through it. A layout edit that removes or retypes one of them
 * therefore fails at bind time rather than where the field is used.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.square.view.RoundedImageView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemContractBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView imgHead;

    @NonNull
    public final LinearLayout llContact;

    @NonNull
    public final TextView tvName;

    private CCtItemContractBinding(@NonNull RelativeLayout relativeLayout, @NonNull RoundedImageView roundedImageView, @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.imgHead = roundedImageView;
        this.llContact = linearLayout;
        this.tvName = textView;
    }

    @NonNull
    public static CCtItemContractBinding bind(@NonNull View view) {
        int id = R.id.img_head;
        RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(view, id);
        if (roundedImageView != null) {
            id = R.id.ll_contact;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.tv_name;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new CCtItemContractBinding((RelativeLayout) view, roundedImageView, linearLayout, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtItemContractBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Calls the full overload with a null parent and false, so the returned root is detached
        // and has no parent-derived layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtItemContractBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.c_ct_item_contract, viewGroup, false);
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
