/*
 * Binds the popup_city_selector layout, exposing its cancel and ok TextViews and its
 * CitySelectorView. bind looks the three up by ID, throws with the missing ID's name if one is
 * absent, and otherwise wraps the RelativeLayout root. inflate inflates the layout and then defers
 * to bind.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.CitySelectorView;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class PopupCitySelectorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout a;
    /**
     * b is city_selector_cancel, c is city_selector_ok, and d is the CitySelectorView under
     * city_selector_view.
     */
    @NonNull
    public final TextView b;
    @NonNull
    public final TextView c;
    @NonNull
    public final CitySelectorView d;

    private PopupCitySelectorBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull CitySelectorView citySelectorView) {
        this.a = relativeLayout;
        this.b = textView;
        this.c = textView2;
        this.d = citySelectorView;
    }

    /**
     * Checks cancel, then ok, then the selector view. The first null ends the search, and its ID,
     * held in id, is named in the exception, so a layout missing both ok and the selector reports
     * only ok.
     */
    @NonNull
    public static PopupCitySelectorBinding bind(@NonNull View view) {
        int id = R.id.city_selector_cancel;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.city_selector_ok;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.city_selector_view;
                CitySelectorView citySelectorView = (CitySelectorView) ViewBindings.findChildViewById(view, id);
                if (citySelectorView != null) {
                    return new PopupCitySelectorBinding((RelativeLayout) view, textView, textView2, citySelectorView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static PopupCitySelectorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.a;
    }

    /**
     * Keeping attachToRoot false makes the inflater return the popup's root instead of the parent,
     * and that root is what bind casts to RelativeLayout. addView attaches it afterwards when
     * asked.
     */
    @NonNull
    public static PopupCitySelectorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.popup_city_selector, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
