/*
 * Binds the dialog_contact_whitelist layout, whose root is a RelativeLayout, to eleven child
 * views. These are a confirm control in two forms (btn_sure and tv_sure), a cancel text, close and
 * content images, button and content containers, description and title texts, and two plain View
 * dividers. Both inflate methods end in bind, which resolves the children in a nested chain and
 * throws a NullPointerException naming the first missing id. The finished holder keeps these
 * references without looking anything up again.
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

public final class DialogContactWhitelistBinding implements ViewBinding {
    /**
     * Named root rather than rootView; getRoot returns it typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Taken from R.id.btn_sure, while sureText comes from R.id.tv_sure; the two are separate views
     * and bind requires both.
     */
    @NonNull
    public final TextView sureButton;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView contentImage;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView sureText;

    @NonNull
    public final TextView titleText;

    /**
     * Both dividers are typed as plain View, so bind does not cast them and any view class
     * carrying these ids satisfies the lookup.
     */
    @NonNull
    public final View horizontalDivider;

    @NonNull
    public final View divider;

    /**
     * Parameters follow the order in which bind finds the views, so the constructor call in bind
     * lines up with them one to one.
     */
    private DialogContactWhitelistBinding(@NonNull RelativeLayout root,
            @NonNull TextView sureButton, @NonNull ImageView closeImage,
            @NonNull ImageView contentImage, @NonNull LinearLayout buttonLayout,
            @NonNull LinearLayout contentLayout, @NonNull TextView descText,
            @NonNull TextView cancelText, @NonNull TextView sureText, @NonNull TextView titleText,
            @NonNull View horizontalDivider, @NonNull View divider) {
        this.root = root;
        this.sureButton = sureButton;
        this.closeImage = closeImage;
        this.contentImage = contentImage;
        this.buttonLayout = buttonLayout;
        this.contentLayout = contentLayout;
        this.descText = descText;
        this.cancelText = cancelText;
        this.sureText = sureText;
        this.titleText = titleText;
        this.horizontalDivider = horizontalDivider;
        this.divider = divider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static DialogContactWhitelistBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root starts with default layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContactWhitelistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs the root's layout parameters; attaching waits for the branch
        // below.
        View root = inflater.inflate(R.layout.dialog_contact_whitelist, parent, false);
        // attachToParent true needs a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogContactWhitelistBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup so the error after the block names the view that was
        // missing.
        int id;
        missingId: {
            // Order is btn_sure, iv_close, iv_img, ll_button, ll_content, text_desc, tv_cancel,
            // tv_sure, tv_title, view_h_line, view_line; a miss anywhere skips every later check.
            id = R.id.btn_sure;
            TextView sureButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sureButton != null) {
                id = R.id.iv_close;
                ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (closeImage != null) {
                    id = R.id.iv_img;
                    ImageView contentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (contentImage != null) {
                        id = R.id.ll_button;
                        LinearLayout buttonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (buttonLayout != null) {
                            id = R.id.ll_content;
                            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (contentLayout != null) {
                                id = R.id.text_desc;
                                TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (descText != null) {
                                    id = R.id.tv_cancel;
                                    TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (cancelText != null) {
                                        id = R.id.tv_sure;
                                        TextView sureText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (sureText != null) {
                                            id = R.id.tv_title;
                                            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (titleText != null) {
                                                id = R.id.view_h_line;
                                                // No cast is applied, so this lookup fails only when
                                                // the id is absent, never on the view's class.
                                                View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
                                                if (horizontalDivider != null) {
                                                    id = R.id.view_line;
                                                    View divider = ViewBindings.findChildViewById(rootView, id);
                                                    if (divider != null) {
                                                        // The layout root must be a RelativeLayout, or this
                                                        // cast throws ClassCastException.
                                                        return new DialogContactWhitelistBinding((RelativeLayout) rootView, sureButton, closeImage, contentImage, buttonLayout, contentLayout, descText, cancelText, sureText, titleText, horizontalDivider, divider);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout without the vertical divider produces "Missing required view with
        // ID: <package>:id/view_line".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
