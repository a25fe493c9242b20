/*
 * Holds typed references to the four views of the dialog_ring_version_update layout, whose root is
 * a LinearLayout. inflate builds the tree and delegates to bind. bind resolves each child id in
 * order and then constructs the binding with the root and the views it found. A missing id ends
 * binding with a NullPointerException naming that id, so a returned instance has no null fields.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class DialogRingVersionUpdateBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; the public fields point to views found
     * beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView tvTitleUpdateVersion;

    @NonNull
    public final TextView tvUpdateImmediately;

    @NonNull
    public final TextView tvVersionDescription;

    /**
     * Reached from bind alone, after every view has been found.
     */
    private DialogRingVersionUpdateBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
            @NonNull TextView tvTitleUpdateVersion, @NonNull TextView tvUpdateImmediately,
            @NonNull TextView tvVersionDescription) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.tvTitleUpdateVersion = tvTitleUpdateVersion;
        this.tvUpdateImmediately = tvUpdateImmediately;
        this.tvVersionDescription = tvVersionDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRingVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root comes back detached and the
        // caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRingVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded, so inflate returns the LinearLayout root and not the
        // parent; when requested, the root is added to the parent afterwards.
        View root = inflater.inflate(R.layout.dialog_ring_version_update, parent, false);
        if (attachToParent) {
            // parent must be non-null here; a null parent with attachToParent true throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRingVersionUpdateBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view, so a missing one can be reported by name.
        int id;
        // First failure wins: if img_close is missing, the later three ids are not searched and
        // the message names img_close.
        missingId: {
            id = R.id.img_close;
            ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.tv_title_update_version;
            TextView tvTitleUpdateVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitleUpdateVersion == null) {
                break missingId;
            }

            id = R.id.tv_update_immediately;
            TextView tvUpdateImmediately = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateImmediately == null) {
                break missingId;
            }

            id = R.id.tv_version_description;
            TextView tvVersionDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVersionDescription == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound tree's root is not a LinearLayout, e.g. if
            // bind is handed a child view instead of the root.
            return new DialogRingVersionUpdateBinding((LinearLayout) rootView, imgClose,
                    tvTitleUpdateVersion, tvUpdateImmediately, tvVersionDescription);
        }
        // Reached only via break; id then still holds the id of the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
