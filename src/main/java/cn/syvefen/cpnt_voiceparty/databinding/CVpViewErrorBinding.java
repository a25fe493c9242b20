/*
 * Binds the c_vp_view_error layout, which exposes no child views; the binding only wraps the
 * LinearLayout root returned by getRoot.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

public final class CVpViewErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private CVpViewErrorBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewErrorBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Attached to parent afterwards so bind gets the layout root; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_view_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewErrorBinding bind(@NonNull View rootView) {
        // No child lookup touches rootView here, so this check is what turns a null argument into
        // a NullPointerException named rootView instead of a binding with a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CVpViewErrorBinding((LinearLayout) rootView);
    }
}
