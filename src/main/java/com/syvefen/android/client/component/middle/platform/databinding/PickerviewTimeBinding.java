/*
 * Binds the pickerview_time layout, giving fields for its day, hour, min, month and year wheels
 * and a timepicker LinearLayout. The day column is a WheelViewDay and the other four are
 * WheelView, so the fields are typed to match. inflate inflates R.layout.pickerview_time and
 * delegates to bind. bind resolves all six children by ID and throws on the first one missing.
 * getRoot returns the outer LinearLayout.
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
import cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.lib.WheelViewDay;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class PickerviewTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout a;
    /**
     * b is the WheelViewDay under ID day; c, d and e are the hour, min and month wheels; f is the
     * timepicker LinearLayout; g is the year wheel. This order follows bind's lookup order, not
     * calendar order.
     */
    @NonNull
    public final WheelViewDay b;
    @NonNull
    public final WheelView c;
    @NonNull
    public final WheelView d;
    @NonNull
    public final WheelView e;
    @NonNull
    public final LinearLayout f;
    @NonNull
    public final WheelView g;

    private PickerviewTimeBinding(@NonNull LinearLayout linearLayout, @NonNull WheelViewDay wheelViewDay, @NonNull WheelView wheelView, @NonNull WheelView wheelView2, @NonNull WheelView wheelView3, @NonNull LinearLayout linearLayout2, @NonNull WheelView wheelView4) {
        this.a = linearLayout;
        this.b = wheelViewDay;
        this.c = wheelView;
        this.d = wheelView2;
        this.e = wheelView3;
        this.f = linearLayout2;
        this.g = wheelView4;
    }

    /**
     * Resolves day, hour, min, month, timepicker and year in that order. Because id is reassigned
     * before each lookup, the message after a failure names the first absent view. For example, a
     * layout lacking min reports min, and the later IDs, including year, are never checked. A
     * successful run casts the root to LinearLayout and passes the six children in lookup order.
     */
    @NonNull
    public static PickerviewTimeBinding bind(@NonNull View view) {
        int id = R.id.day;
        WheelViewDay wheelViewDay = (WheelViewDay) ViewBindings.findChildViewById(view, id);
        if (wheelViewDay != null) {
            id = R.id.hour;
            WheelView wheelView = (WheelView) ViewBindings.findChildViewById(view, id);
            if (wheelView != null) {
                id = R.id.min;
                WheelView wheelView2 = (WheelView) ViewBindings.findChildViewById(view, id);
                if (wheelView2 != null) {
                    id = R.id.month;
                    WheelView wheelView3 = (WheelView) ViewBindings.findChildViewById(view, id);
                    if (wheelView3 != null) {
                        id = R.id.timepicker;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout != null) {
                            id = R.id.year;
                            WheelView wheelView4 = (WheelView) ViewBindings.findChildViewById(view, id);
                            if (wheelView4 != null) {
                                return new PickerviewTimeBinding((LinearLayout) view, wheelViewDay, wheelView, wheelView2, wheelView3, linearLayout, wheelView4);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static PickerviewTimeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.a;
    }

    /**
     * attachToRoot is false so the inflater returns the layout root for bind. addView runs only
     * when attachToParent is true.
     */
    @NonNull
    public static PickerviewTimeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.pickerview_time, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
