/*
 * Binds the dialog_faceu_download layout, a ConstraintLayout root holding a ProgressBar and a
 * title TextView. bind looks up the progress bar first and then the title, and throws a
 * NullPointerException with the resource name of the first one missing. Both inflate methods
 * finish in bind.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class DialogFaceuDownloadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    private DialogFaceuDownloadBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogFaceuDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFaceuDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; it is not attached here.
        View root = inflater.inflate(R.layout.dialog_faceu_download, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFaceuDownloadBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress for the error message.
        int id;
        missingId: {
            id = R.id.pb_download;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = R.id.tv_title;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    // Requires a ConstraintLayout root; any other root type throws
                    // ClassCastException here.
                    return new DialogFaceuDownloadBinding((ConstraintLayout) rootView, progressBar, titleText);
                }
            }
        }
        // If pb_download and tv_title are both missing, only pb_download is named, because the
        // title lookup is never reached.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
