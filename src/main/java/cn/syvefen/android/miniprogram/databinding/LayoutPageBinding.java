/*
 * Gives typed access to the root and five required child views of the page layout, so callers
 * avoid repeated id lookups and casts. Both inflate overloads inflate R.layout.layout_page,
 * optionally add the result to a parent, and pass the root to bind. bind looks up each child id in
 * a fixed order and either builds the binding or throws, naming the first id it did not find. All
 * fields are final, so a binding never changes after bind returns.
 */
package cn.syvefen.android.miniprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.miniprogram.R;
import cn.syvefen.android.miniprogram.core.widget.ToastView;

import androidx.viewbinding.ViewBindings;

public final class LayoutPageBinding implements ViewBinding {
    /**
     * The view given to bind, cast to RelativeLayout there; getRoot returns this same object.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final ToastView toastView;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final FrameLayout webLayout;

    /**
     * Private, so instances come only from bind, which has already rejected a null for every child
     * view.
     */
    private LayoutPageBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomLayout,
            @NonNull FrameLayout contentLayout, @NonNull ToastView toastView,
            @NonNull LinearLayout topLayout, @NonNull FrameLayout webLayout) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.toastView = toastView;
        this.topLayout = topLayout;
        this.webLayout = webLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed as false so the inflater returns the inflated root instead of
        // parent, while a non-null parent can still supply layout params; attaching is then done
        // by hand. With attachToParent true, parent must not be null, since addView is called on
        // it.
        View root = inflater.inflate(R.layout.layout_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPageBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break leaves id holding the missing id
        // and skips the remaining lookups. For example, if bottom_layout is found but
        // content_layout is not, control leaves the block with id equal to R.id.content_layout.
        missingId: {
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.content_layout;
            FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.toast_view;
            ToastView toastView = (ToastView) ViewBindings.findChildViewById(rootView, id);
            if (toastView == null) {
                break missingId;
            }

            id = R.id.top_layout;
            LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.web_layout;
            FrameLayout webLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (webLayout == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the cast throws ClassCastException if
            // rootView is not a RelativeLayout.
            return new LayoutPageBinding((RelativeLayout) rootView, bottomLayout, contentLayout,
                    toastView, topLayout, webLayout);
        }
        // Converts the numeric id to its resource name, so the exception message names the view
        // rather than printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
