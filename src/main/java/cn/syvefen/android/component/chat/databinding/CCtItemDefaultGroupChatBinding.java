/*
 * Binds the c_ct_item_default_group_chat layout, a FrameLayout root with one required TextView
 * named text. Both inflate overloads create the layout and return bind's result, and bind can also
 * wrap a root inflated elsewhere.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemDefaultGroupChatBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView text;

    private CCtItemDefaultGroupChatBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView) {
        this.rootView = frameLayout;
        this.text = textView;
    }

    @NonNull
    public static CCtItemDefaultGroupChatBinding bind(@NonNull View view) {
        int id = R.id.text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            return new CCtItemDefaultGroupChatBinding((FrameLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtItemDefaultGroupChatBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtItemDefaultGroupChatBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // During inflation the parent only supplies layout params; it does not attach the view.
        // Attaching follows only if requested, and then viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.c_ct_item_default_group_chat, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
