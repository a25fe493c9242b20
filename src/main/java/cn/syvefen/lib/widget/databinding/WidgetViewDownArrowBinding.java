/*
 * Binds a layout whose only view is an ImageView and exposes it both through getRoot and as
 * viewArrow. The inflate overloads inflate the layout and pass its root to bind, which casts the
 * root and calls the private constructor.
 */
package cn.syvefen.lib.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.widget.R;

public final class WidgetViewDownArrowBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    /**
     * This holds the same ImageView as rootView, since the root is the whole layout.
     */
    @NonNull
    public final ImageView viewArrow;

    private WidgetViewDownArrowBinding(@NonNull ImageView rootView,
            @NonNull ImageView viewArrow) {
        this.rootView = rootView;
        this.viewArrow = viewArrow;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetViewDownArrowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetViewDownArrowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout parameters here. Attaching is done afterwards,
        // so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.widget_view_down_arrow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetViewDownArrowBinding bind(@NonNull View rootView) {
        // A null view throws with the message rootView. Any non-null view that is not an ImageView
        // fails at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ImageView widgetViewDownArrowIdentifier = (ImageView) rootView;

        return new WidgetViewDownArrowBinding((ImageView) rootView,
                widgetViewDownArrowIdentifier);
    }
}
