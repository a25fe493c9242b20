/*
 * Holds direct references to the two text views of the c_ct_item_chat_withdraw layout, whose root
 * is a RelativeLayout. The inflate overloads create the layout and delegate to bind, and bind also
 * works on a view inflated elsewhere. getRoot returns the stored root.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemChatWithdrawBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView tvRedit;

    private CCtItemChatWithdrawBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.text = textView;
        this.tvRedit = textView2;
    }

    @NonNull
    public static CCtItemChatWithdrawBinding bind(@NonNull View view) {
        int id = R.id.text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.tv_redit;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                return new CCtItemChatWithdrawBinding((RelativeLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtItemChatWithdrawBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Calls the full overload with a null parent and no attaching, so the root is created
        // without any parent-derived layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtItemChatWithdrawBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.c_ct_item_chat_withdraw, viewGroup, false);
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
