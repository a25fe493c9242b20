/*
 * Binds a layout made of a single ImageView, returned by getRoot and also held as viewArrow. Both
 * inflate overloads inflate the layout and hand the root to bind, which casts it and builds the
 * object through the private constructor.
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

public final class WidgetViewUpArrowBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    /**
     * This is the root ImageView itself, not a separate child.
     */
    @NonNull
    public final ImageView viewArrow;

    private WidgetViewUpArrowBinding(@NonNull ImageView rootView, @NonNull ImageView viewArrow) {
        this.rootView = rootView;
        this.viewArrow = viewArrow;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetViewUpArrowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetViewUpArrowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, inflate returns the ImageView, which bind then casts. The
        // parent is only joined through addView when attachToParent is true, so it must be
        // non-null in that case.
        View root = inflater.inflate(R.layout.widget_view_up_arrow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetViewUpArrowBinding bind(@NonNull View rootView) {
        // A null view is rejected with the message rootView. A view of another type reaches the
        // cast below and throws ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ImageView widgetViewUpArrowIdentifier = (ImageView) rootView;

        return new WidgetViewUpArrowBinding((ImageView) rootView, widgetViewUpArrowIdentifier);
    }
}
