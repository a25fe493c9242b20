/*
 * Gives typed access to the confirm and title TextViews of the dialog_password_tip layout under a
 * RelativeLayout root. The inflate overloads build the tree and call bind, which finds both views
 * in order and either returns the immutable binding or throws for the first one missing.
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

public final class DialogPasswordTipBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final TextView titleText;

    private DialogPasswordTipBinding(@NonNull RelativeLayout rootView, @NonNull TextView confirmText,
                                     @NonNull TextView titleText) {
        this.rootView = rootView;
        this.confirmText = confirmText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPasswordTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPasswordTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that the returned View is the layout root. The parent
        // still supplies LayoutParams, and a true attachToParent requires it to be non-null.
        View root = inflater.inflate(R.layout.dialog_password_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPasswordTipBinding bind(@NonNull View rootView) {
        // id is updated before each search, so when a lookup returns null the throw below reports
        // that lookup's ID. A missing tv_confirm is reported without tv_title ever being searched.
        int id = R.id.tv_confirm;
        TextView confirmText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (confirmText != null) {
            id = R.id.tv_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                // Only reached when both views exist. The root cast here throws ClassCastException
                // if the layout's top element is not a RelativeLayout.
                return new DialogPasswordTipBinding((RelativeLayout) rootView, confirmText, titleText);
            }
        }
        // Resolves the failed numeric ID to its package:type/name form so the message identifies
        // the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
