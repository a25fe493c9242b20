/*
 * Binds the view_common_loading layout, which holds a message TextView and a LottieAnimationView
 * inside a FrameLayout root. bind finds the two children by ID and throws naming the first missing
 * one. Both inflate overloads inflate R.layout.view_common_loading and delegate to bind.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class ViewCommonLoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout a;
    /**
     * b is the loading_msg TextView, and c is the LottieAnimationView under lotLoading.
     */
    @NonNull
    public final TextView b;
    @NonNull
    public final LottieAnimationView c;
    /**
     * d refers to the same FrameLayout object as a, because bind passes the root for both. It
     * gives a public way to reach the root without calling getRoot.
     */
    @NonNull
    public final FrameLayout d;

    private ViewCommonLoadingBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull LottieAnimationView lottieAnimationView, @NonNull FrameLayout frameLayout2) {
        this.a = frameLayout;
        this.b = textView;
        this.c = lottieAnimationView;
        this.d = frameLayout2;
    }

    /**
     * Only loading_msg and lotLoading are looked up; nothing is looked up for d because the root
     * view itself fills that slot. A missing lotLoading reports lotLoading, while the root is
     * never checked by ID.
     */
    @NonNull
    public static ViewCommonLoadingBinding bind(@NonNull View view) {
        int id = R.id.loading_msg;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.lotLoading;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (lottieAnimationView != null) {
                FrameLayout frameLayout = (FrameLayout) view;
                return new ViewCommonLoadingBinding(frameLayout, textView, lottieAnimationView, frameLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewCommonLoadingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.a;
    }

    @NonNull
    public static ViewCommonLoadingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.view_common_loading, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
