/*
 * Wraps a layout whose root is itself a TextView and exposes it both through getRoot and as
 * tvQuestionTag. inflate builds the view and bind wraps it without any child lookup, so bind fails
 * only on a null root or on a root that is not a TextView.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtItemRelieveQuestionTagBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvQuestionTag;

    private CCtItemRelieveQuestionTagBinding(@NonNull TextView rootView,
            @NonNull TextView tvQuestionTag) {
        this.rootView = rootView;
        this.tvQuestionTag = tvQuestionTag;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemRelieveQuestionTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemRelieveQuestionTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_relieve_question_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemRelieveQuestionTagBinding bind(@NonNull View rootView) {
        // The only check bind performs: the single view is the root, so there is no ID search that
        // could report a missing view.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Same object as the root; the cast throws ClassCastException if the layout root is some
        // other view type.
        TextView tvQuestionTag = (TextView) rootView;

        return new CCtItemRelieveQuestionTagBinding((TextView) rootView, tvQuestionTag);
    }
}
