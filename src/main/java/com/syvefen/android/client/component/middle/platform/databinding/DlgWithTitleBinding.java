/*
 * Holds typed references to the four text views of the dlg_with_title layout, which sit under a
 * LinearLayout root, so callers use fields instead of looking views up by id. Both inflate
 * overloads build the view tree and hand it to bind, and bind can also wrap a tree that already
 * exists. All three paths end in the private constructor. bind either fills every field or throws,
 * so a constructed instance never holds a null view.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class DlgWithTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView msgText;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final TextView titleText;

    private DlgWithTitleBinding(@NonNull LinearLayout root, @NonNull TextView leftText,
            @NonNull TextView msgText, @NonNull TextView rightText, @NonNull TextView titleText) {
        this.root = root;
        this.leftText = leftText;
        this.msgText = msgText;
        this.rightText = rightText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DlgWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DlgWithTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, so parent only supplies layout parameters for the
        // new root; attaching is done by hand below.
        View root = inflater.inflate(R.layout.dlg_with_title, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DlgWithTitleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.dlg_with_title_left;
            TextView leftText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (leftText == null) {
                break missingId;
            }

            id = R.id.dlg_with_title_msg;
            TextView msgText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (msgText == null) {
                break missingId;
            }

            id = R.id.dlg_with_title_right;
            TextView rightText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }

            id = R.id.dlg_with_title_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast expects the layout root to be a LinearLayout; a root of another type throws
            // ClassCastException here, after all four ids were found.
            return new DlgWithTitleBinding((LinearLayout) rootView, leftText, msgText, rightText,
                    titleText);
        }
        // id still holds the lookup that failed; for example, it is R.id.dlg_with_title_msg when
        // the left text was found but the message was not. Its resource name goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
