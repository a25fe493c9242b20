/*
 * Wraps a layout whose root LinearLayout is the entire item and publishes it both through getRoot
 * and as itemLayoutRoot. bind does no ID lookup, so it fails only on a null root or a root that is
 * not a LinearLayout.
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

public final class CCtItemRowSmartqaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout itemLayoutRoot;

    private CCtItemRowSmartqaBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout itemLayoutRoot) {
        this.rootView = rootView;
        this.itemLayoutRoot = itemLayoutRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemRowSmartqaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemRowSmartqaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the LinearLayout root is what bind receives.
        View root = inflater.inflate(R.layout.c_ct_item_row_smartqa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemRowSmartqaBinding bind(@NonNull View rootView) {
        // The only guard: with no child lookups, no missing-ID message can arise.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout root becomes another view type.
        LinearLayout itemLayoutRoot = (LinearLayout) rootView;

        return new CCtItemRowSmartqaBinding((LinearLayout) rootView, itemLayoutRoot);
    }
}
