/*
 * Binds the c_ct_item_topic_answer_question layout: a ConstraintLayout root with an arrow
 * ImageView and two TextViews. Each inflate overload inflates without attaching, adds the view to
 * the parent on request, and returns bind's result. bind looks up img_arrow, tv_answer and
 * tv_question in that order and builds the holder only when all three exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemTopicAnswerQuestionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgArrow;

    @NonNull
    public final TextView tvAnswer;

    @NonNull
    public final TextView tvQuestion;

    private CCtItemTopicAnswerQuestionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgArrow, @NonNull TextView tvAnswer, @NonNull TextView tvQuestion) {
        this.rootView = rootView;
        this.imgArrow = imgArrow;
        this.tvAnswer = tvAnswer;
        this.tvQuestion = tvQuestion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemTopicAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemTopicAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. Attachment happens by hand so the returned
        // view stays the layout's root.
        View root = inflater.inflate(R.layout.c_ct_item_topic_answer_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemTopicAnswerQuestionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The first check. If this view and tv_answer are both absent, the error names
            // img_arrow because the block breaks before tv_answer is checked.
            id = R.id.img_arrow;
            ImageView imgArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }

            id = R.id.tv_answer;
            TextView tvAnswer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer == null) {
                break missingId;
            }

            // id is overwritten before each lookup, so at any break it holds exactly the id that
            // just failed.
            id = R.id.tv_question;
            TextView tvQuestion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            // Reached only when all three children resolved. The root is cast to ConstraintLayout
            // and throws ClassCastException if the layout uses another root class.
            return new CCtItemTopicAnswerQuestionBinding((ConstraintLayout) rootView, imgArrow,
                    tvAnswer, tvQuestion);
        }
        // Converts the failing numeric id to its resource name so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
