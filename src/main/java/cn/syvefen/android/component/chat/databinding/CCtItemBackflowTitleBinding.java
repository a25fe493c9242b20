/*
 * Wraps the c_ct_item_backflow_title layout, whose root view is itself the only TextView, so
 * callers get that view through a typed field. inflate creates the view and passes it to bind,
 * which casts it instead of searching for children.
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

public final class CCtItemBackflowTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    /**
     * Refers to the same object as rootView, because the layout's root is the title text.
     */
    @NonNull
    public final TextView tvBackflowTitle;

    private CCtItemBackflowTitleBinding(@NonNull TextView rootView, @NonNull TextView tvBackflowTitle) {
        this.rootView = rootView;
        this.tvBackflowTitle = tvBackflowTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemBackflowTitleBinding bind(@NonNull View rootView) {
        // Casting null succeeds, so without this check a null argument would yield a binding whose
        // views are null instead of failing here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView tvBackflowTitle = (TextView) rootView;

        return new CCtItemBackflowTitleBinding((TextView) rootView, tvBackflowTitle);
    }

    @NonNull
    public static CCtItemBackflowTitleBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_backflow_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemBackflowTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
