/*
 * Binds the views of the c_ct_row_answer_question row layout, whose root is a ConstraintLayout.
 * inflate creates the tree and passes it to bind, and bind looks up the eight children by id, in
 * the same order as the fields, building the binding only once all are found. Three of them,
 * bgHeart, ccContent and split, are kept as plain View with no cast, so any view type with those
 * ids is accepted; the others are cast to the widget types their fields declare.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtRowAnswerQuestionBinding implements ViewBinding {
    @NonNull
    public final View bgHeart;
    @NonNull
    public final View ccContent;
    @NonNull
    public final LottieAnimationView imgClickHeart;
    @NonNull
    public final ImageView imgHeartState;
    @NonNull
    public final View split;
    @NonNull
    public final TextView tvAnswer;
    @NonNull
    public final TextView tvQuestion;
    @NonNull
    public final Space vSpace;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private; bind is the only caller and passes the root plus eight children it has already
     * checked.
     */
    private CCtRowAnswerQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull View bgHeart,
            @NonNull View ccContent, @NonNull LottieAnimationView imgClickHeart,
            @NonNull ImageView imgHeartState, @NonNull View split, @NonNull TextView tvAnswer,
            @NonNull TextView tvQuestion, @NonNull Space vSpace) {
        this.rootView = rootView;
        this.bgHeart = bgHeart;
        this.ccContent = ccContent;
        this.imgClickHeart = imgClickHeart;
        this.imgHeartState = imgHeartState;
        this.split = split;
        this.tvAnswer = tvAnswer;
        this.tvQuestion = tvQuestion;
        this.vSpace = vSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtRowAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtRowAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false here so the view is added to parent at most once, by
        // the explicit addView below.
        View root = inflater.inflate(R.layout.c_ct_row_answer_question, parent, false);
        // Requires a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtRowAnswerQuestionBinding bind(@NonNull View rootView) {
        int id;
        // On the first null lookup, break exits this block with id still set to that view's id,
        // skipping the constructor call.
        missingId: {
            id = R.id.bg_heart;
            View bgHeart = ViewBindings.findChildViewById(rootView, id);
            if (bgHeart == null) {
                break missingId;
            }

            id = R.id.cc_content;
            View ccContent = ViewBindings.findChildViewById(rootView, id);
            if (ccContent == null) {
                break missingId;
            }

            id = R.id.img_click_heart;
            // If the view with this id is not a LottieAnimationView, the cast throws
            // ClassCastException before the null check runs.
            LottieAnimationView imgClickHeart = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (imgClickHeart == null) {
                break missingId;
            }

            id = R.id.img_heart_state;
            ImageView imgHeartState = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgHeartState == null) {
                break missingId;
            }

            id = R.id.split;
            View split = ViewBindings.findChildViewById(rootView, id);
            if (split == null) {
                break missingId;
            }

            id = R.id.tv_answer;
            TextView tvAnswer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer == null) {
                break missingId;
            }

            id = R.id.tv_question;
            TextView tvQuestion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            id = R.id.v_space;
            // Space is the last child checked; if only it is missing, every earlier lookup has
            // succeeded and the message names v_space.
            Space vSpace = (Space) ViewBindings.findChildViewById(rootView, id);
            if (vSpace == null) {
                break missingId;
            }

            return new CCtRowAnswerQuestionBinding((ConstraintLayout) rootView, bgHeart, ccContent,
                    imgClickHeart, imgHeartState, split, tvAnswer, tvQuestion, vSpace);
        }
        // Reached only through a break; converts the failing id to its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
