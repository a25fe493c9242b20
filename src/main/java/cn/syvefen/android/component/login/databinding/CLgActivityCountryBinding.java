/*
 * Binds the country-selection layout to typed fields. inflate() builds the layout from resources
 * and passes its root to bind(), which finds the list view and the index bar by id and throws if
 * either is absent. Callers then read countryLv and countryQib directly and use getRoot() as the
 * content view.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.view.QuickIndexBar;

import androidx.viewbinding.ViewBindings;

/**
 * 国家选择
 */
public final class CLgActivityCountryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView countryLv;

    @NonNull
    public final QuickIndexBar countryQib;

    private CLgActivityCountryBinding(@NonNull LinearLayout rootView, @NonNull ListView countryLv,
                                      @NonNull QuickIndexBar countryQib) {
        this.rootView = rootView;
        this.countryLv = countryLv;
        this.countryQib = countryQib;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CLgActivityCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgActivityCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout parameters, while
        // attaching is left to the addView below. When attachToParent is true, parent must be
        // non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.c_lg_activity_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CLgActivityCountryBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block and skips the return. id still
        // holds the id just tried, so the exception names exactly the missing view.
        missingId:
        {
            id = R.id.country_lv;
            ListView countryLv = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (countryLv == null) {
                break missingId;
            }

            id = R.id.country_qib;
            QuickIndexBar countryQib = (QuickIndexBar) ViewBindings.findChildViewById(rootView, id);
            if (countryQib == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both lookups succeed, so a root of
            // another type throws ClassCastException here.
            return new CLgActivityCountryBinding((LinearLayout) rootView, countryLv, countryQib);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
