/*
 * Binds the layout_child layout, whose root is a ControlScrollView holding one FlexboxLayout found
 * by id. Both inflate overloads create the tree and pass the root to bind. bind fails with a
 * NullPointerException naming the id if the FlexboxLayout is absent, or with a ClassCastException
 * if the root is not a ControlScrollView.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.view.ControlScrollView;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBindings;

public final class LayoutChildBinding implements ViewBinding {
    @NonNull
    private final ControlScrollView rootView;
    @NonNull
    public final FlexboxLayout flexLayout;

    private LayoutChildBinding(@NonNull ControlScrollView rootView,
            @NonNull FlexboxLayout flexLayout) {
        this.rootView = rootView;
        this.flexLayout = flexLayout;
    }

    @Override
    @NonNull
    public ControlScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChildBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent and no attach, so the root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching, when asked for, is the addView
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChildBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.flexLayout;
            FlexboxLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
            if (flexLayout == null) {
                break missingId;
            }

            // The cast is the only check on the root's type, and it runs only after the flex child
            // has been found.
            return new LayoutChildBinding((ControlScrollView) rootView, flexLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
