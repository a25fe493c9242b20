/*
 * Holds typed references to the dialog_teenage_test layout, whose root is a RelativeLayout.
 * inflate builds the tree and passes its root to bind. bind finds five children by id in order and
 * throws on the first one missing. The container field is not looked up: bind sets it to the root
 * itself, so container and getRoot() are the same object.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class DialogTeenageTestBinding implements ViewBinding {
    /**
     * Same object as container; the constructor receives the root twice.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgHead;

    /**
     * The root view itself, not a child; no id lookup backs it.
     */
    @NonNull
    public final RelativeLayout container;

    /**
     * Typed as LinearLayout; an rl_icon view of another class fails the cast in bind.
     */
    @NonNull
    public final LinearLayout rlIcon;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvGoTest;

    @NonNull
    public final TextView tvSeeStandard;

    /**
     * Takes rootView and container separately, although bind passes the same RelativeLayout for
     * both.
     */
    private DialogTeenageTestBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgHead,
            @NonNull RelativeLayout container,
            @NonNull LinearLayout rlIcon, @NonNull TextView tvContent, @NonNull TextView tvGoTest,
            @NonNull TextView tvSeeStandard) {
        this.rootView = rootView;
        this.imgHead = imgHead;
        this.container = container;
        this.rlIcon = rlIcon;
        this.tvContent = tvContent;
        this.tvGoTest = tvGoTest;
        this.tvSeeStandard = tvSeeStandard;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTeenageTestBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTeenageTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the returned view is the RelativeLayout root; attaching is done by
        // hand below.
        View root = inflater.inflate(R.layout.dialog_teenage_test, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTeenageTestBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.img_head;
            ImageView imgHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            // The root doubles as container, so this cast, not a lookup, is where a
            // non-RelativeLayout root fails with ClassCastException; it comes after img_head, so a
            // missing img_head is reported first.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.rl_icon;
            LinearLayout rlIcon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlIcon == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_go_test;
            TextView tvGoTest = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGoTest == null) {
                break missingId;
            }

            id = R.id.tv_see_standard;
            TextView tvSeeStandard = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSeeStandard == null) {
                break missingId;
            }

            // container is passed as both the root and the container argument.
            return new DialogTeenageTestBinding(container, imgHead, container,
                    rlIcon, tvContent, tvGoTest, tvSeeStandard);
        }
        // Names the failing id in the message, e.g. ending in id/tv_see_standard.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
