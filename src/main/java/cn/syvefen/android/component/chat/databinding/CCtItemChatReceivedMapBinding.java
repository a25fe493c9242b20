/*
 * Binds layout c_ct_item_chat_received_map, whose root is a CardView, to eight typed public
 * fields. Either inflate method creates the view tree and passes it to bind, and bind can also
 * take a tree inflated elsewhere. bind looks up seven children by id in a fixed order, throwing
 * with the id of the first missing one, and fills cardview by casting the root. As a result
 * cardview and getRoot() return the same CardView, while bubble is a separate RelativeLayout found
 * inside it.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemChatReceivedMapBinding implements ViewBinding {
    /**
     * Same object as cardview; getRoot returns this reference.
     */
    @NonNull
    private final CardView rootView;

    /**
     * Unlike the gift and knead-face bindings above, bubble here is a child found by R.id.bubble,
     * not the root.
     */
    @NonNull
    public final RelativeLayout bubble;

    /**
     * Filled from the root itself by a cast in bind, so it is never searched by id.
     */
    @NonNull
    public final CardView cardview;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final ImageView mTexturemap;

    @NonNull
    public final TextView percentage;

    @NonNull
    public final TextView positionAddress;

    @NonNull
    public final TextView positionTitle;

    @NonNull
    public final ProgressBar progressBar;

    private CCtItemChatReceivedMapBinding(@NonNull CardView rootView, @NonNull RelativeLayout bubble,
            @NonNull CardView cardview, @NonNull LinearLayout llLoading, @NonNull ImageView mTexturemap,
            @NonNull TextView percentage, @NonNull TextView positionAddress, @NonNull TextView positionTitle,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.cardview = cardview;
        this.llLoading = llLoading;
        this.mTexturemap = mTexturemap;
        this.percentage = percentage;
        this.positionAddress = positionAddress;
        this.positionTitle = positionTitle;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatReceivedMapBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false give a detached root whose layout_ attributes produce no layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatReceivedMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and attaches through addView only when asked, which requires a
        // non-null parent in that case.
        View root = inflater.inflate(R.layout.c_ct_item_chat_received_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatReceivedMapBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // bubble is resolved before the root cast, so if bubble is missing the missing-view
            // exception is thrown even when the root also has the wrong type.
            id = R.id.bubble;
            RelativeLayout bubble = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }

            // findChildViewById skips the root, so the root is taken by cast; a root that is not a
            // CardView throws ClassCastException here.
            final CardView cardview = (CardView) rootView;
            // As in every step, id is set before the lookup so that a break leaves it naming the
            // absent view.
            id = R.id.ll_loading;
            LinearLayout llLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llLoading == null) {
                break missingId;
            }

            id = R.id.mTexturemap;
            ImageView mTexturemap = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mTexturemap == null) {
                break missingId;
            }

            id = R.id.percentage;
            TextView percentage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (percentage == null) {
                break missingId;
            }

            id = R.id.position_address;
            TextView positionAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (positionAddress == null) {
                break missingId;
            }

            id = R.id.position_title;
            TextView positionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (positionTitle == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // rootView is cast a second time and passed next to cardview, so both fields point at
            // the same view.
            return new CCtItemChatReceivedMapBinding((CardView) rootView, bubble, cardview, llLoading, mTexturemap,
                    percentage, positionAddress, positionTitle, progressBar);
        }
        // getResourceName gives the package:type/entry form of the id, e.g. a name ending in
        // id/progress_bar if only the last lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
