/*
 * Binds the group-square layout to a typed field. Its ConstraintLayout root must contain an
 * fl_container FrameLayout, which bind looks up and stores, and the inflate overloads inflate the
 * c_ct_act_group_square resource before calling bind.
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

public final class CCtActGroupSquareBinding implements ViewBinding {

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    private final ConstraintLayout rootView;

    private CCtActGroupSquareBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout) {
        this.rootView = constraintLayout;
        this.flContainer = frameLayout;
    }

    @NonNull
    public static CCtActGroupSquareBinding bind(@NonNull View view) {
        // Unlike the multi-view bindings there is nothing to step through: a single failed lookup
        // for fl_container ends in the exception below with that id's resource name.
        int id = R.id.fl_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            return new CCtActGroupSquareBinding((ConstraintLayout) view, frameLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtActGroupSquareBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the root is inflated without parent layout parameters
        // and left detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtActGroupSquareBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.c_ct_act_group_square, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root that bind received, typed as ConstraintLayout.
        return this.rootView;
    }
}
