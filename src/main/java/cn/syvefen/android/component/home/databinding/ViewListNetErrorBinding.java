/*
 * Holds the views of a list network-error layout: a FrameLayout root containing a reload image and
 * a RelativeLayout. Both inflate overloads build the layout and pass it to bind. bind finds both
 * children by id in order and casts the root last. An absent child ends binding with an exception
 * naming its id.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class ViewListNetErrorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView reload;

    /**
     * Despite its name, a descendant found by id, not the object getRoot returns. The two are
     * different views.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    private ViewListNetErrorBinding(@NonNull FrameLayout rootView, @NonNull ImageView reload,
                                    @NonNull RelativeLayout rootLayout) {
        this.rootView = rootView;
        this.reload = reload;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewListNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent form: the root is neither given parent layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewListNetErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The inflater only borrows parent for layout params. The attach step below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_list_net_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewListNetErrorBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be named in the error.
        int id;
        missingId:
        {
            id = R.id.reload;
            ImageView reload = ViewBindings.findChildViewById(rootView, id);
            if (reload == null) {
                break missingId;
            }

            // Searched only after reload is found, so if both are absent the message names reload.
            id = R.id.rootLayout;
            RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            // The FrameLayout cast comes after both lookups, so a wrong root type throws
            // ClassCastException only when both children exist.
            return new ViewListNetErrorBinding((FrameLayout) rootView, reload, rootLayout);
        }
        // getResourceName turns the failed id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
