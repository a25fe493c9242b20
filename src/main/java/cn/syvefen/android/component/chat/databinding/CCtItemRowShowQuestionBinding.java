/*
 * Binds the show-question row, whose root ConstraintLayout also serves as clMain, plus question
 * and title text views. bind takes clMain from the root before any lookup, then finds
 * tv_question_q and tv_title by ID and throws with the name of the first one missing. The inflate
 * overloads feed their result to bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemRowShowQuestionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; no ID lookup sets it.
     */
    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final TextView tvQuestionQ;

    @NonNull
    public final TextView tvTitle;

    private CCtItemRowShowQuestionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMain, @NonNull TextView tvQuestionQ,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.tvQuestionQ = tvQuestionQ;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemRowShowQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemRowShowQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflated root as the returned view.
        View root = inflater.inflate(R.layout.c_ct_item_row_show_question, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemRowShowQuestionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root itself is the main container, so this step sets no id; if the root is not a
            // ConstraintLayout, the cast throws before any lookup.
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            id = R.id.tv_question_q;
            TextView tvQuestionQ = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionQ == null) {
                // id now refers to tv_question_q, so the error path reports that name.
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when both lookups succeed.
            return new CCtItemRowShowQuestionBinding((ConstraintLayout) rootView, clMain,
                    tvQuestionQ, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
