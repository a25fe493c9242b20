/*
 * Binds the c_ct_draw_game_answer_layout layout, whose root is a ConstraintLayout holding an
 * answer text and a question text. inflate creates the tree and bind looks up both TextViews by
 * ID, throwing if either is missing. getRoot returns the ConstraintLayout.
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

public final class CCtDrawGameAnswerLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvAnswer;
    @NonNull
    public final TextView tvQuestion;

    private CCtDrawGameAnswerLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.tvAnswer = textView;
        this.tvQuestion = textView2;
    }

    @NonNull
    public static CCtDrawGameAnswerLayoutBinding bind(@NonNull View view) {
        // tv_answer is looked up before tv_question; if tv_answer is absent, tv_question is never
        // searched and the message names tv_answer.
        int viewId = R.id.tv_answer;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (textView != null) {
            viewId = R.id.tv_question;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (textView2 != null) {
                // tv_answer goes into the first TextView slot and tv_question into the second,
                // matching the field assignments in the constructor.
                return new CCtDrawGameAnswerLayoutBinding((ConstraintLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static CCtDrawGameAnswerLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Without a parent, layout_ attributes on the root element are not applied.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtDrawGameAnswerLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach false returns the inflated root for bind; the later addView
        // requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.c_ct_draw_game_answer_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
