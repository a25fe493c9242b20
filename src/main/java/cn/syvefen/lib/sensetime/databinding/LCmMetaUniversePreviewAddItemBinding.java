/*
 * Binds a layout whose root is a single ImageView with no named children, so bind only wraps the
 * root and getRoot returns it. The inflate overloads create the view from
 * R.layout.l_cm_meta_universe_preview_add_item and optionally add it to a parent.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

public final class LCmMetaUniversePreviewAddItemBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    private LCmMetaUniversePreviewAddItemBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static LCmMetaUniversePreviewAddItemBinding bind(@NonNull View view) {
        // With no child lookups, the only checks are that view is non-null and that it can be cast
        // to ImageView; otherwise the cast throws ClassCastException.
        if (view != null)
            return new LCmMetaUniversePreviewAddItemBinding((ImageView)view);
        // This message names the parameter, not a resource ID, because there is no child ID to
        // report.
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static LCmMetaUniversePreviewAddItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static LCmMetaUniversePreviewAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached during inflation, so bind always receives the ImageView root.
        View view = inflater.inflate(R.layout.l_cm_meta_universe_preview_add_item, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return this.rootView;
    }
}
