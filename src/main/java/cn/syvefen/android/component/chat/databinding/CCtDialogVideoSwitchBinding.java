/*
 * Binds c_ct_dialog_video_switch: a FrameLayout root with two TextViews, fl_know and tv_title.
 * Inflate builds the tree, and bind checks both ids before returning a binding.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogVideoSwitchBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView flKnow;

    @NonNull
    public final TextView tvTitle;

    private CCtDialogVideoSwitchBinding(@NonNull FrameLayout rootView, @NonNull TextView flKnow,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flKnow = flKnow;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root is neither attached nor given layout params
     * from a parent.
     */
    @NonNull
    public static CCtDialogVideoSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogVideoSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_dialog_video_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogVideoSwitchBinding bind(@NonNull View rootView) {
        int id;
        // fl_know is checked first, then tv_title. On the first null, id keeps that id and control
        // jumps past the return to the exception.
        missingId: {
            id = R.id.fl_know;
            TextView flKnow = ViewBindings.findChildViewById(rootView, id);
            if (flKnow == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting to FrameLayout ties this binding to a layout whose top element is a
            // FrameLayout, and any other root type throws ClassCastException here.
            return new CCtDialogVideoSwitchBinding((FrameLayout) rootView, flKnow, tvTitle);
        }
        // getResourceName gives a package:id/name string, so a missing title yields a message
        // ending in id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
