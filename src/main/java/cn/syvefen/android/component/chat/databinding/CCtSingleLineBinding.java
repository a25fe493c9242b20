/*
 * Binds the c_ct_single_line layout, whose root view is also the only exposed view, dividerLine.
 * Both inflate() overloads route through bind(), which stores the same View in both fields.
 * getRoot() and dividerLine are therefore interchangeable.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtSingleLineBinding implements ViewBinding {
    @NonNull
    public final View dividerLine;
    @NonNull
    private final View rootView;

    private CCtSingleLineBinding(@NonNull View view, @NonNull View view2) {
        this.rootView = view;
        this.dividerLine = view2;
    }

    @NonNull
    public static CCtSingleLineBinding bind(@NonNull View view) {
        // No cast and no child lookup happen here, so any non-null view is accepted; null throws
        // NullPointerException with the message rootView.
        if (view != null) {
            return new CCtSingleLineBinding(view, view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static CCtSingleLineBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtSingleLineBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root. The addView afterwards gives
        // the same attachment while bind() still receives that root.
        View inflate = layoutInflater.inflate(R.layout.c_ct_single_line, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
