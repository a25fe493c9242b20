/*
 * Binds the component_middle_platform_view_title_bar layout, whose root is a LinearLayout, to five
 * typed fields: an image button and a text button on each side plus a title text. Both inflate
 * methods route into bind, which resolves each child by id in a fixed order. A missing child ends
 * the lookup with a NullPointerException naming that id; otherwise the holder is built once and
 * never looks anything up again.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class ComponentMiddlePlatformViewTitleBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each side has both an image button and a text button, and all four are required, so the
     * layout must declare every one of them for bind to succeed.
     */
    @NonNull
    public final ImageButton leftImageButton;

    @NonNull
    public final ImageButton rightImageButton;

    @NonNull
    public final TextView leftTextButton;

    @NonNull
    public final TextView rightTextButton;

    @NonNull
    public final TextView titleText;

    private ComponentMiddlePlatformViewTitleBarBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton leftImageButton, @NonNull ImageButton rightImageButton,
            @NonNull TextView leftTextButton, @NonNull TextView rightTextButton,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.leftImageButton = leftImageButton;
        this.rightImageButton = rightImageButton;
        this.leftTextButton = leftTextButton;
        this.rightTextButton = rightTextButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ComponentMiddlePlatformViewTitleBarBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Without a parent, the root keeps default layout parameters until a container adopts it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentMiddlePlatformViewTitleBarBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout parameters; attachToRoot is false, and
        // attaching is handled by the branch below.
        View root = inflater.inflate(R.layout.component_middle_platform_view_title_bar, parent, false);
        // attachToParent true with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentMiddlePlatformViewTitleBarBinding bind(@NonNull View rootView) {
        // Always holds the id being looked up, which is what the error message reports when a
        // lookup fails.
        int id;
        missingId: {
            // Checked in order ib_left_img_btn, ib_right_img_btn, tv_left_txt_btn,
            // tv_right_txt_btn, tv_title; the field names do not repeat these ids.
            id = R.id.ib_left_img_btn;
            ImageButton leftImageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (leftImageButton != null) {
                id = R.id.ib_right_img_btn;
                ImageButton rightImageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                if (rightImageButton != null) {
                    id = R.id.tv_left_txt_btn;
                    TextView leftTextButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (leftTextButton != null) {
                        id = R.id.tv_right_txt_btn;
                        TextView rightTextButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (rightTextButton != null) {
                            id = R.id.tv_title;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                // The layout root must be a LinearLayout or this cast throws
                                // ClassCastException.
                                return new ComponentMiddlePlatformViewTitleBarBinding((LinearLayout) rootView, leftImageButton, rightImageButton, leftTextButton, rightTextButton, titleText);
                            }
                        }
                    }
                }
            }
        }
        // A missing title yields "Missing required view with ID: <package>:id/tv_title".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
