/*
 * Binds the layout_basepickerview layout, a FrameLayout root with an inner FrameLayout container
 * found by id. inflate builds the tree and calls bind. bind looks up the container first and only
 * then casts the root. The resulting binding's getRoot and rootLayout are the same view.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutBasepickerviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final FrameLayout rootLayout;

    private LayoutBasepickerviewBinding(@NonNull FrameLayout root,
            @NonNull FrameLayout contentContainer, @NonNull FrameLayout rootLayout) {
        this.root = root;
        this.contentContainer = contentContainer;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutBasepickerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBasepickerviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout parameters; the manual addView requires a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_basepickerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBasepickerviewBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the code after the block can name it when the lookup
        // fails; content_container is the only id checked.
        int id;
        missingId: {
            id = R.id.content_container;
            FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            // rootLayout is the root itself. The cast comes after the container check, so a
            // missing container is reported before a wrong root type could throw
            // ClassCastException.
            FrameLayout rootLayout = (FrameLayout) rootView;

            return new LayoutBasepickerviewBinding((FrameLayout) rootView, contentContainer, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
