/*
 * Binds the pickerview_options layout, exposing its three WheelView columns and a LinearLayout as
 * fields. Callers either go through an inflate overload or call bind on an existing root. bind
 * resolves the four children by ID and throws, naming the missing ID, if any is absent. getRoot
 * returns the outer LinearLayout.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.lib.WheelView;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class PickerviewOptionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout a;
    /**
     * b, c and d are the wheels under options1, options2 and options3. e is the LinearLayout found
     * under optionspicker, held apart from the root field a.
     */
    @NonNull
    public final WheelView b;
    @NonNull
    public final WheelView c;
    @NonNull
    public final WheelView d;
    @NonNull
    public final LinearLayout e;

    private PickerviewOptionsBinding(@NonNull LinearLayout linearLayout, @NonNull WheelView wheelView, @NonNull WheelView wheelView2, @NonNull WheelView wheelView3, @NonNull LinearLayout linearLayout2) {
        this.a = linearLayout;
        this.b = wheelView;
        this.c = wheelView2;
        this.d = wheelView3;
        this.e = linearLayout2;
    }

    /**
     * Resolves options1, options2, options3 and optionspicker in that order. A null at any step
     * goes straight to the throw with id set to that step's ID, so a missing options2 gives a
     * message naming options2. The root is cast to LinearLayout only on success.
     */
    @NonNull
    public static PickerviewOptionsBinding bind(@NonNull View view) {
        int id = R.id.options1;
        WheelView wheelView = (WheelView) ViewBindings.findChildViewById(view, id);
        if (wheelView != null) {
            id = R.id.options2;
            WheelView wheelView2 = (WheelView) ViewBindings.findChildViewById(view, id);
            if (wheelView2 != null) {
                id = R.id.options3;
                WheelView wheelView3 = (WheelView) ViewBindings.findChildViewById(view, id);
                if (wheelView3 != null) {
                    id = R.id.optionspicker;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        return new PickerviewOptionsBinding((LinearLayout) view, wheelView, wheelView2, wheelView3, linearLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static PickerviewOptionsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.a;
    }

    /**
     * The parent is passed to the inflater, but attachment is left to addView. The value handed to
     * bind is therefore always the inflated layout root, not viewGroup.
     */
    @NonNull
    public static PickerviewOptionsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.pickerview_options, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
