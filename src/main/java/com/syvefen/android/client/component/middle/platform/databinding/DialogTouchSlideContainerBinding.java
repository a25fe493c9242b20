/*
 * Holds typed references to the dialog_touch_slide_container layout, whose root is a
 * TouchSlideLinearLayout. bind finds two children, the FrameLayout flBindingContent and the view
 * touchLine. It sets container to the root itself, so container and getRoot() are the same object.
 * inflate builds the tree from the layout and delegates to bind.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class DialogTouchSlideContainerBinding implements ViewBinding {
    /**
     * Identical to container; both are assigned the root cast in bind.
     */
    @NonNull
    private final TouchSlideLinearLayout rootView;

    @NonNull
    public final FrameLayout flBindingContent;

    /**
     * Kept as a plain View, so any view class with this id is accepted.
     */
    @NonNull
    public final View touchLine;

    @NonNull
    public final TouchSlideLinearLayout container;

    private DialogTouchSlideContainerBinding(@NonNull TouchSlideLinearLayout rootView,
            @NonNull FrameLayout flBindingContent, @NonNull View touchLine,
            @NonNull TouchSlideLinearLayout container) {
        this.rootView = rootView;
        this.flBindingContent = flBindingContent;
        this.touchLine = touchLine;
        this.container = container;
    }

    @Override
    @NonNull
    public TouchSlideLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTouchSlideContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns the tree detached from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTouchSlideContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returning the root rather than the parent requires attach false here; the root is added
        // to parent afterwards when asked.
        View root = inflater.inflate(R.layout.dialog_touch_slide_container, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTouchSlideContainerBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view, so a missing one can be reported by name.
        int id;
        // flBindingContent is searched first, so if both children are missing the error names
        // flBindingContent.
        missingId: {
            id = R.id.flBindingContent;
            FrameLayout flBindingContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flBindingContent == null) {
                break missingId;
            }

            id = R.id.touchLine;
            // No cast, unlike the other lookups, so a touchLine of any view type passes.
            View touchLine = ViewBindings.findChildViewById(rootView, id);
            if (touchLine == null) {
                break missingId;
            }

            // Cast after both lookups succeed; a root of another type throws ClassCastException
            // here.
            TouchSlideLinearLayout container = (TouchSlideLinearLayout) rootView;

            return new DialogTouchSlideContainerBinding(container, flBindingContent, touchLine,
                    container);
        }
        // Builds the message from the failing id's resource name, ending in id/touchLine when that
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
