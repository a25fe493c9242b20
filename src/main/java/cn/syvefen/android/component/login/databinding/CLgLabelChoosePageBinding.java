/*
 * Gives typed access to the c_lg_label_choose_page layout, whose only bound view is its
 * ConstraintLayout root, so bind performs no child lookups. inflate builds the tree and passes the
 * root to bind.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.login.R;

public final class CLgLabelChoosePageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clLgWelcomeQuestionPage;

    @NonNull
    private final ConstraintLayout rootView;

    private CLgLabelChoosePageBinding(@NonNull ConstraintLayout rootView2, @NonNull ConstraintLayout clLgWelcomeQuestionPage2) {
        this.rootView = rootView2;
        this.clLgWelcomeQuestionPage = clLgWelcomeQuestionPage2;
    }

    @NonNull
    public static CLgLabelChoosePageBinding bind(@NonNull View rootView2) {
        // The only check is on the argument itself; a null view throws NullPointerException with
        // the message rootView.
        if (rootView2 != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView2;
            // The same view fills both constructor slots, so clLgWelcomeQuestionPage and getRoot()
            // refer to one object.
            return new CLgLabelChoosePageBinding(constraintLayout, constraintLayout);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static CLgLabelChoosePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static CLgLabelChoosePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind receives the layout root; parent must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.c_lg_label_choose_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
