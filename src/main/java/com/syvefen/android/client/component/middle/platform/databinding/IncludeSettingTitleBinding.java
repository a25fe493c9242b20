/*
 * Binds the include_setting_title layout, a RelativeLayout root holding a back image and two text
 * views. inflate creates the tree and delegates to bind, which checks each child by id and builds
 * the instance only when all of them exist. The root appears twice: as the getRoot result and as
 * the public rootLayout field, and both hold the same RelativeLayout.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeSettingTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView sureText;

    @NonNull
    public final TextView titleText;

    /**
     * Refers to the same object that getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    private IncludeSettingTitleBinding(@NonNull RelativeLayout root,
            @NonNull RelativeLayout rootLayout, @NonNull ImageView backButton,
            @NonNull TextView sureText, @NonNull TextView titleText) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.sureText = sureText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static IncludeSettingTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeSettingTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout parameters; the manual
        // addView below requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.include_setting_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeSettingTitleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // This cast runs before any id lookup, so a root that is not a RelativeLayout throws
            // ClassCastException rather than the missing-view error.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.setting_back_ivbtn;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.setting_sure;
            TextView sureText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sureText == null) {
                break missingId;
            }

            id = R.id.setting_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new IncludeSettingTitleBinding((RelativeLayout) rootView, rootLayout, backButton,
                    sureText, titleText);
        }
        // id names the first lookup that returned null; for example, it is R.id.setting_sure when
        // the back button exists but the sure text does not. Its resource name fills the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
