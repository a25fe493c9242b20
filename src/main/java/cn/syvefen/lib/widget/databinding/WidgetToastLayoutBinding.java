/*
 * Binds a layout that consists of a single TextView and exposes that view both through getRoot and
 * as widgetsToastIdentifier. The inflate overloads inflate the layout and pass the root to bind,
 * which casts it and calls the private constructor.
 */
package cn.syvefen.lib.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.widget.R;

public final class WidgetToastLayoutBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * This is the same TextView as rootView, since the layout has no children to look up.
     */
    @NonNull
    public final TextView widgetsToastIdentifier;

    private WidgetToastLayoutBinding(@NonNull TextView rootView,
            @NonNull TextView widgetsToastIdentifier) {
        this.rootView = rootView;
        this.widgetsToastIdentifier = widgetsToastIdentifier;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the TextView itself rather than the
        // parent.
        View root = inflater.inflate(R.layout.widget_toast_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetToastLayoutBinding bind(@NonNull View rootView) {
        // A null view is rejected with the message rootView. A view that is not a TextView fails
        // at the cast below with ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView widgetsToastIdentifier = (TextView) rootView;

        return new WidgetToastLayoutBinding((TextView) rootView, widgetsToastIdentifier);
    }
}
