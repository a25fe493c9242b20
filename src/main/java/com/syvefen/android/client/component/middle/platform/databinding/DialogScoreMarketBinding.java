/*
 * Holds typed references to the six views of the dialog_score_market layout, rooted in a
 * RelativeLayout and including a RatingBar. inflate builds the tree and hands its root to bind.
 * bind resolves each id in a fixed order and casts each found view to its field's type. It then
 * builds an immutable binding. The first id not found aborts binding with a NullPointerException
 * that carries the id's resource name.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class DialogScoreMarketBinding implements ViewBinding {
    /**
     * Private root; callers reach it through getRoot, typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final ImageView ringImage;

    @NonNull
    public final TextView scoreMessage;

    /**
     * Typed as RatingBar, so a view with id score_rate of another class fails the cast in bind
     * with ClassCastException.
     */
    @NonNull
    public final RatingBar scoreRate;

    @NonNull
    public final TextView scoreSubMessage;

    @NonNull
    public final TextView sendScoreMarket;

    /**
     * Stores views that bind has already found non-null.
     */
    private DialogScoreMarketBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
            @NonNull ImageView ringImage, @NonNull TextView scoreMessage,
            @NonNull RatingBar scoreRate, @NonNull TextView scoreSubMessage,
            @NonNull TextView sendScoreMarket) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.ringImage = ringImage;
        this.scoreMessage = scoreMessage;
        this.scoreRate = scoreRate;
        this.scoreSubMessage = scoreSubMessage;
        this.sendScoreMarket = sendScoreMarket;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogScoreMarketBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment; the caller must add getRoot() to a container
        // or dialog.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogScoreMarketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the root pick up layout params for that parent,
        // while inflate still returns the root itself, which bind needs.
        View root = inflater.inflate(R.layout.dialog_score_market, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogScoreMarketBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view, so a missing one can be reported by name.
        int id;
        // Each null result breaks to the error path after the block and skips the remaining
        // lookups; the block ends in a return, so the error path runs only after a break.
        missingId: {
            id = R.id.cancel;
            TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.ring_image;
            ImageView ringImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ringImage == null) {
                break missingId;
            }

            id = R.id.score_message;
            TextView scoreMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scoreMessage == null) {
                break missingId;
            }

            id = R.id.score_rate;
            RatingBar scoreRate = (RatingBar) ViewBindings.findChildViewById(rootView, id);
            if (scoreRate == null) {
                break missingId;
            }

            id = R.id.score_sub_message;
            TextView scoreSubMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scoreSubMessage == null) {
                break missingId;
            }

            id = R.id.send_score_market;
            TextView sendScoreMarket = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sendScoreMarket == null) {
                break missingId;
            }

            // Fails with ClassCastException if rootView is not a RelativeLayout.
            return new DialogScoreMarketBinding((RelativeLayout) rootView, cancel, ringImage,
                    scoreMessage, scoreRate, scoreSubMessage, sendScoreMarket);
        }
        // Example: with send_score_market missing, id holds that id and the message ends in
        // id/send_score_market.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
