/*
 * Holds a RelativeLayout root from c_ct_item_text_option plus an ImageView and a TextView found
 * under it. inflate always inflates without attaching, adds the view to the parent only when
 * requested, and passes it to bind. bind resolves send_question and then text, and throws a
 * NullPointerException naming whichever is missing first.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemTextOptionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView sendQuestion;

    @NonNull
    public final TextView text;

    private CCtItemTextOptionBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView sendQuestion, @NonNull TextView text) {
        this.rootView = rootView;
        this.sendQuestion = sendQuestion;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemTextOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemTextOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater size the root from the parent's
        // layout params while still returning the inflated root.
        View root = inflater.inflate(R.layout.c_ct_item_text_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemTextOptionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookups run in this order, so if both views are absent, the error names
            // send_question, not text.
            id = R.id.send_question;
            ImageView sendQuestion = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (sendQuestion == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Reached only when both children exist. The cast requires the layout's root element
            // to be a RelativeLayout.
            return new CCtItemTextOptionBinding((RelativeLayout) rootView, sendQuestion, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
