/*
 * Ties the views of the birthday layout to typed fields, including a TimeSelectorView and a
 * CaptureTouchTextView. bind looks up six children by id in a fixed order, throwing on the first
 * missing one, and casts the root to HandleDispatchConstraintLayout after the first lookup. The
 * inflate overloads reach bind with a freshly inflated root, and that root is returned by getRoot
 * and also exposed as rootLayout.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.window.TimeSelectorView;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.platform.view.HandleDispatchConstraintLayout;
import cn.syvefen.android.view.CaptureTouchTextView;

import androidx.viewbinding.ViewBindings;

public final class CLgActivityBirthdayBinding implements ViewBinding {
    @NonNull
    private final HandleDispatchConstraintLayout rootView;
    @NonNull
    public final ImageView ivBack;
    /**
     * Same instance as rootView; filled from the root cast, not an id lookup.
     */
    @NonNull
    public final HandleDispatchConstraintLayout rootLayout;
    /**
     * bind casts the view at this id to TimeSelectorView; the binding does no setup of it.
     */
    @NonNull
    public final TimeSelectorView timeSelectorView;
    @NonNull
    public final CaptureTouchTextView tvNext;
    @NonNull
    public final TextView tvPlanet;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitle1;

    private CLgActivityBirthdayBinding(@NonNull HandleDispatchConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull HandleDispatchConstraintLayout rootLayout, @NonNull TimeSelectorView timeSelectorView, @NonNull CaptureTouchTextView tvNext, @NonNull TextView tvPlanet, @NonNull TextView tvTitle, @NonNull TextView tvTitle1) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rootLayout = rootLayout;
        this.timeSelectorView = timeSelectorView;
        this.tvNext = tvNext;
        this.tvPlanet = tvPlanet;
        this.tvTitle = tvTitle;
        this.tvTitle1 = tvTitle1;
    }

    /**
     * Fails with NullPointerException for a missing child and with ClassCastException for a child
     * or root of the wrong class.
     */
    @NonNull
    public static CLgActivityBirthdayBinding bind(@NonNull View rootView) {
        int id = R.id.iv_back;
        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivBack != null) {
            // Reached only once iv_back is found, so a wrong root type is not reported when
            // iv_back is missing.
            HandleDispatchConstraintLayout rootLayout = (HandleDispatchConstraintLayout) rootView;
            id = R.id.time_selector_view;
            TimeSelectorView timeSelectorView = (TimeSelectorView) ViewBindings.findChildViewById(rootView, id);
            if (timeSelectorView != null) {
                id = R.id.tv_next;
                CaptureTouchTextView tvNext = (CaptureTouchTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvNext != null) {
                    id = R.id.tv_planet;
                    TextView tvPlanet = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvPlanet != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvTitle != null) {
                            id = R.id.tv_title1;
                            TextView tvTitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvTitle1 != null) {
                                return new CLgActivityBirthdayBinding(rootLayout, ivBack, rootLayout, timeSelectorView, tvNext, tvPlanet, tvTitle, tvTitle1);
                            }
                        }
                    }
                }
            }
        }
        // Example: if iv_back and time_selector_view are found but tv_next is not, id is
        // R.id.tv_next and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CLgActivityBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgActivityBirthdayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only shapes layout params, and attaching is left to
        // addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.c_lg_activity_birthday, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public HandleDispatchConstraintLayout getRoot() {
        return this.rootView;
    }
}
