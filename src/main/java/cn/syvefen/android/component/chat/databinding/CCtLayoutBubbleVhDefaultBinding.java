/*
 * Binding for the default bubble view-holder layout: a LinearLayout root with one required child,
 * userContainerLl. Both inflate overloads go through bind, which fails with the missing ID's
 * resource name if that child is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutBubbleVhDefaultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Child LinearLayout found by ID under the root; bind guarantees it is non-null.
     */
    @NonNull
    public final LinearLayout userContainerLl;

    private CCtLayoutBubbleVhDefaultBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout userContainerLl) {
        this.rootView = rootView;
        this.userContainerLl = userContainerLl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutBubbleVhDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutBubbleVhDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent's layout params still apply. addView then
        // attaches only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_layout_bubble_vh_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutBubbleVhDefaultBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.userContainerLl;
            LinearLayout userContainerLl = ViewBindings.findChildViewById(rootView, id);
            if (userContainerLl == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a LinearLayout throws
            // ClassCastException here.
            return new CCtLayoutBubbleVhDefaultBinding((LinearLayout) rootView, userContainerLl);
        }
        // id still holds R.id.userContainerLl, the only lookup, so the message always names that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
