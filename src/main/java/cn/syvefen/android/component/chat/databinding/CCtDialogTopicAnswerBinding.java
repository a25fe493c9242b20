/*
 * Binds c_ct_dialog_topic_answer, an EditText and six TextViews under a ConstraintLayout root.
 * Callers get an instance from either inflate overload or from bind on a view they already
 * inflated. All three routes end in bind, which checks the seven ids one after another before
 * calling the private constructor. The fields are final and public, so the binding is a fixed view
 * holder for the inflated tree.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogTopicAnswerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText edtAnswer;

    @NonNull
    public final TextView tvAllCount;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvComplete;

    @NonNull
    public final TextView tvQuestion;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after all seven lookups, so every argument is non-null.
     */
    private CCtDialogTopicAnswerBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtAnswer,
            @NonNull TextView tvAllCount, @NonNull TextView tvCancel, @NonNull TextView tvComplete,
            @NonNull TextView tvQuestion, @NonNull TextView tvSize, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.edtAnswer = edtAnswer;
        this.tvAllCount = tvAllCount;
        this.tvCancel = tvCancel;
        this.tvComplete = tvComplete;
        this.tvQuestion = tvQuestion;
        this.tvSize = tvSize;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogTopicAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false lets the inflater build the root's layout params from
     * parent, while attaching stays under this method's control. With attachToParent true, parent
     * must be non-null.
     */
    @NonNull
    public static CCtDialogTopicAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_dialog_topic_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogTopicAnswerBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives one shared failure path: any null lookup breaks out to the code
        // below with id holding that view's id. For example, if edt_answer, tv_all_count and
        // tv_cancel are found but tv_complete is not, id equals R.id.tv_complete and the message
        // ends with id/tv_complete.
        missingId: {
            id = R.id.edt_answer;
            EditText edtAnswer = ViewBindings.findChildViewById(rootView, id);
            if (edtAnswer == null) {
                break missingId;
            }

            id = R.id.tv_all_count;
            TextView tvAllCount = ViewBindings.findChildViewById(rootView, id);
            if (tvAllCount == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_complete;
            TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvComplete == null) {
                break missingId;
            }

            id = R.id.tv_question;
            TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            id = R.id.tv_size;
            TextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CCtDialogTopicAnswerBinding((ConstraintLayout) rootView, edtAnswer, tvAllCount, tvCancel,
                    tvComplete, tvQuestion, tvSize, tvTitle);
        }
        // getResourceName turns the numeric id into a readable package:type/entry name for the
        // message. The exception is a NullPointerException, so callers that want to handle a
        // missing view must catch that type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
