/*
 * Binds c_ct_dialog_topic_answer_question: a ConstraintLayout root holding a RecyclerView, a
 * LinearLayout, an ImageView, a plain View and a TextView. Inflate produces the tree, and bind
 * resolves the five ids in order, returning a binding only when every one is present.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogTopicAnswerQuestionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgEmpty;

    @NonNull
    public final LinearLayout linEmpty;

    @NonNull
    public final RecyclerView rvAnswer;

    /**
     * Typed as View, so bind accepts a view of any class for top_view, and only View methods are
     * available on it without a cast.
     */
    @NonNull
    public final View topView;

    @NonNull
    public final TextView tvTitle;

    private CCtDialogTopicAnswerQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgEmpty,
            @NonNull LinearLayout linEmpty, @NonNull RecyclerView rvAnswer, @NonNull View topView,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgEmpty = imgEmpty;
        this.linEmpty = linEmpty;
        this.rvAnswer = rvAnswer;
        this.topView = topView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogTopicAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root to parent only when asked, so attachToParent
     * true requires a non-null parent.
     */
    @NonNull
    public static CCtDialogTopicAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_dialog_topic_answer_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogTopicAnswerQuestionBinding bind(@NonNull View rootView) {
        int id;
        // The order is img_empty, lin_empty, rv_answer, top_view, tv_title. Each null check breaks
        // with id set to the id just tried, so the exception names the first absent view in that
        // order, not every absent view.
        missingId: {
            id = R.id.img_empty;
            ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
            if (imgEmpty == null) {
                break missingId;
            }

            id = R.id.lin_empty;
            LinearLayout linEmpty = ViewBindings.findChildViewById(rootView, id);
            if (linEmpty == null) {
                break missingId;
            }

            id = R.id.rv_answer;
            // findChildViewById is generic, so the RecyclerView type comes from the variable. A
            // view with this id of a different class fails with ClassCastException at this
            // assignment, not with the missing-id error.
            RecyclerView rvAnswer = ViewBindings.findChildViewById(rootView, id);
            if (rvAnswer == null) {
                break missingId;
            }

            id = R.id.top_view;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CCtDialogTopicAnswerQuestionBinding((ConstraintLayout) rootView, imgEmpty, linEmpty, rvAnswer,
                    topView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
