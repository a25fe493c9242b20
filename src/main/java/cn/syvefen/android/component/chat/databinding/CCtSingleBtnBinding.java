/*
 * Wraps the c_ct_single_btn layout, whose root is itself a TextView, so btnOne and the root are
 * the same object. Callers either go through inflate(), which always ends in bind(), or hand an
 * already-inflated view straight to bind(). getRoot() returns that view for placing in a
 * hierarchy.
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

public final class CCtSingleBtnBinding implements ViewBinding {
    /**
     * Same TextView as rootView, because bind() passes the one root view for both constructor
     * arguments.
     */
    @NonNull
    public final TextView btnOne;
    @NonNull
    private final TextView rootView;

    private CCtSingleBtnBinding(@NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = textView;
        this.btnOne = textView2;
    }

    @NonNull
    public static CCtSingleBtnBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message rootView instead of building a
        // binding.
        if (view != null) {
            // The cast throws ClassCastException if the layout root is not a TextView.
            TextView textView = (TextView) view;
            return new CCtSingleBtnBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static CCtSingleBtnBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtSingleBtnBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout params and the
        // returned view is the layout root. The manual addView below attaches it without handing
        // bind() the parent.
        View inflate = layoutInflater.inflate(R.layout.c_ct_single_btn, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }
}
