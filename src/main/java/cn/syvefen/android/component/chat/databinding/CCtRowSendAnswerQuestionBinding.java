/*
 * Gives typed access to a question-and-answer row whose ConstraintLayout root doubles as
 * ccContent. The row holds a split view and TextViews for the answer and the question. inflate
 * creates the layout and passes it to bind, optionally attaching it to a parent. bind checks three
 * children in order and either returns the binding or throws, naming the first one missing.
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

/**
 * Layout {@code R.layout.c_ct_row_send_answer_question}
 * Binding class c_ct_row_send_answer_question
 **/
@SuppressWarnings("unused")
public final class CCtRowSendAnswerQuestionBinding implements ViewBinding {
    /**
     * The same instance as ccContent, since bind uses the root for that field.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
    * id: @+id/cc_content
    * View: ConstraintLayout
    **/
    @NonNull
    public final ConstraintLayout ccContent;

    /**
    * id: @+id/split
    * View: View
    **/
    @NonNull
    public final View split;

    /**
    * id: @+id/tv_answer
    * View: TextView
    **/
    @NonNull
    public final TextView tvAnswer;

    /**
    * id: @+id/tv_question
    * View: TextView
    **/
    @NonNull
    public final TextView tvQuestion;

    /**
     * Reached only from bind, after all three child lookups have returned non-null views.
     */
    private CCtRowSendAnswerQuestionBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout ccContent,
        @NonNull View split,
        @NonNull TextView tvAnswer,
        @NonNull TextView tvQuestion
    ) {
        this.rootView = rootView;
        this.ccContent = ccContent;
        this.split = split;
        this.tvAnswer = tvAnswer;
        this.tvQuestion = tvQuestion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtRowSendAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching. The caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtRowSendAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the returned view the row root, which bind expects, rather than the parent.
        View root = inflater.inflate(R.layout.c_ct_row_send_answer_question, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtRowSendAnswerQuestionBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so a missing child can be reported below.
        int id;
        missingId: {
            // There is no search for cc_content; the root is cast and used. A root of another type
            // throws ClassCastException here.
            ConstraintLayout ccContent = (ConstraintLayout) rootView;
            id = R.id.split;
            View split = ViewBindings.findChildViewById(rootView, id);
            if (split == null) {
                break missingId;
            }

            // tv_answer is searched before tv_question. If both are absent, the message names only
            // tv_answer.
            id = R.id.tv_answer;
            TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer == null) {
                break missingId;
            }

            id = R.id.tv_question;
            TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            return new CCtRowSendAnswerQuestionBinding((ConstraintLayout) rootView, ccContent, split, tvAnswer, tvQuestion);
        }
        // Uses the id assigned just before the failed search. For example, a missing split makes
        // this resolve R.id.split, and the two TextViews are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
