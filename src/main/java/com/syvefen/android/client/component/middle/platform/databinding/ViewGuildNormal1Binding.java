/*
 * Binds the view_guild_normal_1 layout, whose only required child is the TextView tvContent under
 * a LinearLayout root. inflate inflates that layout and passes it to bind, which finds tvContent
 * or throws naming it.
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

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class ViewGuildNormal1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout a;
    @NonNull
    public final TextView b;

    private ViewGuildNormal1Binding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.a = linearLayout;
        this.b = textView;
    }

    /**
     * Makes a single lookup: if tvContent is absent, the exception names it. Otherwise the root is
     * cast to LinearLayout, which throws ClassCastException for any other root type.
     */
    @NonNull
    public static ViewGuildNormal1Binding bind(@NonNull View view) {
        int id = R.id.tvContent;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            return new ViewGuildNormal1Binding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewGuildNormal1Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.a;
    }

    /**
     * Inflates without attaching, so bind receives this layout's root, then adds that root to
     * viewGroup only when attachToParent is true.
     */
    @NonNull
    public static ViewGuildNormal1Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.view_guild_normal_1, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
