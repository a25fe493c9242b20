/*
 * Binds the group-square search layout, whose ConstraintLayout root must hold a FrameLayout with
 * id fl_container. bind finds and stores it or throws NullPointerException naming fl_container.
 * The inflate overloads build the view from c_ct_act_group_square_search and then call bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtActGroupSquareSearchBinding implements ViewBinding {

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    private final ConstraintLayout rootView;

    private CCtActGroupSquareSearchBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout) {
        this.rootView = constraintLayout;
        this.flContainer = frameLayout;
    }

    @NonNull
    public static CCtActGroupSquareSearchBinding bind(@NonNull View view) {
        int id = R.id.fl_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            return new CCtActGroupSquareSearchBinding((ConstraintLayout) view, frameLayout);
        }
        // getResourceName turns the numeric id into its full resource name, so the message reads
        // as the missing id's name rather than a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtActGroupSquareSearchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtActGroupSquareSearchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated with attachToRoot false and then added by hand only when asked,
        // so the object passed to bind is always this layout's own root rather than the parent.
        View view = layoutInflater.inflate(R.layout.c_ct_act_group_square_search, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
