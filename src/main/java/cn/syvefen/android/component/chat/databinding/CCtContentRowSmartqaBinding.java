/*
 * Binds a layout whose root is itself a TextView, so no child lookup is needed. tvContent and
 * getRoot() refer to the same view, and both inflate overloads end in bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtContentRowSmartqaBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvContent;

    private CCtContentRowSmartqaBinding(@NonNull TextView rootView, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtContentRowSmartqaBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass both casts unnoticed and produce a binding
        // with null fields. Instead bind fails immediately with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is not a TextView. That is the only failure left
        // once the null check passes.
        TextView tvContent = (TextView) rootView;

        return new CCtContentRowSmartqaBinding((TextView) rootView, tvContent);
    }

    @NonNull
    public static CCtContentRowSmartqaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtContentRowSmartqaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so a non-null parent only supplies layout parameters. The manual
        // addView below requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_content_row_smartqa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
