/*
 * Inflates or wraps a layout whose root is itself a RecyclerView and exposes it as rvApply. There
 * are no children to look up, so bind checks only for null and casts the root.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

public final class CVpWindowTipApplyBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView rvApply;

    /**
     * rootView and rvApply receive the same object from bind.
     */
    private CVpWindowTipApplyBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvApply) {
        this.rootView = rootView;
        this.rvApply = rvApply;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpWindowTipApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpWindowTipApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_window_tip_apply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpWindowTipApplyBinding bind(@NonNull View rootView) {
        // Explicit null check, since this bind never passes the view to a lookup that would reject
        // null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The RecyclerView is the root itself, not a child; the cast throws ClassCastException for
        // any other root type.
        RecyclerView rvApply = (RecyclerView) rootView;

        return new CVpWindowTipApplyBinding((RecyclerView) rootView, rvApply);
    }
}
