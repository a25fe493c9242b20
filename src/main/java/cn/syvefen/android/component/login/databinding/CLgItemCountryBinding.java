/*
 * Gives typed access to the c_lg_item_country layout, a LinearLayout root with three required
 * TextViews. inflate builds the tree and passes its root to bind. bind checks country_tv_index,
 * country_tv_name and country_tv_number in that order and throws a NullPointerException naming the
 * first one absent.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.login.R;

import androidx.viewbinding.ViewBindings;

public final class CLgItemCountryBinding implements ViewBinding {
    @NonNull
    public final TextView countryTvIndex;

    @NonNull
    public final TextView countryTvName;

    @NonNull
    public final TextView countryTvNumber;

    @NonNull
    private final LinearLayout rootView;

    private CLgItemCountryBinding(@NonNull LinearLayout rootView2, @NonNull TextView countryTvIndex2, @NonNull TextView countryTvName2, @NonNull TextView countryTvNumber2) {
        this.rootView = rootView2;
        this.countryTvIndex = countryTvIndex2;
        this.countryTvName = countryTvName2;
        this.countryTvNumber = countryTvNumber2;
    }

    @NonNull
    public static CLgItemCountryBinding bind(@NonNull View rootView2) {
        int i = R.id.country_tv_index;
        TextView countryTvIndex2 = (TextView) ViewBindings.findChildViewById(rootView2, i);
        if (countryTvIndex2 != null) {
            i = R.id.country_tv_name;
            TextView countryTvName2 = (TextView) ViewBindings.findChildViewById(rootView2, i);
            if (countryTvName2 != null) {
                i = R.id.country_tv_number;
                TextView countryTvNumber2 = (TextView) ViewBindings.findChildViewById(rootView2, i);
                if (countryTvNumber2 != null) {
                    // The root cast is unchecked; a root that is not a LinearLayout throws
                    // ClassCastException.
                    return new CLgItemCountryBinding((LinearLayout) rootView2, countryTvIndex2, countryTvName2, countryTvNumber2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    @NonNull
    public static CLgItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static CLgItemCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root. It is added to
        // parent afterwards only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.c_lg_item_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
