/*
 * Gives typed access to the two TextViews of the dialog_low_score_market layout under a
 * RelativeLayout root. Both inflate overloads funnel into bind, which checks the two views in
 * order and either returns the immutable binding or throws a NullPointerException naming the first
 * missing ID.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class DialogLowScoreMarketBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView laterHandler;
    @NonNull
    public final TextView sendFeedback;

    private DialogLowScoreMarketBinding(@NonNull RelativeLayout rootView, @NonNull TextView laterHandler,
                                        @NonNull TextView sendFeedback) {
        this.rootView = rootView;
        this.laterHandler = laterHandler;
        this.sendFeedback = sendFeedback;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLowScoreMarketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLowScoreMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for LayoutParams, and attaching happens below. With
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_low_score_market, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLowScoreMarketBinding bind(@NonNull View rootView) {
        // id tracks the current lookup: if later_handler is missing, the search stops and the
        // message names later_handler; if it is found but send_feedback is missing, id has moved
        // on, and send_feedback is reported.
        int id = R.id.later_handler;
        TextView laterHandler = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (laterHandler != null) {
            id = R.id.send_feedback;
            TextView sendFeedback = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sendFeedback != null) {
                // The root is cast only after both lookups succeed, so a root that is not a
                // RelativeLayout fails here with ClassCastException.
                return new DialogLowScoreMarketBinding((RelativeLayout) rootView, laterHandler, sendFeedback);
            }
        }
        // Reached from either failed lookup, with id holding the ID that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
