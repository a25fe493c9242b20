/*
 * Binds a screen layout with a ConstraintLayout root to six typed children: a LinearLayout
 * container, a divider view, a left ImageView and three TextViews. inflate creates the tree and
 * hands it to bind. bind looks up the six ids in field order, and the first one missing stops the
 * search and becomes the exception message. Unlike the title-bar bindings, no field here points to
 * the root; the root is reached only through getRoot().
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrLayoutUserAccountActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This LinearLayout is where callers can add child views at runtime.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * The field is typed as plain View, so any view kind with this id is accepted.
     */
    @NonNull
    public final View dividerLine;

    @NonNull
    public final ImageView leftButton;

    @NonNull
    public final TextView mainTitle;

    @NonNull
    public final TextView rightBtn;

    @NonNull
    public final TextView tvCancel;

    private CUsrLayoutUserAccountActivityBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container, @NonNull View dividerLine,
            @NonNull ImageView leftButton, @NonNull TextView mainTitle, @NonNull TextView rightBtn, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.container = container;
        this.dividerLine = dividerLine;
        this.leftButton = leftButton;
        this.mainTitle = mainTitle;
        this.rightBtn = rightBtn;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrLayoutUserAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root without a parent; the caller must attach it, for example with
        // setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrLayoutUserAccountActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument keeps the inflater from attaching; attaching is done below only if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_layout_user_account_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrLayoutUserAccountActivityBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a jump out of the block carries the id that failed.
        int id;
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.divider_line;
            // A lookup typed as View cannot hit a ClassCastException, while the typed lookups
            // around it can if the id points to another widget kind.
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.left_button;
            ImageView leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.main_title;
            TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainTitle == null) {
                break missingId;
            }

            id = R.id.right_btn;
            TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
            if (rightBtn == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            // If the first five views are found and tv_cancel is not, the message names tv_cancel.
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws.
            return new CUsrLayoutUserAccountActivityBinding((ConstraintLayout) rootView, container, dividerLine, leftButton, mainTitle,
                    rightBtn, tvCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
