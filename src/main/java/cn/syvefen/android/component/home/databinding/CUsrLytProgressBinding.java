/*
 * Binds the progress layout, whose root view is itself a single TextView, so the binding carries
 * no child fields. inflate inflates the layout and passes the result to bind, which only checks it
 * and casts it.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

public final class CUsrLytProgressBinding implements ViewBinding {
    /**
     * The TextView is both the root and the only view; getRoot hands it out directly.
     */
    @NonNull
    private final TextView rootView;

    private CUsrLytProgressBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CUsrLytProgressBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CUsrLytProgressBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent gives layout parameters; attaching is manual and needs a non-null viewGroup
        // when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.c_usr_lyt_progress, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrLytProgressBinding bind(@NonNull View view) {
        // A null view throws here. A root that is not a TextView throws ClassCastException at the
        // cast.
        if (view != null) {
            return new CUsrLytProgressBinding((TextView) view);
        }
        throw new NullPointerException("rootView");
    }
}
