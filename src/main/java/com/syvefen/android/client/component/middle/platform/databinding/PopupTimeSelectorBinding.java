/*
 * Binds the popup_time_selector layout: an ok TextView, a TimeSelectorView and a title TextView
 * under a LinearLayout root. inflate inflates R.layout.popup_time_selector and delegates to bind.
 * bind finds the three children by ID and throws naming the first missing one; otherwise it builds
 * the binding that is returned to the caller.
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

import cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.window.TimeSelectorView;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class PopupTimeSelectorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout a;
    /**
     * b is time_selector_ok, c is the TimeSelectorView under time_selector_view, and d is the
     * TextView under tvTitle. The title comes last because bind looks it up last.
     */
    @NonNull
    public final TextView b;
    @NonNull
    public final TimeSelectorView c;
    @NonNull
    public final TextView d;

    private PopupTimeSelectorBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TimeSelectorView timeSelectorView, @NonNull TextView textView2) {
        this.a = linearLayout;
        this.b = textView;
        this.c = timeSelectorView;
        this.d = textView2;
    }

    /**
     * Looks up time_selector_ok, time_selector_view and tvTitle in that order. If the selector
     * view is absent, id is still R.id.time_selector_view when control falls to the throw, so that
     * name appears in the message.
     */
    @NonNull
    public static PopupTimeSelectorBinding bind(@NonNull View view) {
        int id = R.id.time_selector_ok;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.time_selector_view;
            TimeSelectorView timeSelectorView = (TimeSelectorView) ViewBindings.findChildViewById(view, id);
            if (timeSelectorView != null) {
                id = R.id.tvTitle;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    return new PopupTimeSelectorBinding((LinearLayout) view, textView, timeSelectorView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static PopupTimeSelectorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.a;
    }

    /**
     * The inflater is told not to attach, so that bind receives the inflated LinearLayout root.
     * When attachToParent is true, the root is added to viewGroup with addView.
     */
    @NonNull
    public static PopupTimeSelectorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.popup_time_selector, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
